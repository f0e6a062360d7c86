/*
 * Scrolls the belt list forward by one: the capability's beltIndex plus one is capped at one less
 * than the number of belt keys in the player's owned file, never below zero, then stored and
 * synced. Owned belts are read with Gson as a generic map from the owned-<id>.json file the slot
 * buttons use. A missing file, a missing Belts entry or any exception yields an empty list, which
 * pins beltIndex at 0.
 */
package net.mcreator.cosmetics.procedures;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.mcreator.cosmetics.network.CosmeticsModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.fml.loading.FMLPaths;

public class GuiBeltIndexWProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		List<String> validBelts = getValidBeltsFromPlayerFile(entity);
		double scrollValue = (entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new CosmeticsModVariables.PlayerVariables())).beltIndex + 1;
		// With 3 owned belts the cap is 2; with none beltIndex stays 0.
		if (scrollValue > (validBelts.size() - 1)) {
			// Math.max keeps the cap at 0 for an empty list, where size minus one would be -1.
			scrollValue = Math.max(validBelts.size() - 1, 0);
		}
		double finalScrollValue = scrollValue;
		entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.beltIndex = finalScrollValue;
			capability.syncPlayerVariables(entity);
		});
	}

	private static List<String> getValidBeltsFromPlayerFile(Entity entity) {
		try {
			File dir = new File(FMLPaths.GAMEDIR.get().toString() + "/core/cosmetics/playerdata/");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// Only an existing file is read; otherwise the method falls through to the empty list.
			File playerFile = new File(dir, "owned-" + entity.m_20149_().replace("-", "") + ".json");
			if (playerFile.exists()) {
				Map<?, ?> playerData;
				try (FileReader reader = new FileReader(playerFile)) {
					Gson gson = new Gson();
					playerData = gson.fromJson(reader, Map.class);
				}
				if (playerData != null && playerData.containsKey("Belts")) {
					// The Belts value is cast to a map and only its keys are kept, turned into
					// strings.
					Map<?, ?> playerBelts = (Map<?, ?>) playerData.get("Belts");
					return playerBelts.keySet().stream().filter(belt -> isValidHumanoidBelt(belt)).map(Object::toString)
							.collect(Collectors.toList());
				}
			}
		} catch (Exception e) {
		}
		return List.of();
	}

	private static boolean isValidHumanoidBelt(Object belt) {
		return true;
	}
}
