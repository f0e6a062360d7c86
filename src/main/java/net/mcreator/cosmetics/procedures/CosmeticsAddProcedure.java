/*
 * Command handler that grants a cosmetic to a target player. It reads the "player" and "cosmetic"
 * arguments and loads that player's owned- file, starting from an empty object when the file does
 * not exist. It looks up the cosmetic's category in the server cosmetic file and adds the cosmetic
 * as ["false"], meaning no trims. It then writes the file in compact form and sends the whole
 * player JSON to that player in a CosmeticCachePlayerPacket. Nothing is changed if the target is
 * not a ServerPlayer, the cosmetic is in no server category, or the player already owns it.
 */
package net.mcreator.cosmetics.procedures;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.mcreator.cosmetics.CosmeticsManager;
import net.mcreator.cosmetics.network.CosmeticCachePlayerPacket;
import net.mcreator.cosmetics.network.PacketHandler;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.PacketDistributor;

public class CosmeticsAddProcedure {

	public static void execute(CommandContext<CommandSourceStack> arguments) {
		try {
			Entity player = EntityArgument.m_91452_(arguments, "player");
			String cosmeticId = StringArgumentType.getString(arguments, "cosmetic");

			if (!(player instanceof ServerPlayer))
				return;

			String playerUUID = player.m_20149_().replace("-", "");
			// The file name is "owned-" plus the value of m_20149_ with its dashes removed, the
			// same naming the other procedures use.
			File playerFile = new File(CosmeticsManager.getServerDirectory(), "core/cosmetics/playerdata/owned-" + playerUUID + ".json");

			JsonObject playerData = new JsonObject();
			if (playerFile.exists()) {
				try (FileReader reader = new FileReader(playerFile)) {
					playerData = JsonParser.parseReader(reader).getAsJsonObject();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			String category = findCosmeticCategory(cosmeticId);
			if (category == null)
				return;

			if (!playerData.has(category)) {
				playerData.add(category, new JsonObject());
			}

			JsonObject categoryData = playerData.getAsJsonObject(category);

			// An already owned cosmetic is left as it is, so any trims on it are kept and no file
			// write or packet happens.
			if (!categoryData.has(cosmeticId)) {
				JsonArray cosmeticData = new JsonArray();
				cosmeticData.add("false");
				categoryData.add(cosmeticId, cosmeticData);
				try (FileWriter writer = new FileWriter(playerFile)) {
					writer.write(playerData.toString());
				} catch (IOException e) {
					e.printStackTrace();
				}
				// The packet carries the full player object, not just the new entry, and is sent
				// after the write attempt whether or not the write succeeded.
				PacketHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) player), new CosmeticCachePlayerPacket(playerData.toString()));
			}
		} catch (CommandSyntaxException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the first category, in the file's key order, that contains the id. It returns null
	 * if the server file is missing or unreadable, or if no category has the id.
	 */
	private static String findCosmeticCategory(String cosmeticId) {
		File serverFile = new File(CosmeticsManager.getServerCosmeticFile());
		if (!serverFile.exists())
			return null;

		try (FileReader reader = new FileReader(serverFile)) {
			JsonObject serverData = JsonParser.parseReader(reader).getAsJsonObject();

			for (String category : serverData.keySet()) {
				JsonObject categoryData = serverData.getAsJsonObject(category);
				if (categoryData.has(cosmeticId)) {
					return category;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
