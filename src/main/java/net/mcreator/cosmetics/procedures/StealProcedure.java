/*
 * Logs the entity's current displayCosmetic value from persistent data at info level; a null
 * entity is ignored.
 */
package net.mcreator.cosmetics.procedures;

import net.mcreator.cosmetics.CosmeticsMod;
import net.minecraft.world.entity.Entity;

public class StealProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		CosmeticsMod.LOGGER.info(entity.getPersistentData().m_128461_("displayCosmetic"));
	}
}
