/*
 * Fixed-slot variant of the belt button: it picks the owned humanoid belt at position 1 plus the
 * capability's beltIndex. The owned-belt JSON comes from the game directory, but the catalogue
 * path comes from CosmeticsManager.getServerCosmeticFile as given. Owned keys are matched against
 * the catalogue's Belts object, and each with modelType humanoid advances the count; the one at
 * the target count becomes activeBelt and the capability is synced. An IOException while opening
 * or reading either file ends the call with no change.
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
 * Selects the belt in the second grid slot, i.e. the humanoid belt at position 1 + scroll offset,
 * from the server catalogue.
 */
public class GuiBeltButton1Procedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity == entity) {
			// Reads the catalogue and owned file from the game directory, as the other slot
			// buttons do.
			String gameDirectory = FMLPaths.GAMEDIR.get().toString();
			File cosmeticsFile = new File(CosmeticsManager.getServerCosmeticFile());
			File dir = new File(gameDirectory, "/core/cosmetics/playerdata/");
			if (!dir.exists())
				dir.mkdirs();
			// Same owned-<id>.json name the other belt procedures open, so all of them see the
			// same owned list.
			File pdcosfile = new File(dir, "owned-" + entity.m_20149_().replace("-", "") + ".json");
			try (FileReader pdreader = new FileReader(pdcosfile); FileReader cosreader = new FileReader(cosmeticsFile)) {
				JsonObject pdcosmetics = JsonParser.parseReader(pdreader).getAsJsonObject();
				JsonObject cosmetics = JsonParser.parseReader(cosreader).getAsJsonObject();
				JsonObject pdbelts = pdcosmetics.getAsJsonObject("Belts");
				JsonObject cosbelts = cosmetics.getAsJsonObject("Belts");
				if (pdbelts != null && cosbelts != null) {
					int offset = (int) (entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new CosmeticsModVariables.PlayerVariables())).beltIndex;
					int slotCount = 0;
					for (String beltKey : pdbelts.keySet()) {
						JsonObject beltDetails = cosbelts.getAsJsonObject(beltKey);
						if (beltDetails != null && "humanoid".equals(beltDetails.get("modelType").getAsString())) {
							// With beltIndex 0 this matches the second humanoid belt (slotCount
							// 1); with beltIndex 4 it matches the sixth (slotCount 5).
							if (slotCount == (1 + offset)) {
								entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.ifPresent(capability -> {
											capability.activeBelt = beltKey;
											// activeBelt is assigned before syncPlayerVariables is
											// called with the entity, the same order every
											// selection and scroll procedure here follows.
											capability.syncPlayerVariables(entity);
										});
								break;
							}
							slotCount++;
						}
					}
				}
			} catch (IOException e) {
			}
		}
	}
}
