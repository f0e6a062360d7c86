/*
 * Picks which owned cosmetic a selector slot shows and records it in the entity's persistent data
 * under displayCosmetic and displayType. It reads the cached player and server cosmetics files
 * from CosmeticsManager and takes the first owned entry of the category that is still unused and
 * whose modelType matches the player's model. When none qualifies it stores "locked". The caller's
 * usedCosmetics list is extended, so repeated calls for successive slots show different items.
 */
package net.mcreator.cosmetics.procedures;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.cosmetics.CosmeticsManager;
import net.mcreator.cosmetics.network.CosmeticsModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;

public class RenderCosmeticSlotProcedure {
    /**
     * Returns the same entity passed in, or null when it is null. startIndex skips that many owned
     * keys: with keys [a, b, c, d], startIndex 2 and usedCosmetics holding c, only c and d are
     * checked, and d is shown if its modelType matches.
     */
    public static Entity execute(Entity entity, List<String> usedCosmetics, int startIndex, String cosmeticCategory) 
    {
        if (entity == null)
            return null;

        entity.getPersistentData().m_128379_("inGUI", true);
        
        if (entity instanceof LivingEntity _entity) {
            _entity.m_20124_(Pose.STANDING);
        }
        
        entity.getPersistentData().m_128461_("displayCosmetic");
        String playerModel = entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
            .orElse(new CosmeticsModVariables.PlayerVariables()).playerModel;
        JsonObject cachedServerObject = CosmeticsManager.readCachedCosmeticsFile();
        JsonObject cachedPlayerObject = CosmeticsManager.readCachedPlayerFile();

        // A category the player owns nothing in is shown as locked without consulting the server
        // file.
        if (!cachedPlayerObject.has(cosmeticCategory)) {
            entity.getPersistentData().m_128359_("displayCosmetic", "locked");
            entity.getPersistentData().m_128359_("displayType", cosmeticCategory);
            return entity;
        }

        JsonObject cosmeticObject = cachedPlayerObject.getAsJsonObject(cosmeticCategory);
        List<String> playerCosmetics = new ArrayList<>(cosmeticObject.keySet());

        // Start finding cosmetics based on the given startIndex
        for (int i = startIndex; i < playerCosmetics.size(); i++) {
            String cosmeticName = playerCosmetics.get(i);
            // Names already in usedCosmetics are skipped, so two slots filled with the same list
            // never show the same cosmetic.
            if (!usedCosmetics.contains(cosmeticName)) {
                JsonObject serverCosmeticObject = cachedServerObject.getAsJsonObject(cosmeticCategory).getAsJsonObject(cosmeticName);

                // An owned entry with no server record or no modelType is passed over.
                if (serverCosmeticObject != null && serverCosmeticObject.has("modelType")) {
                    String serverModelType = serverCosmeticObject.get("modelType").getAsString();
                    if (serverModelType.equals(playerModel)) {
                        entity.getPersistentData().m_128359_("displayCosmetic", cosmeticName);
                        // The name is added to the caller's list before returning, which is what
                        // moves the next slot on to a different cosmetic.
                        usedCosmetics.add(cosmeticName);
                        entity.getPersistentData().m_128359_("displayType", cosmeticCategory);
                        return entity;
                    }
                }
            }
        }

        // Reached when no owned entry from startIndex on qualifies.
        entity.getPersistentData().m_128359_("displayCosmetic", "locked");
        entity.getPersistentData().m_128359_("displayType", cosmeticCategory);

        return entity;
    }
    
    /**
     * Does nothing for a null entity.
     */
    public static void resetPersistentData(Entity entity, String resetDisplay) {
        if (entity != null) {
            entity.getPersistentData().m_128473_("inGUI");  
            entity.getPersistentData().m_128359_("displayCosmetic", resetDisplay);
            entity.getPersistentData().m_128359_("displayCosmetic", "");
        }
    }

}
