/*
 * Sets an entity's stored elytra cosmetic to a fixed string and syncs it; entities without the
 * player-variables capability stay unchanged.
 */
package net.mcreator.cosmetics.procedures;

import net.mcreator.cosmetics.network.CosmeticsModVariables;
import net.minecraft.world.entity.Entity;

public class TheifProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		String elytra = "cum";
		{
			entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.playerElytra = elytra;
				// Sync runs after the assignment, so it sees the new value.
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
