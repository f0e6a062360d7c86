/*
 * Scrolls the belt list back by one: beltIndex minus one, clamped at zero, is stored and synced,
 * so 3 becomes 2 and 0 stays 0.
 */
package net.mcreator.cosmetics.procedures;

import net.mcreator.cosmetics.network.CosmeticsModVariables;
import net.minecraft.world.entity.Entity;

public class GuiBeltIndexSProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		double scrollValue = (entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new CosmeticsModVariables.PlayerVariables())).beltIndex - 1;
		if (scrollValue < 0) {
			scrollValue = 0;
		}
		// The lambda needs an effectively final copy of the clamped value.
		double finalScrollValue = scrollValue;
		entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.beltIndex = finalScrollValue;
			capability.syncPlayerVariables(entity);
		});
	}
}
