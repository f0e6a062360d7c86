/*
 * Calls m_6842_(true), stores backpack_brown2 as the persistent displayCosmetic value and returns
 * the same entity; null gives null.
 */
package net.mcreator.cosmetics.procedures;

import net.minecraft.world.entity.Entity;

public class TestRenderProcedure {
	public static Entity execute(Entity entity) {
		if (entity == null)
			return null;
		entity.m_6842_(true);
		entity.getPersistentData().m_128359_("displayCosmetic", "backpack_brown2");
		return entity;
	}
}
