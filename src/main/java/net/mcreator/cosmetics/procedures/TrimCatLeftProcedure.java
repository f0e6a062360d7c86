/*
 * Scrolls the trim-category row one step left by decrementing trimCatIndex and syncing the player
 * variables, stopping at zero.
 */
package net.mcreator.cosmetics.procedures;

import net.mcreator.cosmetics.network.CosmeticsModVariables;
import net.minecraft.world.entity.Entity;

public class TrimCatLeftProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Without the capability, the check reads a fresh default PlayerVariables and ifPresent
		// skips the write, so nothing changes.
		if ((entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CosmeticsModVariables.PlayerVariables())).trimCatIndex > 0) {
			double nextIndex = (entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CosmeticsModVariables.PlayerVariables())).trimCatIndex - 1;
			entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.trimCatIndex = nextIndex;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
