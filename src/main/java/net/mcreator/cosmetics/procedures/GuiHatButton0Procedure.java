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
 * Sets the active hat to the owned humanoid hat at position hatIndex, counting only hats whose
 * catalogue model type is humanoid.
 */
public class GuiHatButton0Procedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		ItemStack youritem = ItemStack.f_41583_;
		String serverDirectory = FMLPaths.GAMEDIR.get().toString();
		CosmeticsManager.getServerCosmeticLocation();
		File cosmeticsFile = new File(serverDirectory + "/" + CosmeticsManager.getServerCosmeticLocation());
		if (entity == entity) {
			File dir1 = new File(serverDirectory + "/core/cosmetics/playerdata/");
			if (!dir1.exists())
				dir1.mkdirs();
			File pdcosfile = new File(dir1, "owned-" + entity.m_20149_().replace("-", "") + ".json");
			// A missing or unreadable file is swallowed and the active hat stays as it was.
			try (FileReader pdreader = new FileReader(pdcosfile); FileReader cosreader = new FileReader(cosmeticsFile)) {
				JsonObject pdcosmetics = JsonParser.parseReader(pdreader).getAsJsonObject();
				JsonObject cosmetics = JsonParser.parseReader(cosreader).getAsJsonObject();
				JsonObject pdhats = pdcosmetics.getAsJsonObject("Hats");
				JsonObject coshats = cosmetics.getAsJsonObject("Hats");
				if (pdhats != null && coshats != null) {
					int offset = (int) (entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new CosmeticsModVariables.PlayerVariables())).hatIndex;
					int visibleIndex = 0;
					// As in the other slot buttons, visibleIndex counts only humanoid hats.
					for (String hatKey : pdhats.keySet()) {
						JsonObject hatDetails = coshats.getAsJsonObject(hatKey);
						if (hatDetails != null && "humanoid".equals(hatDetails.get("modelType").getAsString())) {
							if (visibleIndex == offset) {
								{
									String viableHat = hatKey;
									entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.ifPresent(capability -> {
												capability.activeHat = viableHat;
												capability.syncPlayerVariables(entity);
											});
									break;
								}
							}
							visibleIndex++;
						}
					}
				}
			} catch (IOException e) {
			}
		}
	}
}
