/*
 * Carries a key event from client to server as two ints, a type and pressedms. The handler queues
 * pressAction on the main thread with the sending player, and pressAction hands the player's level
 * and exact position to OpenCosmeticScreenProcedure.
 */
package net.mcreator.cosmetics.network;

import java.util.function.Supplier;

import net.mcreator.cosmetics.CosmeticsMod;
import net.mcreator.cosmetics.procedures.OpenCosmeticScreenProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class OpenCosmeticsKeybindMessage {
	int type, pressedms;

	public OpenCosmeticsKeybindMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	public OpenCosmeticsKeybindMessage(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
		this.pressedms = buffer.readInt();
	}

	/**
	 * Writes type and then pressedms, the order in which the buffer constructor reads them.
	 */
	public static void buffer(OpenCosmeticsKeybindMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	public static void handler(OpenCosmeticsKeybindMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// The queued lambda does the work later on the main thread; the handler itself only marks
		// the packet handled.
		context.enqueueWork(() -> pressAction(context.getSender(), message.type, message.pressedms));
		context.setPacketHandled(true);
	}

	/**
	 * Type 0 is the key press; the screen itself opens only for the server copy of the player.
	 */
	public static void pressAction(Player entity, int type, int pressedms) {
		Level world = entity.m_9236_();
		// The coordinates are the player's exact double position, not a block position.
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		// Any type other than 0 is ignored.
		if (type == 0) {
			OpenCosmeticScreenProcedure.execute(world, x, y, z, entity);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		CosmeticsMod.addNetworkMessage(OpenCosmeticsKeybindMessage.class, OpenCosmeticsKeybindMessage::buffer, OpenCosmeticsKeybindMessage::new, OpenCosmeticsKeybindMessage::handler);
	}
}
