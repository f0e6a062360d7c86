package net.mcreator.cosmetics.procedures;

import java.io.File;

import net.minecraft.world.entity.Entity;

public class TestRender2Procedure {
	public static Entity execute(Entity entity) {
		// Null input yields null, so callers must check the result.
		if (entity == null)
			return null;
		Entity _setval = null;
		File assetsDir = new File("");
		File modelsDir = new File("");
		_setval = entity;
		// Writes an empty displayCosmetic value onto the passed entity itself.
		_setval.getPersistentData().m_128359_("displayCosmetic", "");
		return _setval;
	}
}
