/*
 * Opens the category under a clicked button. The button's position plus the current scroll index
 * picks an entry from the same filtered category list that CategoryRightProcedure scrolls through.
 * The choice is stored in categoryOpen and cosmeticIndex is reset to 0. The last selected cosmetic
 * is cleared first, on every call.
 */
package net.mcreator.cosmetics.procedures;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.mcreator.cosmetics.network.CosmeticsModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.fml.loading.FMLPaths;

public class CategorySelectButtonProcedure {
	public static void execute(Entity entity, int categoryIndex) {
		if (entity == null)
			return;

		String playerUUID = entity.m_20149_().replace("-", "");
		String playerFilePath = (FMLPaths.GAMEDIR.get().toString() + "/core/cosmetics/playerdata/owned-" + playerUUID + ".json");
		String cosmeticsFilePath = (FMLPaths.GAMEDIR.get().toString() + "/core/cosmetics/server_cosmetics.json");
		String emptyCosmetic = "";
		// Runs before the files are read, so the selection is cleared even when reading fails or
		// the index is out of range.
		entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.lastSelectedCosmetic = emptyCosmetic;
			capability.syncPlayerVariables(entity);
		});

		try (FileReader playerReader = new FileReader(playerFilePath); FileReader cosmeticsReader = new FileReader(cosmeticsFilePath)) {

			JsonObject playerCosmetics = JsonParser.parseReader(playerReader).getAsJsonObject();
			JsonObject serverCosmetics = JsonParser.parseReader(cosmeticsReader).getAsJsonObject();

			int currentIndex = (int) (entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new CosmeticsModVariables.PlayerVariables())).categoryIndex;
			// The argument is relative to the visible window: button 1 with scroll index 3 selects
			// category 4.
			categoryIndex += currentIndex;

			
			List<String> availableCategories = new ArrayList<>();
			for (String category : playerCosmetics.keySet()) {
				JsonObject playerCategoryItems = playerCosmetics.getAsJsonObject(category);
				JsonObject serverCategoryItems = serverCosmetics.getAsJsonObject(category);

				if (playerCategoryItems != null && !playerCategoryItems.entrySet().isEmpty() && serverCategoryItems != null
						&& !serverCategoryItems.entrySet().isEmpty()) {
					availableCategories.add(category);
				}
			}

			if (availableCategories.isEmpty()) {
				return;
			}

			// An index past either end, such as a button beyond the last category, does nothing.
			if (categoryIndex < 0 || categoryIndex >= availableCategories.size()) {
				return;
			}

			String selectedCategory = availableCategories.get(categoryIndex);

			entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.categoryOpen = selectedCategory;
				// Starts the newly opened category at its first cosmetic.
				capability.cosmeticIndex = 0;
				capability.syncPlayerVariables(entity);
			});

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
