/*
 * Carries the server's cosmetics JSON to the client and saves it as cache.json in the cacheLoc
 * folder under Minecraft.m_91087_().f_91069_. The encode and decode pair is registered in
 * PacketHandler. handle defers the directory and file work to the main thread through enqueueWork
 * and then marks the packet handled. LoginHandler sends this packet before
 * CosmeticCachePlayerPacket.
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

public class CosmeticPacket {
    private final String jsonData;


    /**
     * Matches CosmeticCachePlayerPacket.cacheLoc, so cache.json and cacheplayer.json share a
     * folder. It is public and mutable, so a change affects every later write.
     */
    public static String cacheLoc = "core/cosmetics/cache";

    public CosmeticPacket(String jsonData) {
        this.jsonData = jsonData;
    }

    public static void encode(CosmeticPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.jsonData);
    }

    public static CosmeticPacket decode(FriendlyByteBuf buffer) {
        return new CosmeticPacket(buffer.m_130277_());
    }

    public static void handle(CosmeticPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {

            // The folder is resolved from the client's Minecraft instance, so this handler only
            // makes sense on the receiving client.
            File clientCosmeticsDir = new File(Minecraft.m_91087_().f_91069_, cacheLoc);

            if (!clientCosmeticsDir.exists()) {
                boolean dirCreated = clientCosmeticsDir.mkdirs();
                if (dirCreated) {
                    CosmeticsMod.LOGGER.info("Core directory created.");
                } else {
                    CosmeticsMod.LOGGER.info("Failed to create core directory.");
                }
            }

            File clientCosmeticsFile = new File(clientCosmeticsDir, "cache.json");
            // Goes to standard output in addition to the logger calls below.
            System.out.println("Saving cosmetics file at: " + clientCosmeticsFile.getAbsolutePath());

            try {
                // The created-or-existing result only chooses a log message. The writer that
                // follows truncates and rewrites the file in both cases.
                boolean fileCreated = clientCosmeticsFile.createNewFile();
                if (fileCreated) {
                    CosmeticsMod.LOGGER.info("Cosmetics file created.");
                } else {
                    CosmeticsMod.LOGGER.info("Cosmetics file already exists.");
                }

                try (FileWriter writer = new FileWriter(clientCosmeticsFile)) {
                    writer.write(packet.jsonData);
                    CosmeticsMod.LOGGER.info("Cosmetic data successfully written to file.");
                } catch (IOException e) {
                    CosmeticsMod.LOGGER.info("Error writing cosmetic data to file: " + e.getMessage());
                }
            } catch (IOException e) {
                CosmeticsMod.LOGGER.info("Error creating cosmetics file: " + e.getMessage());
            }
        });
        // Set before the queued work runs, so the write can finish after this method returns.
        context.setPacketHandled(true);
    }
}
