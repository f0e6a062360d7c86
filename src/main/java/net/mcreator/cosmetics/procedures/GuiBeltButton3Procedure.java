/*
 * Reads the player's owned-belts file and the server cosmetics catalogue, both as JSON, and sets
 * the player's active belt to one owned humanoid belt chosen by position. The key order in the
 * owned file defines the positions. Keys that are missing from the catalogue, or whose modelType
 * is not "humanoid", are passed over without being counted. A match writes activeBelt and calls
 * syncPlayerVariables inside the capability's ifPresent, so a player without the capability is
 * left unchanged.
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

/**
 * Same as the belt offset-2 button but picks the owned humanoid belt three places after beltIndex,
 * e.g. beltIndex 1 selects the fifth such belt (slotCount 4).
 */
public class GuiBeltButton3Procedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity == entity) {
			File pdcosfile = new File(FMLPaths.GAMEDIR.get().toString() + "/core/cosmetics/playerdata/", "owned-" + (entity.m_20149_()).replace("-", "") + ".json");
			File cosmeticsFile = new File(CosmeticsManager.getServerCosmeticFile());
			try (FileReader pdreader = new FileReader(pdcosfile); FileReader cosreader = new FileReader(cosmeticsFile)) {
				JsonObject pdcosmetics = JsonParser.parseReader(pdreader).getAsJsonObject();
				JsonObject cosmetics = JsonParser.parseReader(cosreader).getAsJsonObject();
				JsonObject pdbelts = pdcosmetics.getAsJsonObject("Belts");
				JsonObject cosbelts = cosmetics.getAsJsonObject("Belts");
				// If either file has no "Belts" object, the method ends without changing anything.
				if (pdbelts != null && cosbelts != null) {
					int slotCount = 0;
					int offset = (int) ((entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CosmeticsModVariables.PlayerVariables())).beltIndex);
					for (String beltKey : pdbelts.keySet()) {
						// getAsJsonObject gives null for a key the catalogue lacks, and the null
						// check below then skips that owned belt.
						JsonObject belt = cosbelts.getAsJsonObject(beltKey);
						if (belt != null) {
							if ("humanoid".equals(belt.get("modelType").getAsString())) {
								// slotCount counts only owned humanoid belts; this button shows the one at offset 3 from the current index
								if (slotCount == (3 + offset)) {
									{
										String _setval = beltKey;
										entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											capability.activeBelt = _setval;
											capability.syncPlayerVariables(entity);
										});
									}
									break;
								}
								// Counting only after the match test makes slotCount the
								// zero-based position among the humanoid belts seen so far.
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
