/*
 * Decides whether the player's last selected cosmetic can take a trim. Two things must hold: the
 * server catalogue lists a "trims" key for that cosmetic in some category, and the player's cache
 * file holds a non-empty array under that cosmetic name. Both JSON files are read from the game
 * directory and kept in static fields shared by every caller. They are reloaded at most every five
 * seconds, or sooner after invalidateCache clears them.
 */
package net.mcreator.cosmetics.procedures;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;

import net.mcreator.cosmetics.CosmeticsMod;
import net.mcreator.cosmetics.network.CosmeticsModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.fml.loading.FMLPaths;

public class CanHaveTrimProcedure {
	/**
	 * Shared by all entities; null means not loaded yet, which forces a reload on the next execute
	 * call.
	 */
	private static JsonObject cachedPlayerCosmetics = null;
	private static JsonObject cachedServerCosmetics = null;
	private static long lastCacheUpdate = 0;
	private static final long CACHE_REFRESH_INTERVAL = 5000; 

	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// Returns false when entity.m_9236_() yields null, before any file is read.
		if (entity.m_9236_() == null)
			return false;

		String lastSelectedCosmetic = (entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new CosmeticsModVariables.PlayerVariables())).lastSelectedCosmetic;

		if (lastSelectedCosmetic == null || lastSelectedCosmetic.isEmpty()) {
			return false;
		}

		long currentTime = System.currentTimeMillis();
		// Reloads when either cache is missing or more than 5000 ms have passed, e.g. a load at
		// t=10000 reloads at t=15001 but not at t=15000.
		if (cachedPlayerCosmetics == null || cachedServerCosmetics == null || currentTime - lastCacheUpdate > CACHE_REFRESH_INTERVAL) {
			try {
				String playerCachePath = FMLPaths.GAMEDIR.get().toString() + "/core/cosmetics/cache/cacheplayer.json";
				try (FileReader playerReader = new FileReader(playerCachePath)) {
					cachedPlayerCosmetics = JsonParser.parseReader(playerReader).getAsJsonObject();
				}

				String serverCosmeticsPath = FMLPaths.GAMEDIR.get().toString() + "/core/cosmetics/server_cosmetics.json";
				try (FileReader serverReader = new FileReader(serverCosmeticsPath)) {
					cachedServerCosmetics = JsonParser.parseReader(serverReader).getAsJsonObject();
				}

				// Set only after both files parse, so a failed read keeps the old timestamp and
				// the next call tries again.
				lastCacheUpdate = currentTime;
			} catch (IOException e) {
				CosmeticsMod.LOGGER.error("Failed to read cosmetics data", e);
				return false;
			}
		}

		
		boolean supportsTrims = false;
		for (String category : cachedServerCosmetics.keySet()) {
			JsonObject categoryItems = cachedServerCosmetics.getAsJsonObject(category);
			if (categoryItems.has(lastSelectedCosmetic)) {
				JsonObject cosmeticData = categoryItems.getAsJsonObject(lastSelectedCosmetic);
				if (cosmeticData.has("trims")) {
					supportsTrims = true;
					break;
				}
			}
		}

		if (!supportsTrims) {
			return false;
		}

		
		// Returns on the first category that holds the cosmetic, so an empty array there gives
		// false even if a later category lists trims.
		for (String category : cachedPlayerCosmetics.keySet()) {
			JsonObject categoryItems = cachedPlayerCosmetics.getAsJsonObject(category);
			if (categoryItems.has(lastSelectedCosmetic)) {
				JsonArray unlockedTrims = categoryItems.getAsJsonArray(lastSelectedCosmetic);
				return unlockedTrims != null && unlockedTrims.size() > 0;
			}
		}

		return false;
	}

	public static void invalidateCache() {
		cachedPlayerCosmetics = null;
		cachedServerCosmetics = null;
	}
}
