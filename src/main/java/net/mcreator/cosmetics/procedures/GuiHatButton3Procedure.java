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
 * Picks the owned humanoid hat three places after hatIndex, e.g. hatIndex 0 selects the fourth
 * such hat (walk 3).
 */
public class GuiHatButton3Procedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		File tempFile = new File("");
		File cosmeticsFile = new File("");
		ItemStack youritem = ItemStack.f_41583_;
		if (entity == entity) {
			tempFile = new File(FMLPaths.GAMEDIR.get().toString() + "/core/cosmetics/playerdata/", "owned-" + (entity.m_20149_()).replace("-", "") + ".json");
			cosmeticsFile = new File(CosmeticsManager.getServerCosmeticFile());
			// If either file cannot be read, nothing changes and no error is reported.
			try (FileReader reader = new FileReader(tempFile); FileReader reader2 = new FileReader(cosmeticsFile)) {
				JsonObject jsonObj = JsonParser.parseReader(reader).getAsJsonObject();
				JsonObject jsonObj2 = JsonParser.parseReader(reader2).getAsJsonObject();
				JsonObject hats = jsonObj.getAsJsonObject("Hats");
				JsonObject hatsArray = jsonObj2.getAsJsonObject("Hats");
				if (hats != null && hatsArray != null) {
					int walk = 0;
					int currentIndex = 0;
					int num = (int) ((entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CosmeticsModVariables.PlayerVariables())).hatIndex);
					// Counting follows the owned file's key order; keys absent from the catalogue
					// are skipped.
					for (String hatKey : hats.keySet()) {
						JsonObject hat = hatsArray.getAsJsonObject(hatKey);
						if (hat != null) {
							// Only humanoid hats advance walk; a catalogue entry without
							// "modelType" throws outside the catch.
							if ("humanoid".equals(hat.get("modelType").getAsString())) {
								// walk counts only owned humanoid hats; this button shows the one at offset 3 from the current index
								if (walk == (3 + num)) {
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
