package net.mcreator.cosmetics.procedures;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import net.mcreator.cosmetics.CosmeticsManager;
import net.mcreator.cosmetics.network.CosmeticsModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Sets the player's active hat to the owned humanoid hat two places after hatIndex and syncs it;
 * no change if fewer hats are owned.
 */
public class GuiHatButton2Procedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		File tempFile = new File("");
		File cosmeticsFile = new File("");
		ItemStack youritem = ItemStack.f_41583_;
		if (entity == entity) {
			// File name is "owned-" plus the UUID without dashes plus ".json" in the playerdata
			// folder.
			tempFile = new File(FMLPaths.GAMEDIR.get().toString() + "/core/cosmetics/playerdata/", "owned-" + (entity.m_20149_()).replace("-", "") + ".json");
			cosmeticsFile = new File(CosmeticsManager.getServerCosmeticFile());
			// Either file failing to open or read leaves activeHat untouched, as the IOException
			// is ignored.
			try (FileReader reader = new FileReader(tempFile); FileReader reader2 = new FileReader(cosmeticsFile)) {
				JsonObject jsonObj = JsonParser.parseReader(reader).getAsJsonObject();
				JsonObject jsonObj2 = JsonParser.parseReader(reader2).getAsJsonObject();
				JsonObject hats = jsonObj.getAsJsonObject("Hats");
				JsonObject hatsArray = jsonObj2.getAsJsonObject("Hats");
				if (hats != null && hatsArray != null) {
					int walk = 0;
					int currentIndex = 0;
					// hatIndex comes from a default PlayerVariables if the capability is absent.
					int num = (int) ((entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CosmeticsModVariables.PlayerVariables())).hatIndex);
					for (String hatKey : hats.keySet()) {
						// Owned hats missing from the catalogue are skipped without counting.
						JsonObject hat = hatsArray.getAsJsonObject(hatKey);
						if (hat != null) {
							// Non-humanoid hats are not counted; a missing "modelType" throws an
							// uncaught exception.
							if ("humanoid".equals(hat.get("modelType").getAsString())) {
								// walk counts only owned humanoid hats; this button shows the one at offset 2 from the current index
								if (walk == (2 + num)) {
									String selectedHat = hatKey;
									{
										String _setval = selectedHat;
										entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											capability.activeHat = _setval;
											capability.syncPlayerVariables(entity);
										});
									}
									break;
								}
								walk++;
							}
						}
						currentIndex++;
					}
				}

			} catch (IOException e) {
			}
		}
	}
}
