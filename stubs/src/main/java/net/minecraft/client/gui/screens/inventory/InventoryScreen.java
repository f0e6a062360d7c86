// Stand-in for the game (Minecraft 1.20.1), not its code: draws an entity in a screen, turned by the angles given.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;

public class InventoryScreen {
	public static void renderEntityInInventoryFollowsAngle(GuiGraphics guiGraphics, int x, int y, int scale, float angleXComponent, float angleYComponent, LivingEntity entity) {
		guiGraphics.record("entity at " + x + "," + y + " scale " + scale);
		float yRot = entity.m_146908_();
		// Only yRot turns; the game also sets pitch and head.
		entity.setYRot(180.0F + angleXComponent * 40.0F);
		PoseStack poseStack = new PoseStack();
		poseStack.m_85836_();
		poseStack.m_85841_(scale, scale, -scale);
		Minecraft.m_91087_().m_91290_().render(entity, 1.0F, poseStack, guiGraphics.bufferSource(), 15728880);
		poseStack.m_85849_();
		entity.setYRot(yRot);
	}
}
