/*
 * Clears the player's lastSelectedCosmetic and syncs the player variables; RenderTrimSlotProcedure
 * then shows every slot as locked. Without the capability, nothing changes.
 */
package net.mcreator.cosmetics.procedures;

import net.mcreator.cosmetics.network.CosmeticsModVariables;
import net.minecraft.world.entity.Entity;

public class TheftProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.lastSelectedCosmetic = "";
			capability.syncPlayerVariables(entity);
		});
	}
}
