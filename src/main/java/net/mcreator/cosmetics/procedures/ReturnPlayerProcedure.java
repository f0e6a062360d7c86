/*
 * Calls m_20260_(true) on the entity, sets its displayPlayer flag, and returns it; a null entity
 * returns null.
 */
package net.mcreator.cosmetics.procedures;

import net.minecraft.world.entity.Entity;

public class ReturnPlayerProcedure {
	public static Entity execute(Entity entity) {
		if (entity == null)
			return null;
		entity.m_20260_(true);
		entity.getPersistentData().m_128379_("displayPlayer", true);
		return entity;
	}
}
