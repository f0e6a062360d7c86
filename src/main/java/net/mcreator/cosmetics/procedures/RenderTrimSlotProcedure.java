/*
 * Works out which trimmed cosmetic one trim slot of the GUI preview should show for an entity, and
 * records it in the entity's persistent data. execute takes the player's lastSelectedCosmetic and
 * strips any bracketed trim list. It then finds the cosmetic's category in the cached server
 * cosmetics file and gathers the trims in the open trim category that the cached player file marks
 * as owned. The trim at trimIndex is chosen from these. For capes and elytras, that trim replaces
 * the trim of the same layer in the equipped string; other cosmetics show the single trim. Each
 * early exit leaves "locked" under displayCosmetic.
 */
package net.mcreator.cosmetics.procedures;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.mcreator.cosmetics.CosmeticsManager;
import net.mcreator.cosmetics.network.CosmeticsModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;

public class RenderTrimSlotProcedure {
	/**
	 * Returns the same entity, or null when entity is null. usedTrims is an accumulator owned by
	 * the caller, and it gains the display string only when a trim is found. trimIndex indexes the
	 * list of distinct owned trims directly: with 12 owned trims, index 12 or higher gives locked.
	 */
	public static Entity execute(Entity entity, List<String> usedTrims, int trimIndex, String trimCategoryOpen) {
		if (entity == null)
			return null;
		// The inGUI flag and the STANDING pose are applied before any lookup, so they hold even
		// when the slot ends up locked.
		entity.getPersistentData().m_128379_("inGUI", true);
		if (entity instanceof LivingEntity _entity)
			_entity.m_20124_(Pose.STANDING);
		entity.getPersistentData().m_128461_("displayCosmetic");
		String lastSelectedCosmetic = (entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CosmeticsModVariables.PlayerVariables())).lastSelectedCosmetic;
		JsonObject serverObject = CosmeticsManager.readCachedCosmeticsFile();
		JsonObject playerObject = CosmeticsManager.readCachedPlayerFile();
		// An empty selection, as left by TheftProcedure, locks the slot before any cosmetic data
		// is read.
		if (lastSelectedCosmetic == null || lastSelectedCosmetic.isEmpty()) {
			entity.getPersistentData().m_128359_("displayCosmetic", "locked");
			return entity;
		}
		// Strips the bracketed trim list: "cape1[a,b]" becomes "cape1". The category lookup uses
		// this base name and returns "" when no category holds it.
		String baseCosmetic = lastSelectedCosmetic.contains("[") ? lastSelectedCosmetic.substring(0, lastSelectedCosmetic.indexOf("[")) : lastSelectedCosmetic;
		String cosmeticType = getCosmeticCategory(serverObject, baseCosmetic);
		// For capes and elytras, the base name comes from the equipped item when one is set, so
		// new trims are combined with what is worn. When nothing is equipped, it falls back to the
		// selection.
		if ("Capes".equals(cosmeticType) || "Elytras".equals(cosmeticType)) {
			String lastEquipped = ("Capes".equals(cosmeticType)
					? (entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CosmeticsModVariables.PlayerVariables())).playerCape
					: (entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CosmeticsModVariables.PlayerVariables())).playerElytra);
			if (lastEquipped == null || lastEquipped.isEmpty()) {
				lastEquipped = lastSelectedCosmetic;
			}
			baseCosmetic = lastEquipped.contains("[") ? lastEquipped.substring(0, lastEquipped.indexOf("[")) : lastEquipped;
		}
		// An empty base arises when the selected or equipped string starts with "[".
		if (baseCosmetic.isEmpty()) {
			entity.getPersistentData().m_128359_("displayCosmetic", "locked");
			return entity;
		}
		// An empty cosmeticType from a failed category lookup finds no category object here and
		// ends in locked.
		JsonObject categoryObject = serverObject.getAsJsonObject(cosmeticType);
		if (categoryObject == null || !categoryObject.has(baseCosmetic)) {
			entity.getPersistentData().m_128359_("displayCosmetic", "locked");
			return entity;
		}
		JsonObject cosmeticObject = categoryObject.getAsJsonObject(baseCosmetic);
		if (!cosmeticObject.has("trims")) {
			entity.getPersistentData().m_128359_("displayCosmetic", "locked");
			return entity;
		}
		JsonArray trimLayers = cosmeticObject.getAsJsonArray("trims");
		// The LinkedHashMap keeps trims in the order they first appear across layers and keeps one
		// entry per id. trimIndex therefore counts distinct owned trims in file order.
		Map<String, String> availableTrims = new LinkedHashMap<>();
		for (JsonElement layerElement : trimLayers) {
			JsonObject layerObject = layerElement.getAsJsonObject();
			// Uses the trimCategoryOpen argument, not the trimCategoryOpen value in the player
			// variables.
			if (layerObject.has(trimCategoryOpen)) {
				JsonObject trimLayerObject = layerObject.getAsJsonObject(trimCategoryOpen);
				for (String trimId : trimLayerObject.keySet()) {
					if (hasPlayerUnlockedTrim(playerObject, baseCosmetic, trimId)) {
						JsonObject trimObject = trimLayerObject.getAsJsonObject(trimId);
						availableTrims.put(trimId, trimObject.get("location").getAsString());
					}
				}
			}
		}
		List<String> trimIds = new ArrayList<>(availableTrims.keySet());
		if (trimIndex >= trimIds.size()) {
			entity.getPersistentData().m_128359_("displayCosmetic", "locked");
			return entity;
		}
		String trimId = trimIds.get(trimIndex);
		// The equipped string is read again because the earlier lastEquipped was local to the
		// first branch.
		if ("Capes".equals(cosmeticType) || "Elytras".equals(cosmeticType)) {
			String lastEquipped = "Capes".equals(cosmeticType)
					? (entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CosmeticsModVariables.PlayerVariables())).playerCape
					: (entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CosmeticsModVariables.PlayerVariables())).playerElytra;
			List<String> currentTrims = new ArrayList<>();
			if (lastEquipped != null && lastEquipped.contains("[")) {
				// Rebuilds the equipped trim list. For "cape1[a,b]", with a in the open layer and
				// new trim c, the result is "cape1[c,b]". If no existing trim belongs to that
				// layer, c is appended instead, giving "cape1[a,b,c]".
				String trimString = lastEquipped.substring(lastEquipped.indexOf("[") + 1, lastEquipped.indexOf("]"));
				String[] trims = trimString.split(",");
				boolean replaced = false;
				for (String existingTrimId : trims) {
					// getTrimLayer maps each existing trim to the layer key that defines it. Trims
					// in other layers are kept unchanged and in their original order.
					String existingLayer = getTrimLayer(serverObject, cosmeticType, baseCosmetic, existingTrimId.trim());
					if (trimCategoryOpen.equals(existingLayer)) {
						currentTrims.add(trimId);
						replaced = true;
					} else {
						currentTrims.add(existingTrimId.trim());
					}
				}
				if (!replaced) {
					currentTrims.add(trimId);
				}
			} else {
				currentTrims.add(trimId);
			}
			String displayString = baseCosmetic + "[" + String.join(",", currentTrims) + "]";
			entity.getPersistentData().m_128359_("displayCosmetic", displayString);
		} else {
			// Other categories show only the chosen trim, for example "hat1[gold]"; trims chosen
			// earlier are not carried over.
			String trimString = baseCosmetic + "[" + trimId + "]";
			entity.getPersistentData().m_128359_("displayCosmetic", trimString);
		}
		// displayType is written only on success, so each locked exit leaves its previous value.
		entity.getPersistentData().m_128359_("displayType", cosmeticType);
		usedTrims.add(((entity.getPersistentData().m_128461_("displayCosmetic"))));
		return entity;
	}

	/**
	 * Scans each layer object in the cosmetic's trims array and returns the first layer key whose
	 * object contains trimId. Returns "" for any null argument or when nothing matches.
	 */
	private static String getTrimLayer(JsonObject cosmeticsObject, String cosmeticType, String cosmeticId, String trimId) {
		if (cosmeticsObject == null || cosmeticType == null || cosmeticId == null || trimId == null) {
			return "";
		}
		JsonObject categoryObject = cosmeticsObject.getAsJsonObject(cosmeticType);
		if (categoryObject != null && categoryObject.has(cosmeticId)) {
			JsonObject cosmeticObject = categoryObject.getAsJsonObject(cosmeticId);
			if (cosmeticObject.has("trims")) {
				JsonArray trimLayers = cosmeticObject.getAsJsonArray("trims");
				for (JsonElement layerElement : trimLayers) {
					JsonObject layerObject = layerElement.getAsJsonObject();
					for (String layerKey : layerObject.keySet()) {
						JsonObject trimLayerObject = layerObject.getAsJsonObject(layerKey);
						if (trimLayerObject.has(trimId)) {
							return layerKey; // Return the layer name
						}
					}
				}
			}
		}
		return ""; // Return empty string if not found
	}

	/**
	 * Returns the first top-level key, in the file's key order, whose object contains the base
	 * name. A name listed under two categories resolves to the first of them.
	 */
	private static String getCosmeticCategory(JsonObject serverObject, String baseCosmetic) {
		if (serverObject == null || baseCosmetic == null) {
			return "";
		}
		String cleanBaseCosmetic = baseCosmetic.contains("[") ? baseCosmetic.substring(0, baseCosmetic.indexOf("[")) : baseCosmetic;
		for (String categoryKey : serverObject.keySet()) {
			JsonObject categoryObject = serverObject.getAsJsonObject(categoryKey);
			if (categoryObject.has(cleanBaseCosmetic)) {
				return categoryKey;
			}
		}
		return "";
	}

	/**
	 * Only the first player-file category holding baseCosmetic is examined, because of the break.
	 * Its value may be an array of trim ids or a single string id, and any other value type counts
	 * as not owned.
	 */
	private static boolean hasPlayerUnlockedTrim(JsonObject playerObject, String baseCosmetic, String trimId) {
		if (playerObject == null || baseCosmetic == null || trimId == null) {
			return false;
		}
		for (String categoryKey : playerObject.keySet()) {
			JsonObject categoryObject = playerObject.getAsJsonObject(categoryKey);
			if (categoryObject.has(baseCosmetic)) {
				JsonElement trimElement = categoryObject.get(baseCosmetic);
				if (trimElement != null) {
					if (trimElement.isJsonArray()) {
						JsonArray trimsArray = trimElement.getAsJsonArray();
						for (JsonElement trimIdElement : trimsArray) {
							if (trimIdElement.getAsString().equals(trimId)) {
								return true;
							}
						}
					} else if (trimElement.isJsonPrimitive()) {
						String trimIdString = trimElement.getAsString();
						return trimIdString.equals(trimId);
					}
				}
				break;
			}
		}
		return false;
	}

	/**
	 * Removes inGUI. After the two writes, the value left under displayCosmetic is the empty
	 * string.
	 */
	public static void resetPersistentData(Entity entity, String displayCosmetic) {
		if (entity == null)
			return;
		entity.getPersistentData().m_128473_("inGUI");
		entity.getPersistentData().m_128359_("displayCosmetic", displayCosmetic);
		entity.getPersistentData().m_128359_("displayCosmetic", "");
	}
}
