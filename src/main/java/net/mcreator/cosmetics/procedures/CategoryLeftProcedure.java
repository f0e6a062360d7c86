/*
 * Moves the player's category scroll index one step left, never below zero, and syncs the change.
 * Without the capability, a fresh PlayerVariables is read and ifPresent writes nothing.
 */
package net.mcreator.cosmetics.procedures;

import net.mcreator.cosmetics.network.CosmeticsModVariables;
import net.minecraft.world.entity.Entity;

public class CategoryLeftProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if ((entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new CosmeticsModVariables.PlayerVariables())).categoryIndex > 0) {
			// Computed before ifPresent so the lambda captures a fixed value.
			double newIndex = (entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new CosmeticsModVariables.PlayerVariables())).categoryIndex - 1;
			entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.categoryIndex = newIndex;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
