/*
 * Moves the cosmetic list forward one page of 24 for the category named by categoryOpen. It counts
 * the cosmetics that are both in the player's owned- file and still listed on the server for that
 * category. The index then moves forward only when that count exceeds one page and the index is
 * still below count minus 24. A missing or unreadable file is printed and leaves the index
 * unchanged.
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

public class CosmeticsRightProcedure {
	public static void execute(Entity entity) {
		if (entity == null) return;
		String playerUUID = entity.m_20149_().replace("-", "");
		String playerFilePath = FMLPaths.GAMEDIR.get().toString() + "/core/cosmetics/playerdata/owned-" + playerUUID + ".json";
		String cosmeticsFilePath = FMLPaths.GAMEDIR.get().toString() + "/core/cosmetics/server_cosmetics.json";

		try (FileReader playerReader = new FileReader(playerFilePath); FileReader cosmeticsReader = new FileReader(cosmeticsFilePath)) {
			JsonObject playerCosmetics = JsonParser.parseReader(playerReader).getAsJsonObject();
			JsonObject serverCosmetics = JsonParser.parseReader(cosmeticsReader).getAsJsonObject();

			CosmeticsModVariables.PlayerVariables variables = entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new CosmeticsModVariables.PlayerVariables());
			int currentIndex = (int) variables.cosmeticIndex;
			String currentCategory = variables.categoryOpen;

			List<String> availableCosmetics = new ArrayList<>();
			// If the player has nothing in the open category, or the server lacks that category,
			// the list stays empty and no paging happens.
			if (playerCosmetics.has(currentCategory)) {
				JsonObject playerCategoryItems = playerCosmetics.getAsJsonObject(currentCategory);
				JsonObject serverCategoryItems = serverCosmetics.getAsJsonObject(currentCategory);
				if (playerCategoryItems != null && serverCategoryItems != null) {
					for (String cosmeticName : playerCategoryItems.keySet()) {
						if (serverCategoryItems.has(cosmeticName)) {
							availableCosmetics.add(cosmeticName);
						}
					}
				}
			}

			int cosmeticsPerScreen = 24;
			if (availableCosmetics.size() > cosmeticsPerScreen) {
				// Example with 50 cosmetics: maxIndex is 26, so index 0 goes to 24, 24 goes to 48,
				// and 48 stays. The last page then shows only the final 2 entries.
				int maxIndex = availableCosmetics.size() - cosmeticsPerScreen;
				if (currentIndex < maxIndex) {
					variables.cosmeticIndex = currentIndex + cosmeticsPerScreen;
					variables.syncPlayerVariables(entity);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
