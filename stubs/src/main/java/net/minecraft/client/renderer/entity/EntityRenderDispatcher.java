// Stand-in for the game (Minecraft 1.20.1), not its code: picks each entity's renderer and draws the entity, posting the render events around it.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

public class EntityRenderDispatcher {
	private final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();
	private final Map<String, PlayerRenderer> playerRenderers = new HashMap<>();

	/** getItemInHandRenderer */
	public ItemInHandRenderer m_234586_() {
		return itemInHandRenderer;
	}

	/** Players are the only entities drawn here. */
	public PlayerRenderer getRenderer(LivingEntity entity) {
		// Non-players throw here; the game renders every entity type.
		if (!(entity instanceof AbstractClientPlayer player))
			throw new IllegalArgumentException("No renderer for " + entity);
		Minecraft mc = Minecraft.m_91087_();
		return playerRenderers.computeIfAbsent(player.m_108564_(), model -> new PlayerRenderer(
				new EntityRendererProvider.Context(this, mc.m_91291_(), mc.m_91289_(), itemInHandRenderer, mc.m_91098_(), mc.m_167973_(), mc.f_91062_), model.equals("slim")));
	}

	/**
	 * As the game does: all player parts are shown again, RenderLivingEvent.Pre is posted, and
	 * unless a handler cancels it the renderer draws the entity and RenderLivingEvent.Post follows.
	 */
	public void render(LivingEntity entity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		PlayerRenderer renderer = getRenderer(entity);
		AbstractClientPlayer player = (AbstractClientPlayer) entity;
		PlayerModel<AbstractClientPlayer> model = renderer.m_7200_();
		model.setAllVisible(true);
		if (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(player, renderer, partialTick, poseStack, buffer, packedLight)))
			return;
		// Yaw is passed as it stands; the game interpolates it by the partial tick.
		renderer.m_7392_(player, player.m_146908_(), partialTick, poseStack, buffer, packedLight);
		MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(player, renderer, partialTick, poseStack, buffer, packedLight));
	}
}
