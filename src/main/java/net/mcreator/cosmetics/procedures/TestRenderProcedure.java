package net.mcreator.cosmetics.procedures;

import net.minecraft.world.entity.Entity;

public class TestRenderProcedure {
	public static Entity execute(Entity entity) {
		if (entity == null)
			return null;
		Entity _setval = null;
		_setval = entity;
		_setval.m_6842_(true);
		// The same entity is modified and returned, so displayCosmetic persists on it.
		_setval.getPersistentData().m_128359_("displayCosmetic", "backpack_brown2");
		return _setval;
	}
}
