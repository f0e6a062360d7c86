/*
 * Sets the player's active belt to one of their owned humanoid belts, picked by position. It reads
 * two JSON files: the player's owned-cosmetics file under the game directory and the server
 * cosmetics catalogue. It walks the owned "Belts" keys in their file order, counting only those
 * the catalogue lists with modelType "humanoid", and stops at the position two past the player's
 * beltIndex. The chosen key goes to activeBelt and is synced with syncPlayerVariables; if that
 * position is never reached, nothing changes.
 */
package net.mcreator.cosmetics.procedures;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import net.mcreator.cosmetics.CosmeticsManager;
import net.mcreator.cosmetics.network.CosmeticsModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.fml.loading.FMLPaths;

public class GuiBeltButton2Procedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity == entity) {
			// The file name is "owned-" plus m_20149_() with every hyphen removed, then ".json",
			// so a value like "a-b" maps to owned-ab.json.
			File pdcosfile = new File(FMLPaths.GAMEDIR.get().toString() + "/core/cosmetics/playerdata/", "owned-" + (entity.m_20149_()).replace("-", "") + ".json");
			File cosmeticsFile = new File(CosmeticsManager.getServerCosmeticFile());
			// Both readers are opened in one try-with-resources, so both are closed on exit. A
			// missing or unreadable file raises an IOException that is caught below, and the
			// player's variables are left unchanged.
			try (FileReader pdreader = new FileReader(pdcosfile); FileReader cosreader = new FileReader(cosmeticsFile)) {
				JsonObject pdcosmetics = JsonParser.parseReader(pdreader).getAsJsonObject();
				JsonObject cosmetics = JsonParser.parseReader(cosreader).getAsJsonObject();
				JsonObject pdbelts = pdcosmetics.getAsJsonObject("Belts");
				JsonObject cosbelts = cosmetics.getAsJsonObject("Belts");
				if (pdbelts != null && cosbelts != null) {
					int slotCount = 0;
					// When the capability is absent, a new PlayerVariables supplies beltIndex. For
					// example, with beltIndex 1 this button picks slotCount 3, the fourth owned
					// humanoid belt.
					int offset = (int) ((entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CosmeticsModVariables.PlayerVariables())).beltIndex);
					for (String beltKey : pdbelts.keySet()) {
						JsonObject belt = cosbelts.getAsJsonObject(beltKey);
						// Owned keys absent from the catalogue are skipped and do not advance
						// slotCount.
						if (belt != null) {
							if ("humanoid".equals(belt.get("modelType").getAsString())) {
								// slotCount counts only owned humanoid belts; this button shows the one at offset 2 from the current index
								if (slotCount == (2 + offset)) {
									{
										String _setval = beltKey;
										entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											capability.activeBelt = _setval;
											capability.syncPlayerVariables(entity);
										});
									}
									// Stops the scan once a belt is chosen, so later owned keys
									// are never examined.
									break;
								}
								slotCount++;
							}
						}
					}
				}

			} catch (IOException e) {
			}
		}
	}
}
