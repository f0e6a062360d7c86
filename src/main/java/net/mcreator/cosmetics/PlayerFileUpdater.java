/*
 * Grants free cosmetics by merging the server's cosmetics list into one player's owned-cosmetics
 * file. execute loads both files, adds any missing server category to the player data, and asks
 * updateCosmeticCategory to update each category. The file is rewritten only when some category
 * reports a change. For trimmed cosmetics the player's array is rebuilt as the kept non-free trims
 * followed by the free trims in server order. Plain free cosmetics get a new entry or have missing
 * RGB keys appended. isTrue accepts booleans as well as the strings "true" and "1" as flags.
 */
package net.mcreator.cosmetics;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.server.ServerLifecycleHooks;

public class PlayerFileUpdater {

    public static void execute(Entity entity) {
        if (entity == null) return;
        // Requires a running server; the player file name is the entity's UUID string with hyphens
        // removed.
        File serverDir = ServerLifecycleHooks.getCurrentServer().m_6237_();
        File serverFile = new File(serverDir, "core/cosmetics/server_cosmetics.json");
        File playerFile = new File(serverDir, "/core/cosmetics/playerdata/owned-" + entity.m_20149_().replace("-", "") + ".json");
        // Neither file is created here, so a player without an owned file is skipped.
        if (!serverFile.exists() || !playerFile.exists()) return;
        try {
            JsonObject serverData = readJsonFile(serverFile);
            JsonObject playerData = readJsonFile(playerFile);
            boolean updatedCosmetics = false;
            for (String category : serverData.keySet()) {
                // The category must exist first, because updateCosmeticCategory returns false when
                // the player lacks it. An added empty category on its own does not mark the data
                // as changed.
                if (!playerData.has(category)) playerData.add(category, new JsonObject());
                if (updateCosmeticCategory(category, serverData, playerData)) updatedCosmetics = true;
            }
            if (updatedCosmetics) {
                // Writes compact JSON via toString, whereas RemoveCosmetic writes the same file
                // pretty-printed.
                try (FileWriter writer = new FileWriter(playerFile)) {
                    writer.write(playerData.toString());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static JsonObject readJsonFile(File file) throws IOException {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            JsonElement jsonElement = JsonParser.parseReader(reader);
            // Any top level that is not an object becomes an empty object, so execute never sees
            // null.
            return jsonElement.isJsonObject() ? jsonElement.getAsJsonObject() : new JsonObject();
        }
    }

    private static boolean updateCosmeticCategory(String category, JsonObject serverData, JsonObject playerData) {
        boolean madeUpdates = false;
        if (!serverData.has(category) || !playerData.has(category)) return false;
        JsonObject serverCategory = serverData.getAsJsonObject(category);
        JsonObject playerCategory = playerData.getAsJsonObject(category);

        for (String key : serverCategory.keySet()) {
            JsonObject serverCosmetic = serverCategory.getAsJsonObject(key);
            boolean isFree = serverCosmetic.has("isFree") && isTrue(serverCosmetic.get("isFree"));

            // Trimmed cosmetics change only when the cosmetic itself is free; a non-free cosmetic
            // keeps its trims untouched even if some of them are free.
            if (serverCosmetic.has("trims")) {
                List<String> orderedFreeTrims = getOrderedFreeTrims(serverCosmetic);
                if (isFree) {
                    JsonArray playerTrims = new JsonArray();
                    if (playerCategory.has(key)) {
                        JsonElement existingValue = playerCategory.get(key);
                        if (existingValue.isJsonArray()) {
                            for (JsonElement element : existingValue.getAsJsonArray()) {
                                String existingTrim = element.getAsString();
                                // Drops "false" markers and free trims so the free ones are
                                // appended once, in server order. For example,
                                // ["false","gold","silver"] with free trims [silver, iron] becomes
                                // ["gold","silver","iron"].
                                if (!existingTrim.equals("false") && !orderedFreeTrims.contains(existingTrim)) {
                                    playerTrims.add(existingTrim);
                                }
                            }
                        }
                    }
                    for (String trim : orderedFreeTrims) {
                        playerTrims.add(trim);
                    }
                    // JsonArray equality compares elements in order, so a reordering alone counts
                    // as a change.
                    if (!playerCategory.has(key) || !playerCategory.get(key).equals(playerTrims)) {
                        playerCategory.add(key, playerTrims);
                        madeUpdates = true;
                    }
                }
            } else if (isFree) {
                boolean hasRGB = serverCosmetic.has("hasRGB") && isTrue(serverCosmetic.get("hasRGB"));

                // A new entry gets every key of freeRGB in object order, or the single marker
                // "false" when the cosmetic has no free colours.
                if (!playerCategory.has(key)) {
                    if (hasRGB && serverCosmetic.has("freeRGB")) {
                        JsonObject freeRGB = serverCosmetic.getAsJsonObject("freeRGB");
                        JsonArray rgbKeys = new JsonArray();
                        for (String rgbKey : freeRGB.keySet()) {
                            rgbKeys.add(rgbKey);
                        }
                        playerCategory.add(key, rgbKeys);
                    } else {
                        JsonArray falseArray = new JsonArray();
                        falseArray.add("false");
                        playerCategory.add(key, falseArray);
                    }
                    madeUpdates = true;
                } else if (hasRGB && serverCosmetic.has("freeRGB")) {
                    JsonObject freeRGB = serverCosmetic.getAsJsonObject("freeRGB");
                    JsonArray playerRGBs = playerCategory.get(key).getAsJsonArray();

                    for (String rgbKey : freeRGB.keySet()) {
                        boolean hasColor = false;
                        for (JsonElement element : playerRGBs) {
                            if (element.getAsString().equals(rgbKey)) {
                                hasColor = true;
                                break;
                            }
                        }
                        if (!hasColor) {
                            playerRGBs.add(rgbKey);
                            madeUpdates = true;
                        }
                    }
                }
            }
        }
        return madeUpdates;
    }

    /**
     * Flattens the trims array of layer objects, where each layer name maps to an object keyed by
     * trim id. Free ids are collected in array, layer and key order, and an id that is free in two
     * layers appears twice.
     */
    private static List<String> getOrderedFreeTrims(JsonObject serverCosmetic) {
    	List<String> orderedTrims = new ArrayList<>();
        JsonArray trimLayers = serverCosmetic.getAsJsonArray("trims");
        for (JsonElement layerElement : trimLayers) {
            JsonObject layer = layerElement.getAsJsonObject();
            for (String layerName : layer.keySet()) {
                JsonObject trimLayer = layer.getAsJsonObject(layerName);
                for (String trimId : trimLayer.keySet()) {
                    JsonObject trimData = trimLayer.getAsJsonObject(trimId);
                    if (trimData.has("isFree") && isTrue(trimData.get("isFree"))) {
                        orderedTrims.add(trimId);
                    }
                }
            }
        }
        
        return orderedTrims;
    }

    private static boolean isTrue(JsonElement element) {
        if (element == null) {
            return false;
        }
        // Primitives count as true only as "true" in any case or "1": boolean true and the number
        // 1 pass, while 1.0 and "yes" do not.
        if (element.isJsonPrimitive()) {
            String value = element.getAsString();
            return "true".equalsIgnoreCase(value) || "1".equals(value);
        }
        if (element.isJsonObject() || element.isJsonArray()) {
            return false; 
        }
        return element.getAsBoolean();
    }
}
