/*
 * Scrolls the hat list forward by one: the capability's hatIndex plus one is capped at one less
 * than the number of hat keys in the player's owned file, never below zero, then stored and
 * synced. The hats come from reading owned-<id>.json with Gson as a generic map and keeping the
 * keys of its Hats entry. A missing file, a missing Hats entry or an exception gives an empty
 * list, which holds hatIndex at 0.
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

public class GuiHatIndexWProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		List<String> validHats = getValidHatsFromPlayerFile(entity);
		double scrollValue = (entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new CosmeticsModVariables.PlayerVariables())).hatIndex + 1;
		// With 4 owned hats the cap is 3; an empty list keeps hatIndex at 0.
		if (scrollValue > (validHats.size() - 1)) {
			// Math.max stops an empty list from producing a cap of -1.
			scrollValue = Math.max(validHats.size() - 1, 0);
		}
		double finalScrollValue = scrollValue;
		entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.hatIndex = finalScrollValue;
			capability.syncPlayerVariables(entity);
		});
	}

	private static List<String> getValidHatsFromPlayerFile(Entity entity) {
		try {
			File dir = new File(FMLPaths.GAMEDIR.get().toString() + "/core/cosmetics/playerdata/");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// The file is read only if it exists; otherwise the empty list is returned.
			File playerFile = new File(dir, "owned-" + entity.m_20149_().replace("-", "") + ".json");
			if (playerFile.exists()) {
				Map<?, ?> playerData;
				try (FileReader reader = new FileReader(playerFile)) {
					Gson gson = new Gson();
					playerData = gson.fromJson(reader, Map.class);
				}
				if (playerData != null && playerData.containsKey("Hats")) {
					// Hats is cast to a map, and its keys become the list whose size sets the
					// scroll cap.
					Map<?, ?> playerHats = (Map<?, ?>) playerData.get("Hats");
					return playerHats.keySet().stream().filter(hat -> isValidHumanoidHat(hat)).map(Object::toString)
							.collect(Collectors.toList());
				}
			}
		} catch (Exception e) {
			// Failures print a stack trace here before the empty-list fallback, unlike the belt
			// version.
			e.printStackTrace();
		}
		return List.of();
	}

	private static boolean isValidHumanoidHat(Object hat) {
		return true;
	}
}
