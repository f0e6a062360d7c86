/*
 * Grants a cosmetic, optionally with trims, to a player named in a command, keeps ownership in a
 * per-player JSON file and pushes the whole updated content to that player's client. execute reads
 * the command arguments and, when random is set, picks one unowned trim from a comma-separated
 * pool; processCosmeticGrant then loads the player file, finds the cosmetic's category in
 * server_cosmetics.json, merges the trims, reorders them to follow the server's trim declarations,
 * writes the file and sends a CosmeticCachePlayerPacket. The server catalog is reread from disk on
 * each lookup, so edits to it apply on the next call. Owned entries map a cosmetic name to an
 * array of trim ids, or to ["false"] when owned without trims.
 */
package net.mcreator.cosmetics.procedures;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import net.mcreator.cosmetics.network.CosmeticCachePlayerPacket;
import net.mcreator.cosmetics.network.PacketHandler;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.PacketDistributor;

public class GiveCosmeticProcedure {
    /**
     * Both paths are fixed once, at class load, from FMLPaths.GAMEDIR. Nothing in this class
     * creates the playerdata directory, so it must exist before a grant can be written.
     */
    private static final Path SERVER_COSMETICS_PATH = Paths.get(FMLPaths.GAMEDIR.get().toString(), "core", "cosmetics", "server_cosmetics.json");
    private static final Path PLAYER_DATA_DIR = Paths.get(FMLPaths.GAMEDIR.get().toString(), "core", "cosmetics", "playerdata");
    /**
     * Pretty printing applies to the saved player file only; the packet is built from the compact
     * toString form.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static void execute(CommandContext<CommandSourceStack> arguments) {
        try {
            Entity player = EntityArgument.m_91474_(arguments, "player");
            String cosmeticName = StringArgumentType.getString(arguments, "cosmetic");
            String trimNames = "";
            boolean randomTrim = false;

            // trims and random are optional arguments, and the getters throw
            // IllegalArgumentException when the command form lacks them. If trims is given without
            // random, trimNames keeps the value already read and randomTrim stays false, because
            // the exception comes after the first assignment.
            try {
                trimNames = StringArgumentType.getString(arguments, "trims");
                randomTrim = BoolArgumentType.getBool(arguments, "random");
            } catch (IllegalArgumentException ignored) { }

            // With random set, trims is a pool rather than a list to grant: for the pool "red,
            // blue" and an owned "red", only "blue" can be picked, and exactly one trim is
            // granted.
            if (randomTrim && !trimNames.isEmpty()) {
                List<String> availableTrims = Arrays.stream(trimNames.split(",")).map(String::trim).collect(Collectors.toList());
                String selectedTrim = getRandomUnownedTrim(player, cosmeticName, availableTrims);
                
                // When every pool entry is already owned, the command ends here and nothing is
                // written or sent.
                if (selectedTrim == null) {
                    System.out.println("Player already owns all specified trims");
                    return;
                }
                trimNames = selectedTrim;
            }
            
            processCosmeticGrant(player, cosmeticName, trimNames);
        } catch (CommandSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the pool holds no unowned trim. Pool entries come trimmed of spaces, so
     * "a, b" gives "b", which matches the stored "b".
     */
    private static String getRandomUnownedTrim(Entity player, String cosmeticName, List<String> availableTrims) {
        List<String> ownedTrims = getPlayerOwnedTrims(player, cosmeticName);
        
        List<String> unownedTrims = availableTrims.stream()
                .filter(trim -> !ownedTrims.contains(trim))
                .collect(Collectors.toList());

        if (unownedTrims.isEmpty()) {
            return null;
        }

        Random rand = new Random();
        return unownedTrims.get(rand.nextInt(unownedTrims.size()));
    }

