// Stand-in for the game (Minecraft 1.20.1), not its code: draws a living entity's model into the buffer of its render type.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

import standin.RecordingBuffers;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
	protected M model;
	protected final List<RenderLayer<T, M>> layers = new ArrayList<>();

	protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
		super(context);
		this.model = model;
	}

	/** getModel */
	public M m_7200_() {
		return model;
	}

	/** getRenderType */
	protected RenderType m_7225_(T entity, boolean bodyVisible, boolean translucent, boolean glowing) {
		return RenderType.m_110473_(getTextureLocation(entity));
	}

	/** render: poses the model for the entity, draws it, then the name tag. */
	@Override
	public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		model.m_6973_(entity, 0.0F, 0.0F, 0.0F, entity.m_146908_() - entityYaw, 0.0F);
		VertexConsumer consumer = buffer.m_6299_(m_7225_(entity, true, false, false));
		RecordingBuffers.model(consumer, model);
		model.m_7695_(poseStack, consumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
		// Render layers are never drawn here; the game draws each after the model.
		super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
	}
}
