/*
 * Carries a button press from the cosmetics selector screen to the server as four ints: a button
 * id and a block position. The handler queues handleButtonAction on the server thread with the
 * sending player. That method turns the id into a call to one of the selector procedures.
 */
package net.mcreator.cosmetics.network;

import java.util.function.Supplier;

import net.mcreator.cosmetics.CosmeticsMod;
import net.mcreator.cosmetics.procedures.CategoryLeftProcedure;
import net.mcreator.cosmetics.procedures.CategoryRightProcedure;
import net.mcreator.cosmetics.procedures.CategorySelectButtonProcedure;
import net.mcreator.cosmetics.procedures.CosmeticsLeftProcedure;
import net.mcreator.cosmetics.procedures.CosmeticsRightProcedure;
import net.mcreator.cosmetics.procedures.DisplayEntityRotateLeftProcedure;
import net.mcreator.cosmetics.procedures.DisplayEntityRotateRightProcedure;
import net.mcreator.cosmetics.procedures.GuiSelectButtonProcedure;
import net.mcreator.cosmetics.procedures.OpenTrimGuiProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CosmeticsSelectorButtonMessage {
	private final int buttonID, x, y, z;

	public CosmeticsSelectorButtonMessage(FriendlyByteBuf buffer) {
		// Read order must mirror buffer(): id, then x, y and z, 16 bytes in all.
		this.buttonID = buffer.readInt();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
	}

	public CosmeticsSelectorButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void buffer(CosmeticsSelectorButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	public static void handler(CosmeticsSelectorButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// The lambda runs later on the main thread, so the procedures never run on the network
		// thread. The player passed in is the sender of the packet.
		context.enqueueWork(() -> handleButtonAction(context.getSender(), message.buttonID, message.x, message.y, message.z));
		context.setPacketHandled(true);
	}

	/**
	 * Ids 0-23 are the grid slots, 24-30 the category tabs, then cosmetic paging, category paging,
	 * preview rotation and the trims button, as CosmeticsSelectorScreen numbers its buttons.
	 */
	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		// The world and coordinates are passed on only for id 37; the other procedures act on the
		// player alone.
		Level world = entity.m_9236_();
		// Slot ids pass through unchanged, so id 5 reaches GuiSelectButtonProcedure as 5. Tab ids
		// are shifted by 24, so id 26 selects category 2. Ids below 0 or above 37 match no branch
		// and do nothing.
		if (buttonID >= 0 && buttonID <= 23)
			GuiSelectButtonProcedure.execute(entity, buttonID);
		else if (buttonID >= 24 && buttonID <= 30)
			CategorySelectButtonProcedure.execute(entity, buttonID - 24);
		else if (buttonID == 31)
			CosmeticsLeftProcedure.execute(entity);
		else if (buttonID == 32)
			CosmeticsRightProcedure.execute(entity);
		else if (buttonID == 33)
			CategoryLeftProcedure.execute(entity);
		else if (buttonID == 34)
			CategoryRightProcedure.execute(entity);
		else if (buttonID == 35)
			DisplayEntityRotateLeftProcedure.execute(entity);
		else if (buttonID == 36)
			DisplayEntityRotateRightProcedure.execute(entity);
		else if (buttonID == 37)
			OpenTrimGuiProcedure.execute(world, x, y, z, entity);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		// Registered during common setup on the mod bus, through the same helper the other
		// messages of this mod use.
		CosmeticsMod.addNetworkMessage(CosmeticsSelectorButtonMessage.class, CosmeticsSelectorButtonMessage::buffer, CosmeticsSelectorButtonMessage::new, CosmeticsSelectorButtonMessage::handler);
	}
}
