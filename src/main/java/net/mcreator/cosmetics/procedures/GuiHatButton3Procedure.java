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
 * Picks the owned humanoid hat three places after hatIndex, e.g. hatIndex 0 selects the fourth
 * such hat (slotCount 3).
 */
public class GuiHatButton3Procedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity == entity) {
			File pdcosfile = new File(FMLPaths.GAMEDIR.get().toString() + "/core/cosmetics/playerdata/", "owned-" + (entity.m_20149_()).replace("-", "") + ".json");
			File cosmeticsFile = new File(CosmeticsManager.getServerCosmeticFile());
			// If either file cannot be read, nothing changes and no error is reported.
			try (FileReader pdreader = new FileReader(pdcosfile); FileReader cosreader = new FileReader(cosmeticsFile)) {
				JsonObject pdcosmetics = JsonParser.parseReader(pdreader).getAsJsonObject();
				JsonObject cosmetics = JsonParser.parseReader(cosreader).getAsJsonObject();
				JsonObject pdhats = pdcosmetics.getAsJsonObject("Hats");
				JsonObject coshats = cosmetics.getAsJsonObject("Hats");
				if (pdhats != null && coshats != null) {
					int slotCount = 0;
					int offset = (int) ((entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CosmeticsModVariables.PlayerVariables())).hatIndex);
					// Counting follows the owned file's key order; keys absent from the catalogue
					// are skipped.
					for (String hatKey : pdhats.keySet()) {
						JsonObject hat = coshats.getAsJsonObject(hatKey);
						if (hat != null) {
							// Only humanoid hats advance slotCount; a catalogue entry without
							// "modelType" throws outside the catch.
							if ("humanoid".equals(hat.get("modelType").getAsString())) {
								// slotCount counts only owned humanoid hats; this button shows the one at offset 3 from the current index
								if (slotCount == (3 + offset)) {
									{
										String _setval = hatKey;
										entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											capability.activeHat = _setval;
											capability.syncPlayerVariables(entity);
										});
									}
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
