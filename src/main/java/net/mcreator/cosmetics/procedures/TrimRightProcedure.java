/*
 * Moves the trim page for the selected cosmetic forward by one page of twelve, but only while
 * owned trims remain past the current page. It reads the player's owned-file and the server
 * catalogue, then collects the owned trims of the open trim layer. It writes the new offset to the
 * player variables and syncs them. If either file cannot be read, the IOException is swallowed and
 * nothing changes.
 */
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

public class TrimRightProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// The UUID with its dashes removed names the player's owned-file.
		String playerUUID = entity.m_20149_().replace("-", "");
		String playerFilePath = FMLPaths.GAMEDIR.get().toString()
				+ "/core/cosmetics/playerdata/owned-" + playerUUID + ".json";
		String cosmeticsFilePath = FMLPaths.GAMEDIR.get().toString()
				+ "/core/cosmetics/server_cosmetics.json";
		try (FileReader playerReader = new FileReader(playerFilePath); FileReader cosmeticsReader = new FileReader(cosmeticsFilePath)) {
			JsonObject playerCosmetics = JsonParser.parseReader(playerReader).getAsJsonObject();
			JsonObject serverCosmetics = JsonParser.parseReader(cosmeticsReader).getAsJsonObject();

			CosmeticsModVariables.PlayerVariables vars = entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CosmeticsModVariables.PlayerVariables());

			String selectedCosmetic = vars.lastSelectedCosmetic;
			String trimCategory = vars.trimCategoryOpen;
			int currentTrimIndex = (int)vars.trimIndex;
			// Without a selected cosmetic and an open layer there is nothing to page through, so
			// the offset is left as it is.
			if (selectedCosmetic == null || selectedCosmetic.isEmpty() || trimCategory == null || trimCategory.isEmpty())
				return;

			List<String> availableTrims = new ArrayList<>();
			for (String category : serverCosmetics.keySet()) {
				JsonObject categoryItems = serverCosmetics.getAsJsonObject(category);
				if (!categoryItems.has(selectedCosmetic))
					continue;
				JsonObject cosmetic = categoryItems.getAsJsonObject(selectedCosmetic);
				if (cosmetic.has("trims")) {
					JsonArray trimCategories = cosmetic.getAsJsonArray("trims");
					for (JsonElement categoryElement : trimCategories) {
						JsonObject trimCategoryObj = categoryElement.getAsJsonObject();
						if (trimCategoryObj.has(trimCategory)) {
							JsonObject trimsInCategory = trimCategoryObj.getAsJsonObject(trimCategory);
							for (String trimName : trimsInCategory.keySet()) {
								// A trim counts only if the player's file lists it under the same
								// category and cosmetic id as the catalogue entry.
								if (isTrimOwned(playerCosmetics, category, selectedCosmetic, trimName))
									availableTrims.add(trimName);
							}
						}
					}
				}
				// Only the first category holding the cosmetic is searched, even when that entry
				// has no trims.
				break;
			}
			int trimsPerPage = 12;
			if (availableTrims.size() > trimsPerPage) {
				// With 30 trims, maxIndex is 18, so the offset goes 0, 12, 24 and then stops,
				// because 24 is not below 18.
				int maxIndex = availableTrims.size() - trimsPerPage;
				if (currentTrimIndex < maxIndex) {
					vars.trimIndex = currentTrimIndex + trimsPerPage;
					vars.syncPlayerVariables(entity);
				}
			}
		} catch (IOException ignored) {}
	}

	/**
	 * Returns false when the category or cosmetic is missing from the player's file.
	 */
	private static boolean isTrimOwned(JsonObject playerCosmetics, String category, String cosmeticId, String trimName) {
		if (!playerCosmetics.has(category))
			return false;
		JsonObject categoryItems = playerCosmetics.getAsJsonObject(category);
		if (!categoryItems.has(cosmeticId))
			return false;
		JsonArray ownedItems = categoryItems.getAsJsonArray(cosmeticId);
		for (JsonElement item : ownedItems) {
			if (item.getAsString().equals(trimName))
				return true;
		}
		return false;
	}
}
