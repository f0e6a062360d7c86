/*
 * Owns the single network channel "cosmetics:main" and registers the three packet types on it,
 * each with its encode, decode and handle methods.
 */
package net.mcreator.cosmetics.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class PacketHandler {



    private static final String PROTOCOL_VERSION = "1.0";
    /**
     * Both accept predicates require the other side to report exactly "1.0", so a peer with a
     * different PROTOCOL_VERSION is rejected.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("cosmetics", "main"),
            () -> PROTOCOL_VERSION,
            version -> PROTOCOL_VERSION.equals(version),
            version -> PROTOCOL_VERSION.equals(version)
    );
    /**
     * Next message id, incremented after each registration.
     */
    private static int id = 0;

    /**
     * Ids follow call order: CosmeticPacket 0, CosmeticCachePlayerPacket 1,
     * ShowWelcomeMessagePacket 2. Both sides must register in this same order for ids to match,
     * and inserting a packet anywhere but the end shifts every id after it.
     */
    public static void registerPackets() {
        System.out.println("Registering Cosmetic Packet Handler");
        CHANNEL.registerMessage(
                id++,
                CosmeticPacket.class,
                CosmeticPacket::encode,
                CosmeticPacket::decode,
                CosmeticPacket::handle
        );

        CHANNEL.registerMessage(
                id++,
                CosmeticCachePlayerPacket.class,
                CosmeticCachePlayerPacket::encode,
                CosmeticCachePlayerPacket::decode,
                CosmeticCachePlayerPacket::handle
        );

        CHANNEL.registerMessage(
                id++,
                ShowWelcomeMessagePacket.class,
                ShowWelcomeMessagePacket::encode,
                ShowWelcomeMessagePacket::decode,
                ShowWelcomeMessagePacket::handle
        );
    }
}
