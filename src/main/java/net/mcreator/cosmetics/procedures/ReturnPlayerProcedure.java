package net.mcreator.cosmetics.procedures;

import net.minecraft.world.entity.Entity;

/**
 * Returns the same entity, marked with the "displayPlayer" flag for display use.
 */
public class ReturnPlayerProcedure {
	public static Entity execute(Entity entity) {
		if (entity == null)
			return null;
		Entity newEntity = null;
		newEntity = entity;
		newEntity.m_20260_(true);
		newEntity.getPersistentData().m_128379_("displayPlayer", true);
		return newEntity;
	}
}
