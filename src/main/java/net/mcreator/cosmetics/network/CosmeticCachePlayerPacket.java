/*
 * Carries one string from server to client and writes it to cacheplayer.json in the cacheLoc
 * folder under Minecraft.m_91087_().f_91069_. encode and decode are the wire pair PacketHandler
 * registers. handle queues the file work with enqueueWork so it runs on the main thread instead of
 * the network thread, then marks the packet handled. LoginHandler sends it with the player's
 * owned-cosmetics JSON.
 */
package net.mcreator.cosmetics.network;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.function.Supplier;

import net.mcreator.cosmetics.CosmeticsMod;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class CosmeticCachePlayerPacket {
    private final String playerData;


    /**
     * Same relative path as CosmeticPacket.cacheLoc, so both cache files land in one folder.
     * Because it is public and non-final, changing it moves where later packets write.
     */
    public static String cacheLoc = "core/cosmetics/cache";


    public CosmeticCachePlayerPacket(String playerData) {
        this.playerData = playerData;

    }

    public static void encode(CosmeticCachePlayerPacket packet, FriendlyByteBuf buffer) {
        // decode must read in the same order encode writes, which here is a single string each
        // way.
        buffer.m_130070_(packet.playerData);
    }

    public static CosmeticCachePlayerPacket decode(FriendlyByteBuf buffer) {
        return new CosmeticCachePlayerPacket(buffer.m_130277_());
    }

    public static void handle(CosmeticCachePlayerPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {

            File clientCosmeticsDir = new File(Minecraft.m_91087_().f_91069_, cacheLoc);

            // A failed mkdirs is only logged, and processing goes on to the file steps below.
            if (!clientCosmeticsDir.exists()) {
                boolean dirCreated = clientCosmeticsDir.mkdirs();
                if (dirCreated) {
                    CosmeticsMod.LOGGER.info("Core directory created.");
                } else {
                    CosmeticsMod.LOGGER.info("Failed to create core directory.");
                }
            }

            File clientCosmeticsFile = new File(clientCosmeticsDir, "cacheplayer.json");

            try {
                // createNewFile only decides which log line is printed. The FileWriter below opens
                // the file either way and replaces its contents, so each packet leaves only the
                // latest data.
                boolean fileCreated = clientCosmeticsFile.createNewFile();
                if (fileCreated) {
                    CosmeticsMod.LOGGER.info("Cosmetics file created.");
                } else {
                    CosmeticsMod.LOGGER.info("Cosmetics file already exists.");
                }

                try (FileWriter writer = new FileWriter(clientCosmeticsFile)) {
                    writer.write(packet.playerData);
                    CosmeticsMod.LOGGER.info("Cosmetic data successfully written to file.");
                } catch (IOException e) {
                    CosmeticsMod.LOGGER.info("Error writing cosmetic data to file: " + e.getMessage());
                }
            } catch (IOException e) {
                CosmeticsMod.LOGGER.info("Error creating cosmetics file: " + e.getMessage());
            }
        });
        // Marked handled at once; the queued write happens later on the main thread.
        context.setPacketHandled(true);
    }
}
