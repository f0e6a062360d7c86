/*
 * Carries a button press from the trim selector screen to the server as a button id plus a block
 * position. The handler queues handleButtonAction on the server thread with the sending player.
 * Ids map to rotation, paging, category and slot procedures, and id 21 reopens the cosmetics
 * selector through OpenCosmeticScreenProcedure.
 */
package net.mcreator.cosmetics.network;

import java.util.function.Supplier;

import net.mcreator.cosmetics.CosmeticsMod;
import net.mcreator.cosmetics.procedures.DisplayEntityRotateLeftProcedure;
import net.mcreator.cosmetics.procedures.DisplayEntityRotateRightProcedure;
import net.mcreator.cosmetics.procedures.OpenCosmeticScreenProcedure;
import net.mcreator.cosmetics.procedures.TrimCatLeftProcedure;
import net.mcreator.cosmetics.procedures.TrimCatRightProcedure;
import net.mcreator.cosmetics.procedures.TrimCatSelectButtonProcedure;
import net.mcreator.cosmetics.procedures.TrimLeftProcedure;
import net.mcreator.cosmetics.procedures.TrimRightProcedure;
import net.mcreator.cosmetics.procedures.TrimSelectButtonProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TrimSelectorButtonMessage {
	private final int buttonID, x, y, z;

	public TrimSelectorButtonMessage(FriendlyByteBuf buffer) {
		// The read order must match buffer(): id, x, y, z.
		this.buttonID = buffer.readInt();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
	}

	public TrimSelectorButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void buffer(TrimSelectorButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	public static void handler(TrimSelectorButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// Runs later on the main thread; the packet is marked handled right after queuing.
		context.enqueueWork(() -> handleButtonAction(context.getSender(), message.buttonID, message.x, message.y, message.z));
		context.setPacketHandled(true);
	}

	/**
	 * Ids follow TrimSelectorScreen: rotation, trim category paging, trim paging, the three
	 * category tabs (6-8), the twelve trim slots (9-20) and the way back to the cosmetics selector.
	 */
	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		// Only id 21 uses the world and the coordinates.
		Level world = entity.m_9236_();
		// Ids 0 and 1 call the same rotation procedures as ids 35 and 36 of the cosmetics
		// selector. Category ids are shifted by 6 and slot ids by 9, so id 7 picks trim category 1
		// and id 14 picks trim slot 5. Ids outside 0 to 21 do nothing.
		if (buttonID == 0)
			DisplayEntityRotateLeftProcedure.execute(entity);
		else if (buttonID == 1)
			DisplayEntityRotateRightProcedure.execute(entity);
		else if (buttonID == 2)
			TrimCatLeftProcedure.execute(entity);
		else if (buttonID == 3)
			TrimCatRightProcedure.execute(entity);
		else if (buttonID == 4)
			TrimLeftProcedure.execute(entity);
		else if (buttonID == 5)
			TrimRightProcedure.execute(entity);
		else if (buttonID >= 6 && buttonID <= 8)
			TrimCatSelectButtonProcedure.execute(entity, buttonID - 6);
		else if (buttonID >= 9 && buttonID <= 20)
			TrimSelectButtonProcedure.execute(entity, buttonID - 9);
		else if (buttonID == 21)
			OpenCosmeticScreenProcedure.execute(world, x, y, z, entity);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		// Registered at common setup through the same helper the other messages use.
		CosmeticsMod.addNetworkMessage(TrimSelectorButtonMessage.class, TrimSelectorButtonMessage::buffer, TrimSelectorButtonMessage::new, TrimSelectorButtonMessage::handler);
	}
}
