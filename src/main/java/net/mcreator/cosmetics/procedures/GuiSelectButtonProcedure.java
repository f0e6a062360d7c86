/*
 * Handles a click on a slot of the cosmetic selector. It reads the player's owned-cosmetics JSON
 * and the server cosmetics JSON from the game directory, then walks the owned entries of the open
 * category to find the one at the clicked position. That entry is toggled on the player's
 * capability. Capes and elytras each live in a single field that is swapped or cleared. Other
 * categories keep a "$"-joined list of active cosmetics, where a non-multi-part pick replaces the
 * category's other non-multi-part entries. Every change ends with syncPlayerVariables.
 */
package net.mcreator.cosmetics.procedures;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import net.mcreator.cosmetics.CosmeticsManager;
import net.mcreator.cosmetics.network.CosmeticsModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GuiSelectButtonProcedure {
    private static final Logger LOGGER = LogManager.getLogger("Cosmetics Debug");

    /**
     * Returns the text before the first "[", or the whole string when there is none; for example
     * "halo[gold]" gives "halo". Active entries are compared by this base, so a suffixed entry
     * still matches its plain server key.
     */
    private static String getBaseCosmeticId(String cosmeticWithTrims) {
        if (cosmeticWithTrims.contains("[")) {
            return cosmeticWithTrims.substring(0, cosmeticWithTrims.indexOf("["));
        }
        return cosmeticWithTrims;
    }
    /**
     * index is the clicked slot, and cosmeticIndex from the capability is added to it to get the
     * position among matching items. Nothing changes when the entity is null, no category is open,
     * either file lacks the category, or no item lands on that position. An IOException is logged
     * rather than thrown.
     */
    public static void execute(Entity entity, int index) {
        if (entity == null) {
            LOGGER.warn("Entity is null in GuiSelectButtonProcedure");
            return;
        }

        // A missing capability falls back to a new PlayerVariables, whose categoryOpen still goes
        // through the null/empty check below.
        String currentCategory = entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .orElse(new CosmeticsModVariables.PlayerVariables()).categoryOpen;

        if (currentCategory == null || currentCategory.isEmpty()) {
            LOGGER.warn("Current category is null or empty");
            return;
        }

        String cosmeticsFilePath = FMLPaths.GAMEDIR.get().toString() + "/" + CosmeticsManager.getServerCosmeticLocation();
        // The per-player file name is built from the entity's m_20149_() value with every "-"
        // removed, under core/cosmetics/playerdata.
        String playerFilePath = FMLPaths.GAMEDIR.get().toString() + "/core/cosmetics/playerdata/owned-" + entity.m_20149_().replace("-", "") + ".json";

        // Both readers are closed by try-with-resources; a missing file makes the FileReader
        // constructor throw, which the catch below logs.
        try (FileReader playerReader = new FileReader(playerFilePath);
             FileReader cosmeticsReader = new FileReader(cosmeticsFilePath)) {

            JsonObject playerCosmetics = JsonParser.parseReader(playerReader).getAsJsonObject();
            JsonObject serverCosmetics = JsonParser.parseReader(cosmeticsReader).getAsJsonObject();

            // A player with no entries in this category, or a server file without its section, has
            // nothing to select.
            if (!playerCosmetics.has(currentCategory) || !serverCosmetics.has(currentCategory)) {
                LOGGER.warn("Player doesn't have any items in category: {}", currentCategory);
                return;
            }

            JsonObject playerCategoryItems = playerCosmetics.getAsJsonObject(currentCategory);
            JsonObject serverCategoryItems = serverCosmetics.getAsJsonObject(currentCategory);

            // foundIndex counts only items that pass every filter below, so skipped entries do not
            // shift slot positions.
            int foundIndex = 0;
            // Single-element holders for the chosen name and texture; both stay null when nothing
            // matches.
            String[] selectedCosmetic = {null};
            String[] selectedTexture = {null};
            boolean isMultiPart = false;
            int cosmeticIndex = (int)entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                    .orElse(new CosmeticsModVariables.PlayerVariables()).cosmeticIndex;

            // Iteration follows the key order of the player's JSON object, which fixes which item
            // each slot maps to.
            for (String itemName : playerCategoryItems.keySet()) {
                // Owned items absent from the server file are skipped without being counted.
                if (!serverCategoryItems.has(itemName)) continue;

                JsonObject itemData = serverCategoryItems.getAsJsonObject(itemName);
                boolean isCapeOrElytra = currentCategory.equalsIgnoreCase("capes") || currentCategory.equalsIgnoreCase("elytras");

                // Capes and elytras need a top-level location, other categories need a Models
                // array, and both need modelType; items missing these are not counted.
                if (isCapeOrElytra) {
                    if (!itemData.has("modelType") || !itemData.has("location")) continue;
                } else if (!itemData.has("modelType") || !itemData.has("Models")) {
                    continue;
                }

                String modelType = itemData.get("modelType").getAsString();
                String playerModel = entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new CosmeticsModVariables.PlayerVariables()).playerModel;

                // Only items whose modelType equals the player's model are counted. The
                // post-increment compares the count before adding one: with index 1 and
                // cosmeticIndex 4 the target is 5, so the sixth matching item is chosen, while
                // earlier matches only raise foundIndex.
                if (modelType.equals(playerModel) && foundIndex++ == (index + cosmeticIndex)) {
                    selectedCosmetic[0] = itemName;
                    // isMultiPart is false when the key is absent.
                    isMultiPart = itemData.has("isMultiPart") && itemData.get("isMultiPart").getAsBoolean();

                    if (isCapeOrElytra) {
                        selectedTexture[0] = itemData.get("location").getAsString();
                    } else {
                        // Non-cape items take their texture from the location of the first entry
                        // in Models.
                        selectedTexture[0] = itemData.getAsJsonArray("Models")
                                .get(0).getAsJsonObject()
                                .get("location").getAsString();
                    }
                    break;
                }
            }

            // No match at the requested position leaves the player's state untouched.
            if (selectedCosmetic[0] == null || selectedTexture[0] == null) {
                return;
            }

            if (currentCategory.equalsIgnoreCase("capes") || currentCategory.equalsIgnoreCase("elytras")) {
                handleCapeOrElytraSelection(entity, currentCategory, selectedCosmetic[0], selectedTexture[0],serverCosmetics);
            } else {
                handleNormalCosmeticSelection(entity, currentCategory, selectedCosmetic[0], isMultiPart, serverCosmetics);
            }

        } catch (IOException e) {
            LOGGER.error("Error reading cosmetics files:", e);
        }
    }

    /**
     * Toggles a cape or elytra: choosing the one already worn clears the field to an empty string,
     * and any other choice replaces it. Only the field matching the category is touched, and
     * nothing happens when the capability is absent.
     */
    private static void handleCapeOrElytraSelection(Entity entity, String category, String cosmeticName, String texture, JsonObject serverCosmetics) {
        entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
            String currentValue = category.equalsIgnoreCase("capes") ?
                    capability.playerCape : capability.playerElytra;

            boolean isRemoving = false;
            if (currentValue != null && !currentValue.isEmpty()) {
                // The stored value is reduced to its base before comparing, so a suffixed stored
                // value still counts as wearing the chosen name.
                String currentBase = getBaseCosmeticId(currentValue);
                isRemoving = currentBase.equals(cosmeticName);
            }

            if (category.equalsIgnoreCase("capes")) {
                if (isRemoving) {
                    capability.playerCape = "";
                    LOGGER.info("Cape unequipped");
                } else {
                    capability.playerCape = cosmeticName;
                    LOGGER.info("Cape set to: {}", capability.playerCape);
                }
            } else {
                if (isRemoving) {
                    capability.playerElytra = "";
                    LOGGER.info("Elytra unequipped");
                } else {
                    capability.playerElytra = cosmeticName;
                    LOGGER.info("Elytra set to: {}", capability.playerElytra);
                }
            }

            // lastSelectedCosmetic is cleared on removal and set to the chosen name otherwise,
            // before one sync sends both changes.
            capability.lastSelectedCosmetic = isRemoving ? "" : cosmeticName;
            capability.syncPlayerVariables(entity);
        });
    }

    /**
     * Toggles one entry in the "$"-separated activeCosmetic string. serverCosmetics is consulted
     * to tell which active entries of the current category are multi-part.
     */
    private static void handleNormalCosmeticSelection(Entity entity, String currentCategory, String selectedCosmetic,
                                                      boolean isMultiPart, JsonObject serverCosmetics) {
        entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
            Set<String> activeSet = new HashSet<>();
            // Without this check, splitting an empty string would put one empty element into the
            // set. Duplicates in the stored string collapse in the set.
            if (!capability.activeCosmetic.isEmpty()) {
                for (String cosmetic : capability.activeCosmetic.split("\\$")) {
                    activeSet.add(cosmetic);
                }
            }

            boolean isAlreadyActive = false;
            String cosmeticToRemove = null;
            String baseCosmeticId = getBaseCosmeticId(selectedCosmetic);

            // Matching is by base id, so selecting "halo" deselects an active "halo[gold]" as
            // well.
            for (String activeCosmetic : activeSet) {
                if (getBaseCosmeticId(activeCosmetic).equals(baseCosmeticId)) {
                    isAlreadyActive = true;
                    cosmeticToRemove = activeCosmetic;
                    break;
                }
            }

            if (isAlreadyActive) {
                activeSet.remove(cosmeticToRemove);
                LOGGER.info("Deselected cosmetic: {}", cosmeticToRemove);
                capability.lastSelectedCosmetic = "";
            } else {
                // A non-multi-part pick evicts every other active entry found under the current
                // category that is not itself flagged multi-part. Entries of other categories are
                // kept because they are not found there. Example: with active {hatA, hatB[red],
                // wingsC}, hatB multi-part and wingsC elsewhere, selecting hatD drops only hatA.
                if (!isMultiPart) {
                    Iterator<String> iterator = activeSet.iterator();
                    while (iterator.hasNext()) {
                        String cosmetic = iterator.next();
                        String baseId = getBaseCosmeticId(cosmetic);

                        if (serverCosmetics.has(currentCategory) &&
                                serverCosmetics.getAsJsonObject(currentCategory).has(baseId)) {

                            JsonObject cosmeticData = serverCosmetics.getAsJsonObject(currentCategory).getAsJsonObject(baseId);
                            if (cosmeticData.has("isMultiPart") && cosmeticData.get("isMultiPart").getAsBoolean()) {
                                continue;
                            }

                            // Removal goes through the iterator, since removing from the set
                            // directly during iteration would throw
                            // ConcurrentModificationException.
                            iterator.remove();
                            LOGGER.info("Removed other cosmetic from category: {}", cosmetic);
                        }
                    }
                }

                activeSet.add(selectedCosmetic);
                LOGGER.info("Added cosmetic: {}", selectedCosmetic);
                // The base id, not the full selected name, is recorded.
                capability.lastSelectedCosmetic = baseCosmeticId;
            }

            // HashSet order is unspecified, so the rejoined string may list entries in a different
            // order than before.
            capability.activeCosmetic = String.join("$", activeSet);
            capability.syncPlayerVariables(entity);
            LOGGER.info("Updated active cosmetics: {}", capability.activeCosmetic);
        });
    }
}
