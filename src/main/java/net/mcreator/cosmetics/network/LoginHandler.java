/*
 * Server-side login handling that sends each joining ServerPlayer two cached JSON files, then a
 * welcome packet. sendCosmeticDataToPlayer first runs GeneratePlayerFilesProcedure for the player,
 * then reads the shared cosmetics file and the player's owned file. Each file is re-serialised
 * through Gson, and each one that was read is sent as its own packet on PacketHandler.CHANNEL.
 */
package net.mcreator.cosmetics.network;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import net.mcreator.cosmetics.CosmeticsManager;
import net.mcreator.cosmetics.procedures.GeneratePlayerFilesProcedure;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * Subscribed on the Forge event bus so every login pushes cosmetics data and the welcome text to
 * that player.
 */
@Mod.EventBusSubscriber
public class LoginHandler {

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only ServerPlayer instances get packets, since the sends need a ServerPlayer target.
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            sendCosmeticDataToPlayer(serverPlayer);
            // Sent after the data packets, on the same channel and to the same player.
            PacketHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new ShowWelcomeMessagePacket());
        }
    }

    public static void sendCosmeticDataToPlayer(ServerPlayer serverPlayer) {
        // Runs before the existence checks below, so the files are checked only after it returns.
        GeneratePlayerFilesProcedure.execute(serverPlayer);
        File serverCosmeticsFile = new File(CosmeticsManager.getServerDirectory(), CosmeticsManager.getServerCosmeticLocation());
        // Example: if m_20149_() returns "12ab-34cd", the file read is
        // core/cosmetics/playerdata/owned-12ab34cd.json.
        File playerCosmeticsFile = new File(CosmeticsManager.getServerDirectory(), "core/cosmetics/playerdata/owned-" + serverPlayer.m_20149_().replace("-", "") + ".json");
        String jsonData = null;
        String playerCache = null;

        if (serverCosmeticsFile.exists()) {
            try (BufferedReader reader = new BufferedReader(new FileReader(serverCosmeticsFile))) {
                // Parsing and then calling toString sends a compact one-line form of the JSON, not
                // the raw file text. An IOException leaves jsonData null, so its packet is
                // skipped.
                JsonObject jsonObject = JsonParser.parseReader(reader).getAsJsonObject();
                jsonData = jsonObject.toString();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (playerCosmeticsFile.exists()) {
            try (BufferedReader reader = new BufferedReader(new FileReader(playerCosmeticsFile))) {
                JsonObject jsonObject = JsonParser.parseReader(reader).getAsJsonObject();
                playerCache = jsonObject.toString();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Each packet depends only on its own file, so either can be sent without the other.
        if (jsonData != null) {
            PacketHandler.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> serverPlayer),
                    new CosmeticPacket(jsonData)
            );
        }

        if (playerCache != null) {
            PacketHandler.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> serverPlayer),
                    new CosmeticCachePlayerPacket(playerCache)
            );
        }
    }
}
