// Stand-in for the game (Minecraft 1.20.1), not its code: the cape layer of a player renderer.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;

public class CapeLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
	public CapeLayer(LivingEntityRenderer<T, M> renderer) {
		super(renderer);
	}
}
