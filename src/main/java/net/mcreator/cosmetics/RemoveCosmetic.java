/*
 * Handles a command that removes a whole cosmetic, or only some of its trims, from a player's
 * owned-cosmetics file. execute reads the arguments and treats an absent trims argument as empty.
 * processCosmeticRemoval then chooses between full removal and trim removal. Both paths act on the
 * plain cosmetic entry and on keys shaped like name[trim,...] in every category. Only when
 * something changed is the file saved pretty-printed and the new data sent to that player's client
 * as a CosmeticCachePlayerPacket.
 */
package net.mcreator.cosmetics;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.mcreator.cosmetics.network.CosmeticCachePlayerPacket;
import net.mcreator.cosmetics.network.PacketHandler;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.PacketDistributor;

public class RemoveCosmetic {
	/**
	 * Resolved once, when the class loads, from the game directory.
	 */
	private static final Path PLAYER_DATA_DIR = Paths.get(FMLPaths.GAMEDIR.get().toString(), "core", "cosmetics", "playerdata");
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	public static void execute(CommandContext<CommandSourceStack> arguments) {
		try {
			Entity entity = EntityArgument.m_91474_(arguments, "player");
			String cosmeticName = StringArgumentType.getString(arguments, "cosmetic");
			String trimNames = "";
			// getString throws IllegalArgumentException when the command was run without the trims
			// argument, and the empty default then selects full removal.
			try {
				trimNames = StringArgumentType.getString(arguments, "trims");
			} catch (IllegalArgumentException e) {} 
			processCosmeticRemoval(entity, cosmeticName, trimNames);
		} catch (CommandSyntaxException e) {
			e.printStackTrace();
		}
	}

	private static void processCosmeticRemoval(Entity entity, String cosmeticName, String trimNames) {
		Path playerFile = PLAYER_DATA_DIR.resolve("owned-" + entity.m_20149_().replace("-", "") + ".json");
		if (!Files.exists(playerFile)) return;

		try {
			String content = Files.readString(playerFile);
			JsonObject playerData = JsonParser.parseString(content).getAsJsonObject();

			boolean modified = false;
			if (trimNames.isEmpty()) modified = removeFullCosmetic(playerData, cosmeticName);
			else {
				// The split does not trim spaces, so "gold, silver" yields " silver", which
				// matches no stored trim.
				List<String> trimsToRemove = Arrays.asList(trimNames.split(","));
				modified = removeSpecificTrimsOnly(playerData, cosmeticName, trimsToRemove);
			}
			if (modified) {
				Files.writeString(playerFile, GSON.toJson(playerData));
				// Only a ServerPlayer target gets the update, sent as compact JSON to that one
				// player.
				if (entity instanceof ServerPlayer) PacketHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> {return (ServerPlayer) entity;}), new CosmeticCachePlayerPacket(playerData.toString()));
			}
		} catch (IOException e) {e.printStackTrace();}
	}

	/**
	 * Removes the exact key and every key starting with the name plus "[". For "hat" that removes
	 * "hat" and "hat[gold]" but not "hatband". Matching keys are collected first, so the object is
	 * not changed while its key set is being iterated.
	 */
	private static boolean removeFullCosmetic(JsonObject playerData, String cosmeticName) {
		boolean modified = false;
		for (String category : playerData.keySet()) {
			JsonObject categoryObj = playerData.getAsJsonObject(category);
			if (categoryObj.has(cosmeticName)) {
				categoryObj.remove(cosmeticName);
				modified = true; }
			List<String> toRemove = new ArrayList<>();
			for (String key : categoryObj.keySet()) {
				if (key.startsWith(cosmeticName + "[")) {
					toRemove.add(key); } }
			for (String key : toRemove) {
				categoryObj.remove(key); modified = true; } }
		return modified;
	}

	private static boolean removeSpecificTrimsOnly(JsonObject playerData, String cosmeticName, List<String> trimsToRemove) {
		boolean modified = false;
		for (String category : playerData.keySet()) {
			JsonObject categoryObj = playerData.getAsJsonObject(category);

			if (categoryObj.has(cosmeticName)) {
				JsonElement cosmeticElement = categoryObj.get(cosmeticName);
				// Entries that are not arrays are left unchanged.
				if (cosmeticElement.isJsonArray()) {
					JsonArray trimArray = cosmeticElement.getAsJsonArray();
					List<JsonElement> toKeep = new ArrayList<>();
					for (JsonElement element : trimArray) {
						String trim = element.getAsString();
						if (!trimsToRemove.contains(trim))
							toKeep.add(element); }
					if (toKeep.size() != trimArray.size()) {
						// A leading "false" marker is put back in front when it was removed, so an
						// entry whose trims are all removed stays as ["false"] instead of becoming an
						// empty array, and the marker is never doubled.
						if (trimArray.size() > 0 && trimArray.get(0).getAsString().equals("false") && !toKeep.contains(trimArray.get(0)))
							toKeep.add(0, trimArray.get(0));
						JsonArray newArray = new JsonArray();
						toKeep.forEach(newArray::add);
						categoryObj.add(cosmeticName, newArray);
						modified = true; } } }
			// Renames combined keys. Removing gold turns "hat[gold,silver]" into "hat[silver]".
			// Because the rename is a remove followed by an add, the renamed key moves to the end
			// of the category.
			List<String> toUpdate = new ArrayList<>();
			for (String key : categoryObj.keySet()) {
				if (key.startsWith(cosmeticName + "[")) {
					String newKey = removeTrimsFromKey(key, trimsToRemove);
					if (!newKey.equals(key)) {
						toUpdate.add(key); } } }
			for (String oldKey : toUpdate) {
				String newKey = removeTrimsFromKey(oldKey, trimsToRemove);
				JsonElement value = categoryObj.get(oldKey);		
				categoryObj.remove(oldKey);
				modified = true;
				// a key left with no trims is dropped instead of re-added
				if (!newKey.equals(cosmeticName)) {
					categoryObj.add(newKey, value); } } }
		return modified;
	}

	/**
	 * Only the text between the first "[" and the first "]" is treated as trims, and anything
	 * after "]" is dropped. For example, "hat[gold,silver]" with [gold] gives "hat[silver]", and
	 * with [gold, silver] gives "hat".
	 */
	private static String removeTrimsFromKey(String key, List<String> trimsToRemove) {
		if (!key.contains("[")) return key;
		String base = key.substring(0, key.indexOf("["));
		String trims = key.substring(key.indexOf("[") + 1, key.indexOf("]"));
		List<String> trimList = new ArrayList<>(Arrays.asList(trims.split(",")));
		trimList.removeAll(trimsToRemove);
		if (trimList.isEmpty()) return base;
		return base + "[" + String.join(",", trimList) + "]";
	}
}
