/*
 * Chooses the active hat from the first hat slot, where the position is the capability's hatIndex
 * with no slot number added. The owned-hat JSON and the catalogue at
 * CosmeticsManager.getServerCosmeticLocation are both opened relative to the game directory. Owned
 * hat keys are walked in order and looked up in the catalogue's Hats object. The humanoid hat
 * whose count equals hatIndex becomes activeHat and the capability is synced; with too few
 * humanoid hats, nothing changes.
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
 * Sets the active hat to the owned humanoid hat at position hatIndex, counting only hats whose
 * catalogue model type is humanoid.
 */
public class GuiHatButton0Procedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		String serverDirectory = FMLPaths.GAMEDIR.get().toString();
		File cosmeticsFile = new File(serverDirectory + "/" + CosmeticsManager.getServerCosmeticLocation());
		if (entity == entity) {
			File dir = new File(serverDirectory + "/core/cosmetics/playerdata/");
			if (!dir.exists())
				dir.mkdirs();
			// Owned file name built as in every other procedure here: owned- plus the m_20149_
			// string without hyphens.
			File pdcosfile = new File(dir, "owned-" + entity.m_20149_().replace("-", "") + ".json");
			try (FileReader pdreader = new FileReader(pdcosfile); FileReader cosreader = new FileReader(cosmeticsFile)) {
				JsonObject pdcosmetics = JsonParser.parseReader(pdreader).getAsJsonObject();
				JsonObject cosmetics = JsonParser.parseReader(cosreader).getAsJsonObject();
				JsonObject pdhats = pdcosmetics.getAsJsonObject("Hats");
				JsonObject coshats = cosmetics.getAsJsonObject("Hats");
				if (pdhats != null && coshats != null) {
					// hatIndex is a double in the capability and is truncated to int for
					// comparison with slotCount.
					int offset = (int) (entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new CosmeticsModVariables.PlayerVariables())).hatIndex;
					int slotCount = 0;
					// As in the other slot buttons, slotCount counts only humanoid hats.
					for (String hatKey : pdhats.keySet()) {
						JsonObject hatDetails = coshats.getAsJsonObject(hatKey);
						if (hatDetails != null && "humanoid".equals(hatDetails.get("modelType").getAsString())) {
							// Example: hatIndex 2 selects the third humanoid hat, and a
							// non-humanoid owned hat between them is passed over without advancing
							// slotCount.
							if (slotCount == offset) {
								{
									entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.ifPresent(capability -> {
												capability.activeHat = hatKey;
												capability.syncPlayerVariables(entity);
											});
									// Breaking out of the key loop here means at most one hat is
									// assigned per call.
									break;
								}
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
