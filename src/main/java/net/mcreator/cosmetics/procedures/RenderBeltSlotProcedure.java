/*
 * Prepares an entity for drawing one belt slot by writing keys into its persistent data. From
 * startIndex in the player's cached owned-belt keys, it skips belts already in usedBelt and belts
 * lacking a catalogue entry or modelType. It takes the first belt whose modelType equals the
 * capability's playerModel, storing its location as cosLoc, adding it to usedBelt and setting
 * displayType to belt. If none qualifies, cosLoc becomes locked. Passing one usedBelt list across
 * slots gives each slot a different belt, and resetPersistentData restores a cosLoc value
 * afterwards.
 */
package net.mcreator.cosmetics.procedures;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.cosmetics.CosmeticsManager;
import net.mcreator.cosmetics.network.CosmeticsModVariables;
import net.minecraft.world.entity.Entity;

public class RenderBeltSlotProcedure {
	public static Entity execute(Entity entity, List<String> usedBelt, int startIndex) {
		if (entity == null)
			return null;
		entity.getPersistentData().m_128461_("cosLoc");
		String playerModel = (entity.getCapability(CosmeticsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new CosmeticsModVariables.PlayerVariables())).playerModel;
		JsonObject cachedServerObject = CosmeticsManager.readCachedCosmeticsFile();
		JsonObject cachedPlayerObject = CosmeticsManager.readCachedPlayerFile();
		JsonObject beltObject = cachedPlayerObject.getAsJsonObject("Belts");
		// Copying the key set into a list gives index access from startIndex; with no Belts entry
		// the list is empty and the slot ends up locked.
		List<String> playerBelt = beltObject == null ? new ArrayList<>() : new ArrayList<>(beltObject.keySet());
		for (int i = startIndex; i < playerBelt.size(); i++) {
			String beltName = playerBelt.get(i);
			// usedBelt is added to below, so callers must pass a modifiable list.
			if (usedBelt.contains(beltName)) {
				continue;
			}
			JsonObject clientBeltObject = cachedServerObject.getAsJsonObject("Belts").getAsJsonObject(beltName);
			if (clientBeltObject == null || !clientBeltObject.has("modelType")) {
				continue;
			}
			String serverModelType = clientBeltObject.get("modelType").getAsString();
			// An owned belt whose modelType differs from playerModel is skipped, and the search
			// goes on at the next index.
			if (serverModelType.equals(playerModel)) {
				String textureLocation = clientBeltObject.get("location").getAsString();
				entity.getPersistentData().m_128359_("cosLoc", textureLocation);
				usedBelt.add(beltName);
				String displayType = "belt";
				entity.getPersistentData().m_128359_("displayType", displayType);
				return entity;
			}
		}
		// Reached when startIndex is past the end or no remaining belt fits, so the slot shows as
		// locked.
		String cosLoc = "locked";
		entity.getPersistentData().m_128359_("cosLoc", cosLoc);
		String displayType = "belt";
		entity.getPersistentData().m_128359_("displayType", displayType);
		return entity;
	}

	/**
	 * Overwrites cosLoc with the given value, undoing execute when passed the value from before it
	 * ran.
	 */
	public static void resetPersistentData(Entity entity, String originalCosLoc) {
		entity.getPersistentData().m_128359_("cosLoc", originalCosLoc);
	}
}
