// Stand-in for the Kleiders player renderer library, not its code: draws any entity model with one texture, posed as the caller set it.
package com.kleiders.kleidersplayerrenderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class KleidersPlayerAnimatedRenderer extends LivingEntityRenderer<LivingEntity, EntityModel<LivingEntity>> implements KleidersIgnoreCancel {
	private final ResourceLocation texture;

	@SuppressWarnings("unchecked")
	public KleidersPlayerAnimatedRenderer(EntityRendererProvider.Context context, ResourceLocation texture, EntityModel model) {
		super(context, (EntityModel<LivingEntity>) model, 0.5F);
		this.texture = texture;
	}

	@Override
	public ResourceLocation getTextureLocation(LivingEntity entity) {
		return texture;
	}

	public void render(AbstractClientPlayer entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
	}
}
