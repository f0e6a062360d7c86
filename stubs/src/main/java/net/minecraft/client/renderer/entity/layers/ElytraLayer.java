// Stand-in for the game (Minecraft 1.20.1), not its code: the elytra layer of a renderer.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;

public class ElytraLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
	public ElytraLayer(LivingEntityRenderer<T, M> renderer) {
		super(renderer);
	}
}
