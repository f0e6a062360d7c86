// Stand-in for Forge (1.20.1), not its code: opens a menu on the server and its screen on the client.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
	public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos) {
		if (player.f_8906_ == null || player.m_9232_())
			return;
		// Forge closes any open menu first and posts PlayerContainerEvent.Open; this stub does
		// neither.
		int windowId = player.nextContainerId();
		AbstractContainerMenu menu = containerSupplier.m_7208_(windowId, player.getInventory(), player);
		player.containerMenu = menu;
		FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer()).m_130064_(pos);
		// The client side of the open-screen message: the menu type's factory reads the position.
		standin.Connection.queue(() -> {
			LocalPlayer client = Minecraft.m_91087_().f_91074_;
			AbstractContainerMenu clientMenu = menu.getType().create(windowId, client.getInventory(), extraData);
			client.containerMenu = clientMenu;
			MenuScreens.create(menu.getType(), clientMenu, client.getInventory(), containerSupplier.m_5446_());
		});
	}
}
