/*
 * Builds a fixed default catalog of cosmetics and writes it as pretty-printed JSON to
 * core/cosmetics/server_cosmetics.json under the directory returned by the current server's
 * m_6237_(), replacing whatever the file held before. execute first makes sure the parent folders
 * exist, then fills one JSON object per category (Hats, Backpacks, Belts, Capes, Elytras) through
 * a per-category helper that adds a single entry keyed by cosmetic id. Hats, backpacks and belts
 * get a one-element Models array naming a texture and a model class, while capes and elytras put
 * the texture location directly on the entry.
 */
package net.mcreator.cosmetics.procedures;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import net.minecraftforge.server.ServerLifecycleHooks;

public class GenerateServerFilesProcedure {
    public static void execute() {
        File serverDir = ServerLifecycleHooks.getCurrentServer().m_6237_();
        // The same relative path is what GiveCosmeticProcedure reads, though that class resolves
        // it against FMLPaths.GAMEDIR rather than this server directory.
        File cosmeticsFile = new File(serverDir, "core/cosmetics/server_cosmetics.json");
        
        // Creating the parent directories is the step that matters here: FileWriter below can
        // create a missing file but not missing folders, so without mkdirs the write would fail. A
        // failure in this block is only printed, and the method still goes on to the write.
        if (!cosmeticsFile.exists()) {
            try {
                cosmeticsFile.getParentFile().mkdirs();
                cosmeticsFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Keys of rootJson and of each category keep the order of the add calls, and Gson writes
        // them in that order, so the file lists Hats first and Elytras last.
        JsonObject rootJson = new JsonObject();
        
        JsonObject hatsJson = new JsonObject();
        // The numbers after the texture file name map in order to GuiAlignX, GuiAlignY, GuiScale,
        // GuiRotation and GuiPitch, so this hat gets 0, 30, 1, 1.4 and -1.0.
        addHat(hatsJson, "default-facemask-green", "facemask_green.png", 0, 30, 1, 1.4f, -1.0f);
        addHat(hatsJson, "default-brown-hat", "hat_brown.png", -1, 15, -12, 1.4f, -1.0f);
        rootJson.add("Hats", hatsJson);

        JsonObject backpacksJson = new JsonObject();
        addBackpack(backpacksJson, "backpack_brown2", "backpack_brown.png", 0, 20, 1, -8.0f, -0.50f);
        rootJson.add("Backpacks", backpacksJson);

        JsonObject beltsJson = new JsonObject();
        addBelt(beltsJson, "default-travellers-belt", "belt_traveller.png", 0, 17, 0, 1.2f, 0.0f);
        rootJson.add("Belts", beltsJson);

        JsonObject capesJson = new JsonObject();
        addCape(capesJson, "customcosmetics-cape", "cape-cosmetics.png", 4, 6, -5, -7.0f, -1.0f);
        rootJson.add("Capes", capesJson);

        JsonObject elytrasJson = new JsonObject();
        // addElytra takes scale as a float, so here 1 and 1 are the alignment values, -10.0 is
        // GuiScale, and the texture resolves under textures/capes to the same file the cape uses.
        addElytra(elytrasJson, "customcosmetics-elytra", "cape-cosmetics.png", 1, 1, -10.0f, -7.5f, -1.0f);
        rootJson.add("Elytras", elytrasJson);

        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        // FileWriter opens in overwrite mode, so every call leaves the file holding exactly these
        // five categories; try-with-resources closes the writer even when serialization throws.
        try (FileWriter writer = new FileWriter(cosmeticsFile)) {
            gson.toJson(rootJson, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts one hat entry into category under id. isFree is stored as the string "true" rather than
     * a JSON boolean, and calling this twice with the same id replaces the earlier entry because
     * JsonObject.add overwrites an existing key.
     */
    private static void addHat(JsonObject category, String id, String texture, int alignX, int alignY, int scale, float rotation, float pitch) {
        JsonObject item = new JsonObject();
        item.addProperty("isFree", "true");
        item.addProperty("modelType", "humanoid");
        item.addProperty("GuiAlignX", alignX);
        item.addProperty("GuiAlignY", alignY);
        item.addProperty("GuiScale", scale);
        item.addProperty("GuiRotation", rotation);
        item.addProperty("GuiPitch", pitch);
        
        JsonArray models = new JsonArray();
        JsonObject model = new JsonObject();
        // The texture file name is appended to a fixed prefix, so "hat_brown.png" becomes
        // "cosmetics:textures/hats/hat_brown.png"; the model class name is stored only as text.
        model.addProperty("location", "cosmetics:textures/hats/" + texture);
        model.addProperty("model_location", "net.mcreator.cosmetics.client.model.Modelhat");
        models.add(model);
        item.add("Models", models);
        
        category.add(id, item);
    }

    /**
     * Same property layout as addHat; only the textures/back folder and the Modelbackpack class
     * name differ.
     */
    private static void addBackpack(JsonObject category, String id, String texture, int alignX, int alignY, int scale, float rotation, float pitch) {
        JsonObject item = new JsonObject();
        item.addProperty("isFree", "true");
        item.addProperty("modelType", "humanoid");
        item.addProperty("GuiAlignX", alignX);
        item.addProperty("GuiAlignY", alignY);
        item.addProperty("GuiScale", scale);
        item.addProperty("GuiRotation", rotation);
        item.addProperty("GuiPitch", pitch);
        
        JsonArray models = new JsonArray();
        JsonObject model = new JsonObject();
        model.addProperty("location", "cosmetics:textures/back/" + texture);
        model.addProperty("model_location", "net.mcreator.cosmetics.client.model.Modelbackpack");
        models.add(model);
        item.add("Models", models);
        
        category.add(id, item);
    }

    /**
     * Same property layout as addHat, with the textures/belts folder and the Modelbelt class name.
     */
    private static void addBelt(JsonObject category, String id, String texture, int alignX, int alignY, int scale, float rotation, float pitch) {
        JsonObject item = new JsonObject();
        item.addProperty("isFree", "true");
        item.addProperty("modelType", "humanoid");
        item.addProperty("GuiAlignX", alignX);
        item.addProperty("GuiAlignY", alignY);
        item.addProperty("GuiScale", scale);
        item.addProperty("GuiRotation", rotation);
        item.addProperty("GuiPitch", pitch);
        
        JsonArray models = new JsonArray();
        JsonObject model = new JsonObject();    
        model.addProperty("location", "cosmetics:textures/belts/" + texture);
        model.addProperty("model_location", "net.mcreator.cosmetics.client.model.Modelbelt");
        models.add(model);
        item.add("Models", models);
        
        category.add(id, item);
    }

    /**
     * Capes carry no Models array: the texture location sits on the entry itself, prefixed with
     * cosmetics:textures/capes/.
     */
    private static void addCape(JsonObject category, String id, String texture, int alignX, int alignY, int scale, float rotation, float pitch) {
        JsonObject item = new JsonObject();
        item.addProperty("isFree", "true");
        item.addProperty("modelType", "humanoid");
        item.addProperty("location", "cosmetics:textures/capes/" + texture);
        item.addProperty("GuiAlignX", alignX);
        item.addProperty("GuiAlignY", alignY);
        item.addProperty("GuiScale", scale);
        item.addProperty("GuiRotation", rotation);
        item.addProperty("GuiPitch", pitch);
        category.add(id, item);
    }

    /**
     * Unlike the other helpers, scale is a float, so GuiScale is written with a decimal point, for
     * example -10.0 rather than -10.
     */
    private static void addElytra(JsonObject category, String id, String texture, int alignX, int alignY, float scale, float rotation, float pitch) {
        JsonObject item = new JsonObject();
        item.addProperty("isFree", "true");
        item.addProperty("modelType", "humanoid");
        item.addProperty("location", "cosmetics:textures/capes/" + texture); 
        item.addProperty("GuiAlignX", alignX);
        item.addProperty("GuiAlignY", alignY);
        item.addProperty("GuiScale", scale);
        item.addProperty("GuiRotation", rotation);
        item.addProperty("GuiPitch", pitch);
        category.add(id, item);
    }
}
