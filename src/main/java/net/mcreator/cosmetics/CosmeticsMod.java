/*
 * Sets up the cosmetics mod: the constructor attaches the menu registry to the mod event bus, and
 * the class holds the network channel plus a counter that gives each added message the next id.
 */
package net.mcreator.cosmetics;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.mcreator.cosmetics.init.CosmeticsModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("cosmetics")
public class CosmeticsMod {
	public static final Logger LOGGER = LogManager.getLogger(CosmeticsMod.class);
	public static final String MODID = "cosmetics";

	public CosmeticsMod() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		CosmeticsModMenus.REGISTRY.register(bus);
	}

	/**
	 * Both version predicates compare against this exact string, so a peer sending any other value
	 * is refused on this channel.
	 */
	private static final String PROTOCOL_VERSION = "1";
	/**
	 * Carries the GUI button, keybind and player-variable messages; the cosmetics data packets use
	 * PacketHandler.CHANNEL instead.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	private static int messageID = 0;

	/**
	 * Ids follow call order: the first call gets 0, the next 1, and so on. Both sides must add the
	 * same types in the same order for their ids to match.
	 */
	public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		messageID++;
	}
}
