/*
 * Resolves the icon texture path for one trim layer of the entity's last selected cosmetic. The
 * selection comes from the player capability. The cosmetic is found by scanning the categories of
 * the cached server cosmetics JSON, and ownership is checked against the cached player file. Trim
 * layers holding at least one unlocked trim are kept, and one is picked by index. Any failed
 * lookup returns the unknown icon path.
 */
package net.mcreator.cosmetics;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.mcreator.cosmetics.network.CosmeticsModVariables;
import net.minecraft.world.entity.Entity;

public class ReturnTrimIcon {
    public static String execute(Entity entity, int trimLayerIndex) {
        if (entity == null) {
            return "cosmetics:textures/icons/unknown.png";
        }

        // When the capability is absent, a fresh PlayerVariables stands in, and its field goes
        // through the same null-or-empty check below.
        String lastSelectedCosmetic = entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CosmeticsModVariables.PlayerVariables()).lastSelectedCosmetic;

        if (lastSelectedCosmetic == null || lastSelectedCosmetic.isEmpty()) {
            return "cosmetics:textures/icons/unknown.png";
        }

        JsonObject serverCosmetics = CosmeticsManager.readCachedCosmeticsFile();
        JsonObject playerCosmetics = CosmeticsManager.readCachedPlayerFile();

        if (serverCosmetics == null || playerCosmetics == null) {
            return "cosmetics:textures/icons/unknown.png";
        }

        // Only the first category holding the selected cosmetic is examined; the break further
        // down ends the scan whether or not an icon was found.
        for (String category : serverCosmetics.keySet()) {
            JsonObject categoryItems = serverCosmetics.getAsJsonObject(category);

            if (categoryItems.has(lastSelectedCosmetic)) {
                JsonObject cosmeticData = categoryItems.getAsJsonObject(lastSelectedCosmetic);

                if (!playerCosmetics.has(category) || !playerCosmetics.getAsJsonObject(category).has(lastSelectedCosmetic)) {
                    return "cosmetics:textures/icons/unknown.png";
                }

                if (cosmeticData.has("trims") && cosmeticData.has("trimIcons")) {
                    JsonArray trimDefinitions = cosmeticData.getAsJsonArray("trims");
                    JsonObject trimIcons = cosmeticData.getAsJsonObject("trimIcons");

                    // The player's entry for the cosmetic is read as an array of unlocked trim
                    // ids, which are matched against trim keys in the server definitions.
                    JsonArray playerUnlockedTrims = playerCosmetics.getAsJsonObject(category).getAsJsonArray(lastSelectedCosmetic);

                    if (playerUnlockedTrims == null) {
                        return "cosmetics:textures/icons/unknown.png";
                    }

                    // Create a set for quick lookup of unlocked trims
                    Set<String> unlockedTrimIds = new HashSet<>();
                    for (JsonElement trim : playerUnlockedTrims) {
                        unlockedTrimIds.add(trim.getAsString());
                    }

                    // Collect all available trim layers
                    Set<String> availableLayers = new HashSet<>();

                    // Each element of "trims" maps layer names to objects keyed by trim id; a
                    // layer name seen in several elements collapses to one set entry.
                    for (JsonElement layerElement : trimDefinitions) {
                        JsonObject layerObj = layerElement.getAsJsonObject();

                        for (String layerName : layerObj.keySet()) {
                            JsonObject trimLayer = layerObj.getAsJsonObject(layerName);

                            // Check if any trim in this layer is unlocked
                            for (String trimId : trimLayer.keySet()) {
                                if (unlockedTrimIds.contains(trimId)) {
                                    availableLayers.add(layerName);
                                    break; // Found at least one unlocked trim in this layer
                                }
                            }
                        }
                    }

                    // Find which layer in the trimIcons should be returned by index
                    List<String> availableLayerList = new ArrayList<>(trimIcons.keySet());
                    // Order follows the key order of "trimIcons". For keys base, stripe and gem
                    // with unlocked trims only in base and gem, the list becomes base, gem: index
                    // 1 returns gem's icon, while index 2 falls back to the unknown icon.
                    availableLayerList.retainAll(availableLayers); // keep only layers with actual unlocked trims

                    if (trimLayerIndex >= 0 && trimLayerIndex < availableLayerList.size()) {
                        String layerName = availableLayerList.get(trimLayerIndex);
                        return trimIcons.get(layerName).getAsString();
                    }
                }

                // An out-of-range index, or a cosmetic without both "trims" and "trimIcons", ends
                // here.
                break;
            }
        }

        return "cosmetics:textures/icons/unknown.png";
    }
}
