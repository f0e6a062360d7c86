/*
 * Resets the player's cosmeticIndex to zero and syncs it. Then, only for a ServerPlayer, it opens
 * the CosmeticsSelector menu through NetworkHooks at the block position built from x, y and z;
 * other entities get the reset but no screen.
 */
package net.mcreator.cosmetics.procedures;

import io.netty.buffer.Unpooled;

import net.mcreator.cosmetics.network.CosmeticsModVariables;
import net.mcreator.cosmetics.world.inventory.CosmeticsSelectorMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.network.NetworkHooks;

public class OpenCosmeticScreenProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
			double newIndex = 0;
		// With the index at zero, slot clicks handled by GuiSelectButtonProcedure count from the
		// first matching item again.
		entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
	        capability.cosmeticIndex = newIndex;
			capability.syncPlayerVariables(entity);
		});
		
		if (entity instanceof ServerPlayer serverPlayer) {
			BlockPos _bpos = BlockPos.m_274561_(x, y, z);
			NetworkHooks.openScreen(serverPlayer, new MenuProvider() {
				@Override
				public Component m_5446_() {
					return Component.m_237113_("CosmeticsSelector");
				}

				@Override
				public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
					// The menu receives a new buffer into which _bpos is passed via m_130064_, the
					// same position given to openScreen.
					return new CosmeticsSelectorMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
				}
			}, _bpos);
		}
	}
}
