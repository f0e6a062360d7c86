/*
 * Moves the cosmetic list back one page of 24 by lowering cosmeticIndex, never below 0, and syncs
 * the variables; when the index is already 0, nothing happens.
 */
package net.mcreator.cosmetics.procedures;

import net.mcreator.cosmetics.network.CosmeticsModVariables;
import net.minecraft.world.entity.Entity;

public class CosmeticsLeftProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if ((entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new CosmeticsModVariables.PlayerVariables())).cosmeticIndex > 0) {
			{
				// Example: 30 becomes 6, and 10 is clamped to 0.
				double _setval = Math.max((entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new CosmeticsModVariables.PlayerVariables())).cosmeticIndex - 24, 0);
				entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.cosmeticIndex = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}
}
