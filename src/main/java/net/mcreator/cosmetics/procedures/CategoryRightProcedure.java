/*
 * Moves the category scroll index one step right. It is bounded by the number of categories that
 * are non-empty in both the player's owned-cosmetics file and the server catalogue. Both files are
 * reread on every call, and a read failure prints the stack trace and leaves the index unchanged.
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

public class CategoryRightProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// The UUID with its dashes removed names the player's owned-cosmetics file.
		String playerUUID = entity.m_20149_().replace("-", "");
		String playerFilePath = (FMLPaths.GAMEDIR.get().toString() + "/core/cosmetics/playerdata/owned-" + playerUUID + ".json");
		String cosmeticsFilePath = (FMLPaths.GAMEDIR.get().toString() + "/core/cosmetics/server_cosmetics.json");

		try (FileReader playerReader = new FileReader(playerFilePath); FileReader cosmeticsReader = new FileReader(cosmeticsFilePath)) {
			JsonObject playerCosmetics = JsonParser.parseReader(playerReader).getAsJsonObject();
			JsonObject serverCosmetics = JsonParser.parseReader(cosmeticsReader).getAsJsonObject();

			CosmeticsModVariables.PlayerVariables variables = entity
					.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CosmeticsModVariables.PlayerVariables());

			int currentIndex = (int) variables.categoryIndex;
			List<String> availableCategories = new ArrayList<>();

			// Category order follows the key order of the player file, with the same filter
			// CategorySelectButtonProcedure applies, so both agree on which index is which
			// category.
			for (String category : playerCosmetics.keySet()) {
				JsonObject playerCategoryItems = playerCosmetics.getAsJsonObject(category);
				JsonObject serverCategoryItems = serverCosmetics.getAsJsonObject(category);

				if (playerCategoryItems != null && !playerCategoryItems.entrySet().isEmpty() && serverCategoryItems != null
						&& !serverCategoryItems.entrySet().isEmpty()) {
					availableCategories.add(category);
				}
			}

			int minOnScreen = 1; 
			if (availableCategories.size() > minOnScreen) {
				// With 3 available categories maxIndex is 2, so the index can step 0, 1, 2 and
				// then stops; with one category or none it never moves.
				int maxIndex = availableCategories.size() - minOnScreen;

				if (currentIndex < maxIndex) {
					variables.categoryIndex = currentIndex + 1;
					variables.syncPlayerVariables(entity);
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
