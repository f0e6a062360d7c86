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
 * Same as the belt offset-2 button but picks the owned humanoid belt three places after beltIndex,
 * e.g. beltIndex 1 selects the fifth such belt (walk 4).
 */
public class GuiBeltButton3Procedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		File tempFile = new File("");
		File cosmeticsFile = new File("");
		ItemStack youritem = ItemStack.f_41583_;
		if (entity == entity) {
			tempFile = new File(FMLPaths.GAMEDIR.get().toString() + "/core/cosmetics/playerdata/", "owned-" + (entity.m_20149_()).replace("-", "") + ".json");
			cosmeticsFile = new File(CosmeticsManager.getServerCosmeticFile());
			// A missing or unreadable file ends the call silently with no change.
			try (FileReader reader = new FileReader(tempFile); FileReader reader2 = new FileReader(cosmeticsFile)) {
				JsonObject jsonObj = JsonParser.parseReader(reader).getAsJsonObject();
				JsonObject jsonObj2 = JsonParser.parseReader(reader2).getAsJsonObject();
				JsonObject belts = jsonObj.getAsJsonObject("Belts");
				JsonObject beltsArray = jsonObj2.getAsJsonObject("Belts");
				if (belts != null && beltsArray != null) {
					int walk = 0;
					int currentIndex = 0;
					int num = (int) ((entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CosmeticsModVariables.PlayerVariables())).beltIndex);
					// Position is counted in the owned file's key order, skipping keys not in the
					// catalogue.
					for (String beltKey : belts.keySet()) {
						JsonObject belt = beltsArray.getAsJsonObject(beltKey);
						if (belt != null) {
							// Only humanoid belts count; a catalogue entry lacking "modelType"
							// throws outside the caught exception type.
							if ("humanoid".equals(belt.get("modelType").getAsString())) {
								// walk counts only owned humanoid belts; this button shows the one at offset 3 from the current index
								if (walk == (3 + num)) {
									String selectedBelt = beltKey;
									{
										String _setval = selectedBelt;
										entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											capability.activeBelt = _setval;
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
