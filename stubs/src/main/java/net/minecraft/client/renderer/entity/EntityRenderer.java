// Stand-in for the game (Minecraft 1.20.1), not its code: draws an entity; the base part draws its name tag.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.eventbus.api.Event;

public abstract class EntityRenderer<T extends Entity> {
	protected EntityRenderer(EntityRendererProvider.Context context) {
	}

	public abstract ResourceLocation getTextureLocation(T entity);

	/** render: the name tag, unless a handler denies it; the client's own player shows none. */
	public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		RenderNameTagEvent event = new RenderNameTagEvent(entity, this);
		MinecraftForge.EVENT_BUS.post(event);
		if (event.getResult() != Event.Result.DENY && (event.getResult() == Event.Result.ALLOW || entity != Minecraft.m_91087_().f_91074_))
			standin.RecordingBuffers.nameTag(buffer, entity);
	}
}
