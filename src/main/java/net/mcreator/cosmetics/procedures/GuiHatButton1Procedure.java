/*
 * Sets the active hat for a given slot, taking the owned humanoid hat at position hatSlotIndex
 * plus the capability's hatIndex scroll offset. The player's owned-hat JSON and the server
 * catalogue are opened from the game directory and parsed into Gson objects. Owned keys are looked
 * up in the catalogue's Hats object, and each one with modelType humanoid advances the count. At
 * the matching count, activeHat is set and synced and the loop stops; otherwise nothing changes.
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

public class GuiHatButton1Procedure {
	public static void execute(Entity entity, int hatSlotIndex) {
		if (entity == null)
			return;
		String serverDirectory = FMLPaths.GAMEDIR.get().toString();
		File cosmeticsFile = new File(serverDirectory + "/" + CosmeticsManager.getServerCosmeticLocation());
		if (entity == entity) {
			File dir = new File(serverDirectory + "/core/cosmetics/playerdata/");
			if (!dir.exists())
				dir.mkdirs();
			// Same owned-<id>.json file the hat scroll procedures read.
			File pdcosfile = new File(dir, "owned-" + entity.m_20149_().replace("-", "") + ".json");
			try (FileReader pdreader = new FileReader(pdcosfile); FileReader cosreader = new FileReader(cosmeticsFile)) {
				JsonObject pdcosmetics = JsonParser.parseReader(pdreader).getAsJsonObject();
				JsonObject cosmetics = JsonParser.parseReader(cosreader).getAsJsonObject();
				JsonObject pdhats = pdcosmetics.getAsJsonObject("Hats");
				JsonObject coshats = cosmetics.getAsJsonObject("Hats");
				if (pdhats != null && coshats != null) {
					// Missing capability falls back to a new PlayerVariables, whose hatIndex
					// serves as the offset.
					int offset = (int) (entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new CosmeticsModVariables.PlayerVariables())).hatIndex;
					int slotCount = 0;
					for (String hatKey : pdhats.keySet()) {
						JsonObject hatDetails = coshats.getAsJsonObject(hatKey);
						if (hatDetails != null && "humanoid".equals(hatDetails.get("modelType").getAsString())) {
							// Example: hatSlotIndex 1 with hatIndex 2 targets slotCount 3, the
							// fourth humanoid hat in owned-key order.
							if (slotCount == (hatSlotIndex + offset)) {
								entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.ifPresent(capability -> {
											capability.activeHat = hatKey;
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
