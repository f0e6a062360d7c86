/*
 * Scrolls the trim-category row one step right, reading the player's owned file and the server
 * cosmetics file fresh from the game directory. It counts the trim categories of
 * lastSelectedCosmetic that hold at least one owned trim, then advances trimCatIndex until the
 * last three categories are in view. A missing file or a read error ends it silently.
 */
package net.mcreator.cosmetics.procedures;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.FileReader;
import java.io.IOException;

import net.mcreator.cosmetics.network.CosmeticsModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.fml.loading.FMLPaths;

public class TrimCatRightProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// The player file is named after the m_20149_ string with its dashes removed, the same
		// path TrimCatSelectButtonProcedure builds.
		String playerUuid = entity.m_20149_().replace("-", "");
		String playerFilePath = FMLPaths.GAMEDIR.get().toString() + "/core/cosmetics/playerdata/owned-" + playerUuid + ".json";
		String serverFilePath = FMLPaths.GAMEDIR.get().toString() + "/core/cosmetics/server_cosmetics.json";
		try (FileReader playerReader = new FileReader(playerFilePath); FileReader serverReader = new FileReader(serverFilePath)) {
			JsonElement playerElement = JsonParser.parseReader(playerReader);
			JsonObject playerData = playerElement.getAsJsonObject();
			JsonElement serverElement = JsonParser.parseReader(serverReader);
			JsonObject serverData = serverElement.getAsJsonObject();
			CosmeticsModVariables.PlayerVariables variables = entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CosmeticsModVariables.PlayerVariables());
			// trimCatIndex is stored as a double and truncated to an int here.
			int currentIndex = (int) variables.trimCatIndex;
			String lastSelectedCosmetic = variables.lastSelectedCosmetic;
			if (lastSelectedCosmetic == null || lastSelectedCosmetic.isEmpty()) {
				return;
			}
			int totalTrimCategories = 0;
			// Only the first category holding the cosmetic counts; its trimIcons entries holding a
			// trim the player owns are the trim categories shown, as in TrimCatSelectButtonProcedure.
			for (String category : serverData.keySet()) {
				JsonObject categoryData = serverData.getAsJsonObject(category);
				if (categoryData.has(lastSelectedCosmetic)) {
					JsonObject cosmeticData = categoryData.getAsJsonObject(lastSelectedCosmetic);
					JsonArray ownedTrims = playerData.has(category) ? playerData.getAsJsonObject(category).getAsJsonArray(lastSelectedCosmetic) : null;
					// Owned trims are the array under the same category and cosmetic in the player
					// file; if that array is absent, no categories are counted.
					if (cosmeticData.has("trimIcons") && cosmeticData.has("trims") && ownedTrims != null) {
						JsonObject trimIconsData = cosmeticData.getAsJsonObject("trimIcons");
						for (String layerName : trimIconsData.keySet()) {
							for (JsonElement layer : cosmeticData.getAsJsonArray("trims")) {
								JsonObject layerTrims = layer.getAsJsonObject().getAsJsonObject(layerName);
								// A trimIcons key counts once if any layer in trims holds an owned
								// trim under that key. The break stops the same key from being
								// counted again for later layers.
								if (layerTrims != null && layerTrims.keySet().stream().anyMatch(trim -> ownedTrims.contains(new JsonPrimitive(trim)))) {
									totalTrimCategories++;
									break;
								}
							}
						}
					}
					break;
				}
			}
			int displaySlots = 3;
			if (totalTrimCategories <= displaySlots) {
				return;
			}
			// Three slots are visible, so with 5 categories maxScrollIndex is 2 and the index can
			// step 0 to 1 to 2. With 3 or fewer categories, the row never scrolls.
			int maxScrollIndex = totalTrimCategories - displaySlots;
			if (currentIndex < maxScrollIndex) {
				int nextIndex = currentIndex + 1;
				variables.trimCatIndex = nextIndex;
				variables.syncPlayerVariables(entity);
			}
		} catch (IOException exception) {
		}
	}
}
