package net.mcreator.cosmetics.procedures;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.mcreator.cosmetics.CosmeticsManager;
import net.mcreator.cosmetics.network.CosmeticsModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Turns a trim button press into adding, replacing or removing a trim on the selected cosmetic.
 * Capes and elytras store trims in their own slot variable, and other cosmetics store them in the
 * active cosmetic string.
 */
public class TrimSelectButtonProcedure {
	private static final Logger LOGGER = LogManager.getLogger("Cosmetics Debug");

	public static void execute(Entity entity, int index) {
		if (entity == null) {
			LOGGER.warn("Entity is null in TrimSelectButtonProcedure");
			return;
		}

		String currentTrimLayer = entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
			.orElse(new CosmeticsModVariables.PlayerVariables()).trimCategoryOpen;

		String cosmeticToTrim = entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
			.orElse(new CosmeticsModVariables.PlayerVariables()).lastSelectedCosmetic;

		if (currentTrimLayer == null || currentTrimLayer.isEmpty() || cosmeticToTrim == null || cosmeticToTrim.isEmpty()) {
			LOGGER.warn("No trim layer or cosmetic selected for trimming");
			return;
		}
		// A selected id carrying a "[...]" trim suffix is looked up by its base id.
		if (cosmeticToTrim.contains("["))
			cosmeticToTrim = cosmeticToTrim.substring(0, cosmeticToTrim.indexOf("["));

		LOGGER.info("Attempting to select trim for cosmetic: {} in layer: {}", cosmeticToTrim, currentTrimLayer);

		String cosmeticsFilePath = FMLPaths.GAMEDIR.get().toString() + "/" + CosmeticsManager.getServerCosmeticLocation();
		String playerFilePath = FMLPaths.GAMEDIR.get().toString() + "/core/cosmetics/playerdata/owned-" +
			entity.m_20149_().replace("-", "") + ".json";

		try (FileReader playerReader = new FileReader(playerFilePath);
			 FileReader cosmeticsReader = new FileReader(cosmeticsFilePath)) {

			JsonObject playerCosmetics = JsonParser.parseReader(playerReader).getAsJsonObject();
			JsonObject serverCosmetics = JsonParser.parseReader(cosmeticsReader).getAsJsonObject();

			// Find which category our current cosmetic belongs to
			String cosmeticCategory = findCosmeticCategory(serverCosmetics, cosmeticToTrim);
			if (cosmeticCategory == null) {
				LOGGER.warn("Could not find category for cosmetic: {}", cosmeticToTrim);
				return;
			}

			LOGGER.info("Found cosmetic in category: {}", cosmeticCategory);

			// The category name is compared without case, so "capes" or "ELYTRAS" in the server
			// file still takes this path.
			if (cosmeticCategory.equalsIgnoreCase("Capes") || cosmeticCategory.equalsIgnoreCase("Elytras")) {
				handleSpecialCosmetic(entity, cosmeticCategory, cosmeticToTrim, currentTrimLayer,
									playerCosmetics, serverCosmetics, index);
				return;
			}

			// Get the trims the player has unlocked
			List<String> unlockedTrimsInOrder = getUnlockedTrimsInOrder(playerCosmetics, cosmeticToTrim);
			LOGGER.info("Player's unlocked trims in original order: {}", unlockedTrimsInOrder);

			// This lookup cannot fail, because findCosmeticCategory only returns a category that
			// holds the cosmetic.
			JsonObject cosmeticData = serverCosmetics.getAsJsonObject(cosmeticCategory)
				.getAsJsonObject(cosmeticToTrim);

			if (!cosmeticData.has("trims")) {
				LOGGER.warn("Cosmetic {} has no trims defined", cosmeticToTrim);
				return;
			}

			JsonArray trimLayers = cosmeticData.getAsJsonArray("trims");
			List<String> availableTrims = new ArrayList<>();

			// The open layer's trims in catalogue order, the order RenderTrimSlotProcedure shows
			// them in, so a slot applies the trim it shows
			for (JsonElement layerElement : trimLayers) {
				JsonObject layer = layerElement.getAsJsonObject();
				// Check if this is the layer we want
				if (layer.has(currentTrimLayer)) {
					for (String trimId : layer.getAsJsonObject(currentTrimLayer).keySet()) {
						// Only add if both the trim is defined and unlocked by player
						if (unlockedTrimsInOrder.contains(trimId)) {
							availableTrims.add(trimId);
						}
					}
				}
			}

			LOGGER.info("Available trims for {} in layer {} (ordered): {}",
						cosmeticToTrim, currentTrimLayer, availableTrims);

			// Offset the button index by the player's current trim page
			int trimIndex = index + (int) entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new CosmeticsModVariables.PlayerVariables()).trimIndex;
			LOGGER.info("Attempting to select trim at index: {} (adjusted from {})", trimIndex, index);

			if (trimIndex >= 0 && trimIndex < availableTrims.size()) {
				String selectedTrim = availableTrims.get(trimIndex);
				LOGGER.info("Selected trim: {}", selectedTrim);
				toggleTrim(entity, cosmeticToTrim, selectedTrim, currentTrimLayer, cosmeticCategory);
			} else {
				LOGGER.warn("Trim index {} out of bounds for available trims (length: {})",
						  trimIndex, availableTrims.size());
			}

		} catch (IOException e) {
			LOGGER.error("Error reading cosmetics files:", e);
		}
	}

	/**
	 * Rewrites playerCape or playerElytra as "base[trimA,trimB]", with at most one trim for each
	 * layer.
	 */
	private static void handleSpecialCosmetic(Entity entity, String category, String cosmeticId,
										   String trimLayer, JsonObject playerCosmetics,
										   JsonObject serverCosmetics, int index) {
		JsonObject cosmeticData = serverCosmetics.getAsJsonObject(category).getAsJsonObject(cosmeticId);
		List<String> unlockedTrimsInOrder = getUnlockedTrimsInOrder(playerCosmetics, cosmeticId);
		LOGGER.info("Player's unlocked trims in original order: {}", unlockedTrimsInOrder);

		if (!cosmeticData.has("trims")) {
			LOGGER.warn("Cosmetic {} has no trims defined", cosmeticId);
			return;
		}
		JsonArray trimLayers = cosmeticData.getAsJsonArray("trims");
		List<String> availableTrims = new ArrayList<>();

		// The open layer's trims in catalogue order, as the trim slots show them
		for (JsonElement layerElement : trimLayers) {
			JsonObject layer = layerElement.getAsJsonObject();
			if (layer.has(trimLayer)) {
				for (String trimId : layer.getAsJsonObject(trimLayer).keySet()) {
					if (unlockedTrimsInOrder.contains(trimId)) {
						availableTrims.add(trimId);
					}
				}
			}
		}

		LOGGER.info("Available trims for {} in layer {} (ordered): {}",
					cosmeticId, trimLayer, availableTrims);

		int trimIndex = index + (int) entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
			.orElse(new CosmeticsModVariables.PlayerVariables()).trimIndex;

		if (trimIndex >= 0 && trimIndex < availableTrims.size()) {
			String selectedTrim = availableTrims.get(trimIndex);
			LOGGER.info("Selected trim: {}", selectedTrim);

			// Get current cape/elytra value
			String currentValue = category.equalsIgnoreCase("Capes") ?
				entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new CosmeticsModVariables.PlayerVariables()).playerCape :
				entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new CosmeticsModVariables.PlayerVariables()).playerElytra;

			// Parse existing trims
			List<String> existingTrims = new ArrayList<>();

			// The stored trims are kept only when the stored value is this cape or elytra; another
			// one worn is replaced by the selected one with the new trim.
			if (currentValue != null && currentValue.startsWith(cosmeticId + "[")) {
				String trimList = currentValue.substring(
					currentValue.indexOf("[") + 1,
					currentValue.indexOf("]")
				);
				for (String trim : trimList.split(",")) {
					if (!trim.trim().isEmpty()) {
						existingTrims.add(trim.trim());
					}
				}
			}

			// Handle trim layer replacement
			boolean trimExistsInLayer = false;
			boolean sameTrimSelected = false;
			for (int i = 0; i < existingTrims.size(); i++) {
				String existingTrim = existingTrims.get(i);
				String existingTrimLayer = getTrimLayer(serverCosmetics, category, cosmeticId, existingTrim);

				// A trim that getTrimLayer cannot place gets "", which never matches a layer read
				// from the server file, so that trim stays untouched.
				if (trimLayer.equals(existingTrimLayer)) {
					// If clicking the same trim, remove it
					if (existingTrim.equals(selectedTrim)) {
						sameTrimSelected = true;
						// Removing inside the loop is fine here because the break follows straight
						// after.
						existingTrims.remove(i);
					} else {
						// Replace with new trim in same layer
						existingTrims.set(i, selectedTrim);
						trimExistsInLayer = true;
					}
					break;
				}
			}

			// If no trim was replaced or removed, add the new one
			if (!trimExistsInLayer && !sameTrimSelected) {
				existingTrims.add(selectedTrim);
			}

			// Rebuild the cosmetic string
			String newValue;
			// When the last trim is removed, the value falls back to the bare base id with no
			// brackets.
			if (existingTrims.isEmpty()) {
				newValue = cosmeticId;
			} else {
				newValue = cosmeticId + "[" + String.join(",", existingTrims) + "]";
			}

			LOGGER.info("New {} value: {}", category, newValue);

			// Update the player's cape/elytra
			entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent(variables -> {
					if (category.equalsIgnoreCase("Capes")) {
						variables.playerCape = newValue;
						LOGGER.info("Updated player cape to: {}", variables.playerCape);
					} else if (category.equalsIgnoreCase("Elytras")) {
						variables.playerElytra = newValue;
						LOGGER.info("Updated player elytra to: {}", variables.playerElytra);
					}
					variables.syncPlayerVariables(entity);
				});
		}
	}

	/**
	 * Returns the first layer name whose object holds trimId, or "" when the category, cosmetic,
	 * trims array or trim is not found.
	 */
	private static String getTrimLayer(JsonObject serverCosmetics, String category,
									 String baseCosmeticId, String trimId) {
		if (serverCosmetics == null || !serverCosmetics.has(category))
			return "";

		JsonObject categoryObj = serverCosmetics.getAsJsonObject(category);
		if (!categoryObj.has(baseCosmeticId))
			return "";

		JsonObject cosmeticObj = categoryObj.getAsJsonObject(baseCosmeticId);
		if (!cosmeticObj.has("trims"))
			return "";

		JsonArray trimLayers = cosmeticObj.getAsJsonArray("trims");
		for (JsonElement layerElement : trimLayers) {
			JsonObject layer = layerElement.getAsJsonObject();
			for (String layerName : layer.keySet()) {
				JsonObject trimLayer = layer.getAsJsonObject(layerName);
				if (trimLayer.has(trimId)) {
					return layerName;
				}
			}
		}

		return "";
	}

	/**
	 * Strips any "[...]" suffix and returns the first category holding the base id, or null if
	 * none does.
	 */
	private static String findCosmeticCategory(JsonObject serverCosmetics, String cosmeticId) {
		// Remove any trims from the cosmetic ID for searching
		String baseCosmeticId = cosmeticId.contains("[") ?
			cosmeticId.substring(0, cosmeticId.indexOf("[")) : cosmeticId;

		// Search through all categories
		for (String category : serverCosmetics.keySet()) {
			if (serverCosmetics.getAsJsonObject(category).has(baseCosmeticId)) {
				return category;
			}
		}
		return null;
	}

	/**
	 * Gathers the trims recorded under cosmeticId across all player categories. Each entry may be
	 * an array or a single string. Duplicates are kept once, at their first position.
	 */
	private static List<String> getUnlockedTrimsInOrder(JsonObject playerCosmetics, String cosmeticId) {
		List<String> unlockedTrims = new ArrayList<>();

		for (String category : playerCosmetics.keySet()) {
			JsonObject categoryItems = playerCosmetics.getAsJsonObject(category);
			if (categoryItems.has(cosmeticId)) {
				JsonElement trimsElement = categoryItems.get(cosmeticId);
				if (trimsElement != null) {
					if (trimsElement.isJsonArray()) {
						JsonArray unlockedTrimsArray = trimsElement.getAsJsonArray();
						// Add in order they appear in the array
						for (JsonElement element : unlockedTrimsArray) {
							String trimId = element.getAsString();
							if (!unlockedTrims.contains(trimId)) {
								unlockedTrims.add(trimId);
							}
						}
					} else if (trimsElement.isJsonPrimitive()) {
						String trimId = trimsElement.getAsString();
						if (!unlockedTrims.contains(trimId)) {
							unlockedTrims.add(trimId);
						}
					}
				}
			}
		}

		return unlockedTrims;
	}

	/**
	 * activeCosmetic is a "$"-separated list, and each entry is either a bare id or
	 * "id[trim1,trim2]". The LinkedHashSet drops duplicates and keeps the list order when it is
	 * joined again.
	 */
	private static void toggleTrim(Entity entity, String cosmeticId, String trimId,
								   String trimLayer, String category) {
		String activeCosmetics = entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
			.orElse(new CosmeticsModVariables.PlayerVariables()).activeCosmetic;

		LOGGER.info("Current active cosmetics before toggle: {}", activeCosmetics);

		Set<String> activeSet = new LinkedHashSet<>();

		// This assumes activeCosmetic is not null. An empty string yields an empty set.
		if (!activeCosmetics.isEmpty()) {
			for (String cosmetic : activeCosmetics.split("\\$")) {
				if (!cosmetic.isEmpty()) {
					activeSet.add(cosmetic);
				}
			}
		}

		String existingTrimmedVersion = null;

		// Find if a trimmed version of this cosmetic is already active
		for (String activeCosmetic : activeSet) {
			// Only the first trimmed entry of this cosmetic is edited. Matching on "[" keeps ids
			// that merely share a prefix from being taken.
			if (activeCosmetic.startsWith(cosmeticId + "[")) {
				existingTrimmedVersion = activeCosmetic;
				break;
			}
		}

		if (existingTrimmedVersion != null) {
			// Parse existing trims
			String existingTrimsStr = existingTrimmedVersion.substring(
				existingTrimmedVersion.indexOf("[") + 1,
				existingTrimmedVersion.indexOf("]")
			);
			List<String> existingTrims = new ArrayList<>();
			for (String existingTrim : existingTrimsStr.split(",")) {
				if (!existingTrim.trim().isEmpty()) {
					existingTrims.add(existingTrim.trim());
				}
			}

			// Handle trim layer replacement
			boolean trimExistsInLayer = false;
			for (int i = 0; i < existingTrims.size(); i++) {
				String existingTrim = existingTrims.get(i);
				// Layers here come from the cached server file, not the file read in execute, so
				// the two can differ if the cache is stale.
				String existingTrimLayer = getTrimLayer(
					CosmeticsManager.readCachedCosmeticsFile(),
					category,
					cosmeticId,
					existingTrim
				);

				if (trimLayer.equals(existingTrimLayer)) {
					// If clicking the same trim, remove it
					if (existingTrim.equals(trimId)) {
						existingTrims.remove(i);
						trimExistsInLayer = true;
					} else {
						// Replace with new trim in same layer
						existingTrims.set(i, trimId);
						trimExistsInLayer = true;
					}
					break;
				}
			}

			// If no trim was in this layer, add the new one
			if (!trimExistsInLayer) {
				existingTrims.add(trimId);
			}

			// Build new trimmed version string or revert to base if no trims remain
			String newTrimmedVersion = existingTrims.isEmpty() ?
				cosmeticId :
				cosmeticId + "[" + String.join(",", existingTrims) + "]";

			// Update the active set; removing the last trim leaves the untrimmed cosmetic on
			activeSet.remove(existingTrimmedVersion);
			activeSet.add(newTrimmedVersion);
		} else {
			// No trimmed version active yet: add one with the selected trim
			String newTrimmedVersion = cosmeticId + "[" + trimId + "]";
			// Trimming an active untrimmed cosmetic replaces it in place, so the bare id and the
			// trimmed version never both appear.
			activeSet.remove(cosmeticId); // Remove untrimmed version if it exists
			activeSet.add(newTrimmedVersion);
		}

		// Join the set back into a string
		String newActiveCosmetics = String.join("$", activeSet);

		// Update entity capability
		entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
			.ifPresent(variables -> {
				variables.activeCosmetic = newActiveCosmetics;
				variables.syncPlayerVariables(entity);
				LOGGER.info("Updated active cosmetics: {}", newActiveCosmetics);
			});
	}
}
