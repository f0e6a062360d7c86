/*
 * Copies the server's cosmetics list into a client-side cache and reads GUI placement values for a
 * named cosmetic from that cache. Each GUI getter calls readCachedCosmeticsFile, which parses
 * cache.json from disk on every call. The getter then scans every category for the cosmetic and
 * its requested key. cacheCosmeticsFileOnClient has to fill the cache first; until it does, every
 * getter returns zero. All paths come from the two static relative strings, which are resolved
 * against either the server directory or the game directory.
 */
package net.mcreator.cosmetics;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CosmeticsManager {	
	/**
	 * Both cache.json and cacheplayer.json live in this folder.
	 */
	private static String CacheLoc = "core/cosmetics/cache/";  //directs to client cache
	/**
	 * The file-management methods resolve this against the server directory, while
	 * getServerCosmeticFile resolves it against the game directory, so the same relative path can
	 * name two different files.
	 */
	private static String ServerCosLoc = "core/cosmetics/server_cosmetics.json"; //server cosmetics list

	
	//GENERIC UTILS
	public static File getServerDirectory() {
	    // With no running server the method falls back to a relative folder named default, which
	    // resolves against the process working directory, so callers still get a File to build
	    // paths on.
	    MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
	    if (server != null) 
	        return server.m_6237_(); 
	    return new File("default"); 
	} 
	public static String getServerCosmeticLocation() {
    	return ServerCosLoc; 
    }
	public static String getServerCosmeticFile() {
    	return FMLPaths.GAMEDIR.get().toString() + "/" + ServerCosLoc; 
    }
	
	
	//CLIENT WRAPPERS
	public static int getGuiAlignX(String cosmeticName) {
	    try {
	        JsonObject serverObject = readCachedCosmeticsFile();
	        if (serverObject != null) {
	            for (String category : serverObject.keySet()) {
	                JsonObject categoryObj = serverObject.getAsJsonObject(category);
	                if (categoryObj.has(cosmeticName)) {
	                    JsonObject cosmeticObj = categoryObj.getAsJsonObject(cosmeticName);
	                    if (cosmeticObj.has("GuiAlignX")) {
	                        return cosmeticObj.get("GuiAlignX").getAsInt();
	                    }
	                }
	            }
	            return 0;
	        }
	    } catch (Exception e) {} 
	    return 0;
	}
	/**
	 * Same lookup as getGuiAlignX but for the GuiAlignY key, with the same 0 fallback.
	 */
	public static int getGuiAlignY(String cosmeticName) {
	    try {
	        JsonObject serverObject = readCachedCosmeticsFile();
	        if (serverObject != null) {
	            for (String category : serverObject.keySet()) {
	                JsonObject categoryObj = serverObject.getAsJsonObject(category);
	                if (categoryObj.has(cosmeticName)) {
	                    JsonObject cosmeticObj = categoryObj.getAsJsonObject(cosmeticName);
	                    if (cosmeticObj.has("GuiAlignY")) {
	                        return cosmeticObj.get("GuiAlignY").getAsInt();
	                    }
	                }
	            }
	            return 0;
	        }
	    } catch (Exception e) {} 
	    return 0;
	}
	/**
	 * The value is read with getAsInt, so a stored 1.5 comes back as 1.
	 */
	public static int getGuiScale(String cosmeticName) {
	    try {
	        JsonObject serverObject = readCachedCosmeticsFile();
	        if (serverObject != null) {
	            for (String category : serverObject.keySet()) {
	                JsonObject categoryObj = serverObject.getAsJsonObject(category);
	                if (categoryObj.has(cosmeticName)) {
	                    JsonObject cosmeticObj = categoryObj.getAsJsonObject(cosmeticName);
	                    if (cosmeticObj.has("GuiScale")) {
	                        return cosmeticObj.get("GuiScale").getAsInt();
	                    }
	                }
	            }
	            return 0;
	        }
	    } catch (Exception e) {} 
	    return 0;
	}
	/**
	 * Same lookup but returning a float, so fractional values such as 22.5 are kept; the fallback
	 * is 0F.
	 */
	public static float getGuiRotation(String cosmeticName) {
	    try {
	        JsonObject serverObject = readCachedCosmeticsFile();
	        if (serverObject != null) {
	            for (String category : serverObject.keySet()) {
	                JsonObject categoryObj = serverObject.getAsJsonObject(category);
	                if (categoryObj.has(cosmeticName)) {
	                    JsonObject cosmeticObj = categoryObj.getAsJsonObject(cosmeticName);
	                    if (cosmeticObj.has("GuiRotation")) {
	                        return cosmeticObj.get("GuiRotation").getAsFloat();
	                    }
	                }
	            }
	            return 0F;
	        }
	    } catch (Exception e) {} 
	    return 0F;
	}
	/**
	 * Same float lookup for the GuiPitch key.
	 */
	public static float getGuiPitch(String cosmeticName) {
	    try {
	        JsonObject serverObject = readCachedCosmeticsFile();
	        if (serverObject != null) {
	            for (String category : serverObject.keySet()) {
	                JsonObject categoryObj = serverObject.getAsJsonObject(category);
	                if (categoryObj.has(cosmeticName)) {
	                    JsonObject cosmeticObj = categoryObj.getAsJsonObject(cosmeticName);
	                    if (cosmeticObj.has("GuiPitch")) {
	                        return cosmeticObj.get("GuiPitch").getAsFloat();
	                    }
	                }
	            }
	            return 0F;
	        }
	    } catch (Exception e) {} 
	    return 0F;
	}
	
	
	
	
	//FILE MANAGEMENTS
	//ensure things exist
    public static void ensureServerCosmeticsFileExists() {
    	// Uses the server directory, so with no running server the file is created under the
    	// default fallback folder.
    	File serverDir = getServerDirectory(); 
        File scanServer = new File(serverDir, ServerCosLoc); 
        if (!scanServer.exists()) {
	        // Parent folders must exist first, or createNewFile throws.
	        scanServer.getParentFile().mkdirs();
	        // The new file is empty, so a reader that parses it finds no JSON object.
	        try {scanServer.createNewFile();}  catch (IOException e) {e.printStackTrace();}
	    } 
      }
    
    //client processor
    public static JsonObject readCachedCosmeticsFile() {
        // Reads from disk on every call; no parsed copy is kept in memory.
        File clientCacheDir = new File(FMLPaths.GAMEDIR.get().toString(), CacheLoc); 
        File cacheFile = new File(clientCacheDir, "cache.json");  
        JsonObject clientObject = null; 
        if (cacheFile.exists()) {
            try (BufferedReader bufferedReader = new BufferedReader(new FileReader(cacheFile))) {
                JsonElement jsonElement = JsonParser.parseReader(bufferedReader);
                // Returns null when the file is absent, cannot be read, or does not have an object
                // at its top level. A syntax error throws an unchecked exception that this
                // IOException catch does not handle.
                if (jsonElement.isJsonObject()) 
                	clientObject = jsonElement.getAsJsonObject();} catch (IOException e) {e.printStackTrace();} } 
        return clientObject;  
    }
    /**
     * Same reading rules as readCachedCosmeticsFile, but for cacheplayer.json, which
     * ReturnCategoryIcon reads category names from.
     */
    public static JsonObject readCachedPlayerFile() {
        File clientCacheDir = new File(FMLPaths.GAMEDIR.get().toString(), CacheLoc); 
        File cacheFile = new File(clientCacheDir, "cacheplayer.json");  
        JsonObject clientObject = null; 
        if (cacheFile.exists()) {
            try (BufferedReader bufferedReader = new BufferedReader(new FileReader(cacheFile))) {
                JsonElement jsonElement = JsonParser.parseReader(bufferedReader);
                if (jsonElement.isJsonObject()) 
                	clientObject = jsonElement.getAsJsonObject();} catch (IOException e) {e.printStackTrace();} } 
        return clientObject;  
    }
    
    
    public static void cacheCosmeticsFileOnClient() {
        File clientCacheDir = new File(Minecraft.m_91087_().f_91069_, CacheLoc); 
        if (!clientCacheDir.exists()) {clientCacheDir.mkdirs();}
        File cacheFile = new File(clientCacheDir, "cache.json");
        // An empty cache file is created first so one exists even when the server list is missing;
        // in that case it stays empty and the readers return null.
        if (!cacheFile.exists()) {
            try {cacheFile.createNewFile();} catch (IOException e) {e.printStackTrace();} } 
        File serverDir = getServerDirectory();
        File serverCosmeticsFile = new File(serverDir, ServerCosLoc); 
        if (serverCosmeticsFile.exists()) {
        	try {  
                // REPLACE_EXISTING is needed because the placeholder above always exists by this
                // point, and a plain copy onto an existing target throws.
                Files.copy(serverCosmeticsFile.toPath(), cacheFile.toPath(), StandardCopyOption.REPLACE_EXISTING); 
            } catch (IOException e) {
                e.printStackTrace(); } } } 
    
    
}
