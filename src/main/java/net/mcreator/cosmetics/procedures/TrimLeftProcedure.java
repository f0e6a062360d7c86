/*
 * Steps the trim grid back by twelve entries, clamping trimIndex at zero and syncing the player
 * variables. Nothing happens when the index is already zero or below.
 */
package net.mcreator.cosmetics.procedures;

import net.mcreator.cosmetics.network.CosmeticsModVariables;
import net.minecraft.world.entity.Entity;

public class TrimLeftProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if ((entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CosmeticsModVariables.PlayerVariables())).trimIndex > 0) {
			// Subtracts 12 and clamps at zero: trimIndex 30 becomes 18, 12 becomes 0, and 5
			// becomes 0 rather than -7.
			double nextIndex = Math.max((entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CosmeticsModVariables.PlayerVariables())).trimIndex - 12.0, 0);
			entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.trimIndex = nextIndex;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
