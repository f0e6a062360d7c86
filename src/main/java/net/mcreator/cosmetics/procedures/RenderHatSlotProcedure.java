/*
 * Prepares an entity for drawing one hat slot, using its persistent data as the output. Beginning
 * at startIndex in the cached owned-hat keys, it passes over hats already listed in usedHats and
 * hats missing from the catalogue or lacking modelType. The first hat whose modelType equals the
 * capability's playerModel supplies cosLoc from its location, is appended to usedHats and sets
 * displayType to hat. Without such a hat, cosLoc is set to locked. Sharing usedHats across calls
 * keeps slots from repeating a hat, and resetPersistentData puts a cosLoc back.
 */
package net.mcreator.cosmetics.procedures;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.cosmetics.CosmeticsManager;
import net.mcreator.cosmetics.network.CosmeticsModVariables;
import net.minecraft.world.entity.Entity;

public class RenderHatSlotProcedure {
	public static Entity execute(Entity entity, List<String> usedHats, int startIndex) {
		if (entity == null)
			return null;
		entity.getPersistentData().m_128461_("cosLoc");
		String playerModel = (entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new CosmeticsModVariables.PlayerVariables())).playerModel;
		JsonObject cachedServerObject = CosmeticsManager.readCachedCosmeticsFile();
		JsonObject cachedPlayerObject = CosmeticsManager.readCachedPlayerFile();
		JsonObject hatsObject = cachedPlayerObject.getAsJsonObject("Hats");
		// Keys are copied into a list so they can be indexed from startIndex; a missing Hats
		// object gives an empty list and a locked slot.
		List<String> playerHats = hatsObject == null ? new ArrayList<>() : new ArrayList<>(hatsObject.keySet());
		for (int i = startIndex; i < playerHats.size(); i++) {
			String hatName = playerHats.get(i);
			// usedHats grows as slots are filled, so it must be a modifiable list shared by the
			// caller.
			if (usedHats.contains(hatName)) {
				continue;
			}
			JsonObject clientHatObject = cachedServerObject.getAsJsonObject("Hats").getAsJsonObject(hatName);
			if (clientHatObject == null || !clientHatObject.has("modelType")) {
				continue;
			}
			String serverModelType = clientHatObject.get("modelType").getAsString();
			// Only hats built for the current playerModel are shown; an owned hat for another
			// model is skipped.
			if (serverModelType.equals(playerModel)) {
				String textureLocation = clientHatObject.get("location").getAsString();
				entity.getPersistentData().m_128359_("cosLoc", textureLocation);
				usedHats.add(hatName);
				String displayType = "hat";
				entity.getPersistentData().m_128359_("displayType", displayType);
				return entity;
			}
		}
		// Fallback when no owned hat from startIndex onward fits, marking the slot locked.
		String cosLoc = "locked";
		entity.getPersistentData().m_128359_("cosLoc", cosLoc);
		String displayType = "hat";
		entity.getPersistentData().m_128359_("displayType", displayType);
		return entity;
	}

	/**
	 * Sets cosLoc back to the supplied value, reversing execute when given the earlier value.
	 */
	public static void resetPersistentData(Entity entity, String originalCosLoc) {
		entity.getPersistentData().m_128359_("cosLoc", originalCosLoc);
	}
}