    private static void processCosmeticGrant(Entity player, String cosmeticName, String trimNames) {
        // The file name is the value of m_20149_() with every hyphen removed, so "ab-cd" gives
        // owned-abcd.json; getPlayerOwnedTrims builds the same name and the two must stay in step.
        Path playerFile = PLAYER_DATA_DIR.resolve("owned-" + player.m_20149_().replace("-", "") + ".json");
        JsonObject playerData = new JsonObject();
        
        // A missing file starts from an empty object, but a read failure aborts the grant so an
        // unreadable file is not overwritten with fresh data.
        try {
            if (Files.exists(playerFile)) {
                String content = Files.readString(playerFile);
                playerData = JsonParser.parseString(content).getAsJsonObject();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // Unknown cosmetics are rejected here, before the player data is changed or written.
        String category = findCosmeticCategory(cosmeticName);
        if (category == null) {
            System.out.println("Cosmetic not found in server config: " + cosmeticName);
            return;
        }

        if (!playerData.has(category)) {
            playerData.add(category, new JsonObject());
        }
        
        JsonObject categoryData = playerData.getAsJsonObject(category);
        JsonArray existingData = categoryData.has(cosmeticName) ? 
            categoryData.getAsJsonArray(cosmeticName) : new JsonArray();

        // The "false" marker is left out when collecting current trims, so granting any trim to a
        // cosmetic stored as ["false"] replaces the marker with real trim ids.
        List<String> currentTrims = new ArrayList<>();
        if (existingData.size() > 0) {
            for (int i = 0; i < existingData.size(); i++) {
                String element = existingData.get(i).getAsString();
                if (!element.equals("false")) {
                    currentTrims.add(element);
                }
            }
        }

        // New trims are stripped of spaces and skipped if already owned. Example: server order
        // [red, blue, gold], owned [gold], grant "blue, x" gives currentTrims [gold, blue, x] and
        // the sorted result [blue, gold, x]; trims the server does not declare follow the declared
        // ones in their existing order.
        if (!trimNames.isEmpty()) {
            for (String newTrim : trimNames.split(",")) {
                String trimToAdd = newTrim.trim();
                if (!currentTrims.contains(trimToAdd)) {
                    currentTrims.add(trimToAdd);
                }
            }
            
            List<String> serverTrimOrder = getServerTrimOrder(category, cosmeticName);
            List<String> sortedTrims = new ArrayList<>();
            
            for (String serverTrim : serverTrimOrder) {
                if (currentTrims.contains(serverTrim)) {
                    sortedTrims.add(serverTrim);
                }
            }
            
            for (String remainingTrim : currentTrims) {
                if (!sortedTrims.contains(remainingTrim)) {
                    sortedTrims.add(remainingTrim);
                }
            }
            
            JsonArray newData = new JsonArray();
            for (String trim : sortedTrims) {
                newData.add(trim);
            }
            categoryData.add(cosmeticName, newData);
        } else if (!categoryData.has(cosmeticName)) {
            JsonArray cosmeticData = new JsonArray();
            cosmeticData.add("false");
            categoryData.add(cosmeticName, cosmeticData);
        }

        // The file is written even when nothing changed. The packet carries the whole player
        // object and goes to the target only if it is a ServerPlayer; if the write throws, no
        // packet is sent.
        try {
            Files.writeString(playerFile, GSON.toJson(playerData));
            if (player instanceof ServerPlayer) {
                PacketHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) player),
                    new CosmeticCachePlayerPacket(playerData.toString()));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects trim ids in the order they appear in the cosmetic's trims array, walking each
     * element's layer objects and then their keys; an id listed under several layers counts once,
     * at its first position. A read failure yields an empty list, in which case
     * processCosmeticGrant keeps the player's existing order.
     */
    private static List<String> getServerTrimOrder(String category, String cosmeticName) {
        List<String> trimOrder = new ArrayList<>();
        try {
            String content = Files.readString(SERVER_COSMETICS_PATH);
            JsonObject serverData = JsonParser.parseString(content).getAsJsonObject();
            JsonObject categoryData = serverData.getAsJsonObject(category);
            
            if (categoryData.has(cosmeticName)) {
                JsonObject cosmeticData = categoryData.getAsJsonObject(cosmeticName);
                if (cosmeticData.has("trims")) {
                    JsonArray trimLayers = cosmeticData.getAsJsonArray("trims");
                    for (JsonElement layer : trimLayers) {
                        JsonObject layerObj = layer.getAsJsonObject();
                        for (String layerName : layerObj.keySet()) {
                            JsonObject trimLayer = layerObj.getAsJsonObject(layerName);
                            for (String trimId : trimLayer.keySet()) {
                                if (!trimOrder.contains(trimId)) {
                                    trimOrder.add(trimId);
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            System.out.println("Error reading server cosmetics file: " + e.getMessage());
        }
        return trimOrder;
    }

    /**
     * Reads only: a missing file, an unknown category or a non-array entry gives an empty list,
     * and "false" is excluded, so a cosmetic owned without trims counts as owning none of them.
     */
    private static List<String> getPlayerOwnedTrims(Entity player, String cosmeticName) {
        List<String> ownedTrims = new ArrayList<>();
        Path playerFile = PLAYER_DATA_DIR.resolve("owned-" + player.m_20149_().replace("-", "") + ".json");
        
        if (!Files.exists(playerFile)) {
            return ownedTrims;
        }

        try {
            String content = Files.readString(playerFile);
            JsonObject playerData = JsonParser.parseString(content).getAsJsonObject();
            String category = findCosmeticCategory(cosmeticName);
            
            if (category == null || !playerData.has(category)) {
                return ownedTrims;
            }
            
            JsonObject categoryData = playerData.getAsJsonObject(category);
            if (categoryData.has(cosmeticName)) {
                JsonElement cosmeticElement = categoryData.get(cosmeticName);
                if (cosmeticElement.isJsonArray()) {
                    JsonArray trimArray = cosmeticElement.getAsJsonArray();
                    for (int i = 0; i < trimArray.size(); i++) {
                        String trim = trimArray.get(i).getAsString();
                        if (!trim.equals("false")) {
                            ownedTrims.add(trim);
                        }
                    }
                }
            }
        } catch (IOException e) {
            System.out.println("Error reading player cosmetics file: " + e.getMessage());
        }
        return ownedTrims;
    }

    /**
     * Categories are searched in file order, so a name present in two categories resolves to the
     * earlier one. The catalog is parsed anew on every call, which means a random grant can read
     * it three times, and null comes back both on a read failure and when no category holds the
     * name.
     */
    private static String findCosmeticCategory(String cosmeticName) {
        try {
            String content = Files.readString(SERVER_COSMETICS_PATH);
            JsonObject serverData = JsonParser.parseString(content).getAsJsonObject();
            for (String category : serverData.keySet()) {
                JsonObject categoryData = serverData.getAsJsonObject(category);
                if (categoryData.has(cosmeticName)) {
                    return category;
                }
            }
        } catch (IOException e) {
            System.out.println("Error reading server cosmetics file: " + e.getMessage());
        }
        return null;
    }
}
