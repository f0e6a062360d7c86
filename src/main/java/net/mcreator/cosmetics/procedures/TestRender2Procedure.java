/*
 * Writes an empty displayCosmetic value into the entity's persistent data and returns that entity;
 * null gives null.
 */
package net.mcreator.cosmetics.procedures;


import net.minecraft.world.entity.Entity;

public class TestRender2Procedure {
	public static Entity execute(Entity entity) {
		if (entity == null)
			return null;
		entity.getPersistentData().m_128359_("displayCosmetic", "");
		return entity;
	}
}
