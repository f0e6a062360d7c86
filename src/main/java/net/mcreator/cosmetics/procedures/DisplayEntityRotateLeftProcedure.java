/*
 * Turns the display entity by adding 30 to DisplayEntityRotation and syncing it. The value is
 * never wrapped, so it keeps growing with each call.
 */
package net.mcreator.cosmetics.procedures;

import net.mcreator.cosmetics.network.CosmeticsModVariables;
import net.minecraft.world.entity.Entity;

public class DisplayEntityRotateLeftProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		{
			// Without the capability the default object is read, and ifPresent below makes no
			// change.
			double _setval = (entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new CosmeticsModVariables.PlayerVariables())).DisplayEntityRotation + 30;
			entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.DisplayEntityRotation = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
