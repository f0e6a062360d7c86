package net.mcreator.cosmetics.procedures;

import net.mcreator.cosmetics.network.CosmeticsModVariables;
import net.minecraft.world.entity.Entity;

public class TheifProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		String elytra = "cum";
		{
			final String _setval = elytra;
			// Entities without the player-variables capability are skipped, so nothing changes for
			// them.
			entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.playerElytra = _setval;
				// Sync only after assigning, so clients receive the new elytra value.
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
