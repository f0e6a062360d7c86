/*
 * Resets the player's trimIndex and trimCatIndex to zero, syncing after each, and then opens the
 * TrimSelector menu through NetworkHooks. The menu opens only when the entity is a ServerPlayer,
 * at the block position built from x, y and z. Any other entity only gets the resets.
 */
package net.mcreator.cosmetics.procedures;

import io.netty.buffer.Unpooled;

import net.mcreator.cosmetics.network.CosmeticsModVariables;
import net.mcreator.cosmetics.world.inventory.TrimSelectorMenu;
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

public class OpenTrimGuiProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
			double newTrimIndex = 0;
		// Each reset runs in its own capability lookup and sync, so two syncs are sent, and
		// neither runs when the capability is absent.
		entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
	        capability.trimIndex = newTrimIndex;
			capability.syncPlayerVariables(entity);
		});
		
		double newTrimCatIndex = 0;
		entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
	        capability.trimCatIndex = newTrimCatIndex;
			capability.syncPlayerVariables(entity);
		});
		
		if (entity instanceof ServerPlayer serverPlayer) {
			BlockPos _bpos = BlockPos.m_274561_(x, y, z);
			NetworkHooks.openScreen(serverPlayer, new MenuProvider() {
				@Override
				public Component m_5446_() {
					return Component.m_237113_("TrimSelector");
				}

				@Override
				public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
					// The menu receives a new buffer into which _bpos is passed via m_130064_,
					// matching the position given to openScreen.
					return new TrimSelectorMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
				}
			}, _bpos);
		}
	}
}
