/*
 * Creates a player's owned- file on first call and hands existing files to PlayerFileUpdater. A
 * new file is seeded from server_cosmetics.json, which is generated first if absent. Each category
 * keeps only cosmetics whose isFree is true, and each kept cosmetic maps to the names of its free
 * trims, or to ["false"] when it has none. Categories with no free cosmetics are left out.
 */
package net.mcreator.cosmetics.procedures;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.mcreator.cosmetics.PlayerFileUpdater;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.server.ServerLifecycleHooks;

public class GeneratePlayerFilesProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;

		File serverCosmeticsFile;
		File directory;
		File playerFile;
		File serverDir = ServerLifecycleHooks.getCurrentServer().m_6237_(); // gets the server directory

		serverCosmeticsFile = new File(serverDir, "core/cosmetics/server_cosmetics.json");
		directory = new File(serverDir, "core/cosmetics/playerdata/");

		// Ensure directory exists
		if (!directory.exists()) {
			directory.mkdirs();
		}

		// Player file name is "owned-" followed by the UUID without dashes
		playerFile = new File(directory, "owned-" + entity.m_20149_().replace("-", "") + ".json");

		// The created file is empty until the server file is read below. If that read fails, the
		// file stays empty, and later calls take the updater branch because the file now exists.
		if (!playerFile.exists()) {
			try {
				playerFile.getParentFile().mkdirs();
				playerFile.createNewFile();
			} catch (IOException exception) {
				exception.printStackTrace();
			}

			if (!serverCosmeticsFile.exists()) {
				GenerateServerFilesProcedure.execute();
			}

			JsonObject serverObject = new JsonObject();

			// Load server cosmetics
			try (BufferedReader bufferedReader = new BufferedReader(new FileReader(serverCosmeticsFile))) {
				JsonElement jsonElement = JsonParser.parseReader(bufferedReader);
				// A server file whose root is not an object leaves the player file empty.
				if (jsonElement.isJsonObject()) {
					serverObject = jsonElement.getAsJsonObject();

					// Create player cosmetic file structure
					JsonObject playerData = new JsonObject();

					// Process all cosmetic categories
					for (String category : serverObject.keySet()) {
						// Non-object top-level values are skipped, so the player file only mirrors
						// object categories.
						if (serverObject.get(category).isJsonObject()) {
							JsonObject categoryOutput = new JsonObject();
							processCosmeticItems(category, serverObject, categoryOutput);

							if (categoryOutput.size() > 0) {
								playerData.add(category, categoryOutput);
							}
						}
					}

					// Save to player file
					try (FileWriter writer = new FileWriter(playerFile)) {
						writer.write(playerData.toString());
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			PlayerFileUpdater.execute(entity); // file already exists, update it instead
		}
	}

	/**
	 * Example: a free "hat" with trims [{"color":{"red":{"isFree":true},"blue":{}}}] is written as
	 * "hat": ["red"], while a free cosmetic with no free trims is written as "hat": ["false"].
	 */
	private static void processCosmeticItems(String cosmeticType, JsonObject serverObject, JsonObject outputObject) {
		if (serverObject.has(cosmeticType) && serverObject.get(cosmeticType).isJsonObject()) {
			JsonObject cosmetics = serverObject.getAsJsonObject(cosmeticType);

			for (String key : cosmetics.keySet()) {
				JsonObject cosmetic = cosmetics.getAsJsonObject(key);
				boolean isFree = cosmetic.has("isFree") && isTrue(cosmetic.get("isFree"));

				// Only process cosmetics that are free
				if (isFree) {
					JsonArray itemData = new JsonArray();

					// Collect free trims from every trim category
					if (cosmetic.has("trims")) {
						JsonArray trimCategories = cosmetic.getAsJsonArray("trims");
						for (JsonElement categoryElement : trimCategories) {
							JsonObject category = categoryElement.getAsJsonObject();
							for (String categoryName : category.keySet()) {
								JsonObject trimsInCategory = category.getAsJsonObject(categoryName);
								// Free trims from all layers go into one array in iteration order,
								// so a name that appears in two layers is added twice.
								for (String trimName : trimsInCategory.keySet()) {
									JsonObject trim = trimsInCategory.getAsJsonObject(trimName);
									boolean trimIsFree = trim.has("isFree") && isTrue(trim.get("isFree"));
									if (trimIsFree) {
										itemData.add(trimName);
									}
								}
							}
						}
					}

					if (itemData.size() <= 0 && !isFree) {
						continue;
					}

					// If no free trims, add default
					if (itemData.size() == 0) {
						itemData.add("false");
					}

					outputObject.add(key, itemData);
				}
			}
		}
	}

	/**
	 * A primitive counts as true when its text is "true" in any case or exactly "1": so true,
	 * "TRUE" and 1 pass, but 1.0 does not, because its text is "1.0". Objects and arrays are
	 * always false.
	 */
	private static boolean isTrue(JsonElement element) {
		if (element == null)
			return false;
		if (element.isJsonPrimitive()) {
			String value = element.getAsString();
			return "true".equalsIgnoreCase(value) || "1".equals(value);
		} else if (element.isJsonObject() || element.isJsonArray()) {
			return false; // arrays or objects aren't boolean
		} else {
			return element.getAsBoolean();
		}
	}
}
