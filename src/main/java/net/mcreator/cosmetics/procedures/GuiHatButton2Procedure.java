/*
 * Sets the player's active hat to one of their owned humanoid hats, chosen by position. It reads
 * the player's owned-cosmetics JSON and the server catalogue, then walks the owned "Hats" keys in
 * file order. Only keys that the catalogue lists with modelType "humanoid" are counted. The key
 * two places past hatIndex is stored in activeHat and synced through the capability. A missing
 * file, a missing "Hats" section, or too few humanoid hats leaves the player unchanged.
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

public class GuiHatButton2Procedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity == entity) {
			File pdcosfile = new File(FMLPaths.GAMEDIR.get().toString() + "/core/cosmetics/playerdata/", "owned-" + (entity.m_20149_()).replace("-", "") + ".json");
			File cosmeticsFile = new File(CosmeticsManager.getServerCosmeticFile());
			try (FileReader pdreader = new FileReader(pdcosfile); FileReader cosreader = new FileReader(cosmeticsFile)) {
				JsonObject pdcosmetics = JsonParser.parseReader(pdreader).getAsJsonObject();
				JsonObject cosmetics = JsonParser.parseReader(cosreader).getAsJsonObject();
				JsonObject pdhats = pdcosmetics.getAsJsonObject("Hats");
				JsonObject coshats = cosmetics.getAsJsonObject("Hats");
				if (pdhats != null && coshats != null) {
					int slotCount = 0;
					// For example, hatIndex 0 selects slotCount 2, the third owned humanoid hat.
					// If the capability is absent, a new PlayerVariables provides hatIndex.
					int offset = (int) ((entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CosmeticsModVariables.PlayerVariables())).hatIndex);
					for (String hatKey : pdhats.keySet()) {
						// Owned hats that the catalogue does not list come back null here and are
						// skipped without being counted.
						JsonObject hat = coshats.getAsJsonObject(hatKey);
						if (hat != null) {
							if ("humanoid".equals(hat.get("modelType").getAsString())) {
								// slotCount counts only owned humanoid hats; this button shows the one at offset 2 from the current index
								if (slotCount == (2 + offset)) {
									{
										String _setval = hatKey;
										entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											capability.activeHat = _setval;
											capability.syncPlayerVariables(entity);
										});
									}
									// Ends the loop after the first match, so only one hat is ever
									// set per call.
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
