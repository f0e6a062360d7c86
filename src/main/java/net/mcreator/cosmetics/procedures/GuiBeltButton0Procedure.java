/*
 * Sets the player's active belt from a slot button press. It reads the player's owned-belt JSON
 * and the server belt catalogue from the game directory, then walks the owned keys, counting only
 * those whose catalogue modelType is humanoid. The chosen position is beltSlotIndex plus the
 * capability's beltIndex scroll offset, which the belt index scroll procedures move. On a match,
 * activeBelt is written and synced; if no humanoid belt is at that position, nothing changes.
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

public class GuiBeltButton0Procedure {
	public static void execute(Entity entity, int beltSlotIndex) {
		if (entity == null)
			return;
		String serverDirectory = FMLPaths.GAMEDIR.get().toString();
		File cosmeticsFile = new File(serverDirectory + "/" + CosmeticsManager.getServerCosmeticLocation());
		if (entity == entity) {
			File dir = new File(serverDirectory + "/core/cosmetics/playerdata/");
			if (!dir.exists())
				dir.mkdirs();
			// The owned file name is owned- plus the m_20149_ string with hyphens removed, the
			// same name every procedure here builds.
			File pdcosfile = new File(dir, "owned-" + entity.m_20149_().replace("-", "") + ".json");
			try (FileReader pdreader = new FileReader(pdcosfile); FileReader cosreader = new FileReader(cosmeticsFile)) {
				JsonObject pdcosmetics = JsonParser.parseReader(pdreader).getAsJsonObject();
				JsonObject cosmetics = JsonParser.parseReader(cosreader).getAsJsonObject();
				JsonObject pdbelts = pdcosmetics.getAsJsonObject("Belts");
				JsonObject cosbelts = cosmetics.getAsJsonObject("Belts");
				if (pdbelts != null && cosbelts != null) {
					// beltIndex is held as a double and truncated to int here; without the
					// capability a fresh PlayerVariables supplies its default.
					int offset = (int) (entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new CosmeticsModVariables.PlayerVariables())).beltIndex;
					int slotCount = 0;
					// Only humanoid belts count towards the slot position
					for (String beltKey : pdbelts.keySet()) {
						JsonObject beltDetails = cosbelts.getAsJsonObject(beltKey);
						if (beltDetails != null && "humanoid".equals(beltDetails.get("modelType").getAsString())) {
							// Example: beltSlotIndex 2 with beltIndex 3 matches slotCount 5, the
							// sixth humanoid belt in owned-key order; keys without a catalogue
							// entry never advance the count.
							if (slotCount == (beltSlotIndex + offset)) {
								entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.ifPresent(capability -> {
											capability.activeBelt = beltKey;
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
