// Stand-in for the game (Minecraft 1.20.1), not its code: the layer definitions that models bake from.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;

public class EntityModelSet {
	public static final ModelLayerLocation PLAYER = new ModelLayerLocation(new ResourceLocation("minecraft", "player"), "main");
	public static final ModelLayerLocation PLAYER_SLIM = new ModelLayerLocation(new ResourceLocation("minecraft", "player_slim"), "main");
	private final Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();

	/**
	 * Only the two player layers are registered here, where the game fills the set with every
	 * entity's layers when resources load.
	 */
	public EntityModelSet() {
		register(PLAYER, LayerDefinition.m_171565_(PlayerModel.createMesh(false), 64, 64));
		register(PLAYER_SLIM, LayerDefinition.m_171565_(PlayerModel.createMesh(true), 64, 64));
	}

	public void register(ModelLayerLocation location, LayerDefinition definition) {
		roots.put(location, definition);
	}

	public ModelPart bakeLayer(ModelLayerLocation location) {
		LayerDefinition definition = roots.get(location);
		if (definition == null)
			throw new IllegalArgumentException("No model for layer " + location);
		return definition.m_171564_();
	}
}
