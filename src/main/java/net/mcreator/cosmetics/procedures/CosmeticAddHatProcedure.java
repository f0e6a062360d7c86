/*
 * Grants a hat to the player named by the command's "name" argument by rewriting that player's
 * JSON ownership file under the server directory. It loads the player file and the server
 * catalogue and takes the hat's "hasRGB" flag from the catalogue, defaulting to false. It then
 * records the hat under "Hats" and saves the file. Feedback, including the RGB flag on success,
 * goes to the executing entity. A missing player file stops the command, because nothing here
 * creates one.
 */
package net.mcreator.cosmetics.procedures;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.mcreator.cosmetics.CosmeticsManager;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.server.ServerLifecycleHooks;

public class CosmeticAddHatProcedure {

	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;

		String hatName = StringArgumentType.getString(arguments, "hatName");

		File root = ServerLifecycleHooks.getCurrentServer().m_6237_();
		File serverCosmeticsFile = new File(root, CosmeticsManager.getServerCosmeticLocation()); // the server catalogue
		// Making the directory cannot produce the player file, so the existence check below still
		// fails for a player who has no file yet.
		File playerDataDir = new File(root, "/core/cosmetics/playerdata/");
		if (!playerDataDir.exists()) {
			playerDataDir.mkdirs();
		}
		// The name joins "owned-", the hyphen-free UUID and ".json"; UUID 9f-01 maps to
		// "owned-9f01.json".
		File file = new File(playerDataDir, "owned-" + getPlayerUUID(arguments) + ".json");
		if (!file.exists()) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("[CustomCosmetics] No Player Data Found"), false);
			return;
		}

		try {
			// Load the player's data
			JsonElement jsonElement;
			try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
				jsonElement = JsonParser.parseReader(bufferedReader);
			}

			// Load the server's cosmetics
			JsonElement serverJsonElement;
			// The catalogue is loaded even when the hat is already owned. A missing catalogue
			// throws an IOException that the outer catch handles, so nothing is granted.
			try (BufferedReader serverReader = new BufferedReader(new FileReader(serverCosmeticsFile))) {
				serverJsonElement = JsonParser.parseReader(serverReader);
			}

			// If either document is not a JSON object, the command returns without telling anyone.
			if (!jsonElement.isJsonObject() || !serverJsonElement.isJsonObject())
				return;

			JsonObject jsonObject = jsonElement.getAsJsonObject();
			JsonObject serverCosmeticsObject = serverJsonElement.getAsJsonObject();

			// Ensure the "Hats" section exists in player data
			if (!jsonObject.has("Hats"))
				jsonObject.add("Hats", new JsonObject());
			JsonObject hatsObject = jsonObject.getAsJsonObject("Hats");

			// Check if hat already exists in player data
			if (hatsObject.has(hatName)) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
					_player.m_5661_(Component.m_237113_("[CustomCosmetics] Hat already owned: " + hatName), false);
				}
			} else {
				// Default RGB value (false if not found in the catalogue)
				boolean hasRGB = false;

				// Check for "hasRGB" property in the server catalogue
				if (serverCosmeticsObject.has("Hats") && serverCosmeticsObject.getAsJsonObject("Hats").has(hatName)) {
					// A hat that is absent from the catalogue, or has no "hasRGB", is still added,
					// with the flag false.
					JsonObject hatData = serverCosmeticsObject.getAsJsonObject("Hats").getAsJsonObject(hatName);
					if (hatData.has("hasRGB")) {
						hasRGB = hatData.get("hasRGB").getAsBoolean(); // Get RGB value
					}
				}

				// Add the hat with its RGB value to the player's data
				JsonArray hatData = new JsonArray();
				// The flag is saved as a string inside a single-element array, for example
				// ["true"], so readers must parse it as text.
				hatData.add(Boolean.toString(hasRGB)); // Store RGB as boolean string
				hatsObject.add(hatName, hatData);

				// Save the updated data back to the player's file
				FileWriter saveFileWriter = new FileWriter(file);
				// The whole player object, with any "Belts" section unchanged, replaces the file
				// contents in one write.
				saveFileWriter.write(jsonObject.toString());
				saveFileWriter.close();

				if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
					_player.m_5661_(Component.m_237113_("[CustomCosmetics] Hat added: " + hatName + " with RGB: " + hasRGB), false);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Gives the target's UUID with hyphens removed. When "name" does not resolve, it prints the
	 * exception and returns an empty string.
	 */
	private static String getPlayerUUID(CommandContext<CommandSourceStack> arguments) {
		try {
			Entity _ent = EntityArgument.m_91452_(arguments, "name");
			if (_ent == null)
				return "";
			return _ent.m_20149_().replace("-", "");
		} catch (CommandSyntaxException e) {
			e.printStackTrace();
			return "";
		}
	}
}
