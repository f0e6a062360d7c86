package net.mcreator.cosmetics.procedures;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.mcreator.cosmetics.network.CosmeticsModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.fml.loading.FMLPaths;

public class TrimCatSelectButtonProcedure {
	public static void execute(Entity entity, int buttonIndex) {
		if (entity == null)
			return;
		String playerUuid = entity.m_20149_().replace("-", "");
		String playerFilePath = FMLPaths.GAMEDIR.get().toString() + "/core/cosmetics/playerdata/owned-" + playerUuid + ".json";
		String serverFilePath = FMLPaths.GAMEDIR.get().toString() + "/core/cosmetics/server_cosmetics.json";
		try (FileReader playerReader = new FileReader(playerFilePath); FileReader serverReader = new FileReader(serverFilePath)) {
			JsonElement playerElement = JsonParser.parseReader(playerReader);
			JsonObject playerData = playerElement.getAsJsonObject();
			JsonElement serverElement = JsonParser.parseReader(serverReader);
			JsonObject serverData = serverElement.getAsJsonObject();
			CosmeticsModVariables.PlayerVariables variables = entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CosmeticsModVariables.PlayerVariables());
			// Get the last selected cosmetic
			String lastSelectedCosmetic = variables.lastSelectedCosmetic;
			if (lastSelectedCosmetic == null || lastSelectedCosmetic.isEmpty()) {
				return; // No cosmetic selected
			}
			// Find the cosmetic category and data from server
			String category = null;
			JsonObject cosmeticData = null;
			for (String key : serverData.keySet()) {
				JsonObject categoryData = serverData.getAsJsonObject(key);
				if (categoryData.has(lastSelectedCosmetic)) {
					category = key;
					cosmeticData = categoryData.getAsJsonObject(lastSelectedCosmetic);
					break;
				}
			}
			if (category == null || cosmeticData == null) {
				return; // Cosmetic not found in server data
			}
			// Check if player owns this cosmetic
			if (!(playerData.has(category) && playerData.getAsJsonObject(category).has(lastSelectedCosmetic))) {
				return; // Player doesn't own this cosmetic
			}
			// Check if this cosmetic has trims
			if (!(cosmeticData.has("trims") && cosmeticData.has("trimIcons"))) {
				return; // No trims available
			}
			// Get available trim categories (from trimIcons) and player's owned trims
			JsonArray trimDefinitions = cosmeticData.getAsJsonArray("trims"); // Full trim definitions
			JsonObject trimIcons = cosmeticData.getAsJsonObject("trimIcons"); // Available trim categories
			JsonArray playerOwnedTrims = playerData.getAsJsonObject(category).getAsJsonArray(lastSelectedCosmetic);
			if (playerOwnedTrims == null) {
				return;
			}
			// Create set of player's owned trim IDs for quick lookup
			java.util.Set<String> playerOwnedTrimIds = new java.util.HashSet<>();
			for (JsonElement trimElement : playerOwnedTrims) {
				playerOwnedTrimIds.add(trimElement.getAsString());
			}
			// Find which trim categories actually have trims the player owns
			java.util.Set<String> availableCategories = new java.util.HashSet<>();
			for (JsonElement trimDefElement : trimDefinitions) {
				JsonObject trimDef = trimDefElement.getAsJsonObject();
				for (String categoryName : trimDef.keySet()) {
					JsonObject trimsInCategory = trimDef.getAsJsonObject(categoryName);
					for (String trimId : trimsInCategory.keySet()) {
						if (playerOwnedTrimIds.contains(trimId)) {
							availableCategories.add(categoryName);
							break; // Found one owned trim in this category, that's enough
						}
					}
				}
			}
			// Order follows trimIcons, keeping only categories with at least one owned trim, so
			// button positions match the icon order.
			List<String> trimCategories = new ArrayList<>(trimIcons.keySet());
			trimCategories.retainAll(availableCategories);
			int currentIndex = (int) variables.trimCatIndex;
			// Turns the on-screen button position into a list index; e.g. button 1 at scroll 2
			// picks entry 3.
			buttonIndex += currentIndex; // Adjust index based on current scroll position
			// Check if the requested index is valid
			if (buttonIndex < 0 || buttonIndex >= trimCategories.size()) {
				return;
			}
			String selectedTrimCategory = trimCategories.get(buttonIndex);
			// Update the trim category
			variables.trimCategoryOpen = selectedTrimCategory;
			// The trim page is reset when a category opens.
			variables.trimIndex = 0; // Reset to the first trims when opening new category
			variables.syncPlayerVariables(entity);
		} catch (IOException exception) {
		}
	}
}
