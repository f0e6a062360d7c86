/*
 * Scrolls the hat list back by one: hatIndex minus one, clamped at zero, is stored and synced, so
 * 1 becomes 0 and 0 stays 0.
 */
package net.mcreator.cosmetics.procedures;

import net.mcreator.cosmetics.network.CosmeticsModVariables;
import net.minecraft.world.entity.Entity;

public class GuiHatIndexSProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		double scrollValue = (entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new CosmeticsModVariables.PlayerVariables())).hatIndex - 1;
		if (scrollValue < 0) {
			scrollValue = 0;
		}
		// Copied into an effectively final local so the ifPresent lambda can use it.
		double finalScrollValue = scrollValue;
		entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.hatIndex = finalScrollValue;
			capability.syncPlayerVariables(entity);
		});
	}
}
