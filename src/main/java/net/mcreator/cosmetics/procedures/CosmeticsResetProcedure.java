/*
 * Clears an entity's active hat and belt by setting both capability fields to an empty string,
 * syncing after each change. If the entity lacks the capability, both updates are skipped without
 * any message.
 */
package net.mcreator.cosmetics.procedures;

import net.mcreator.cosmetics.network.CosmeticsModVariables;
import net.minecraft.world.entity.Entity;

public class CosmeticsResetProcedure {

	public static void execute(Entity entity) {
		if (entity == null)
			return;

		{
			String _setval = "";
			entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.activeHat = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			String _setval = "";
			entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.activeBelt = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
