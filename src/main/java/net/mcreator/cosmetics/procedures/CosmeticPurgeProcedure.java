/*
 * Removes a cosmetic, or only some of its trims, first from the server cosmetic file and then from
 * every player ownership file in the playerdata directory. execute picks the path: a null or empty
 * trim list purges the whole cosmetic, otherwise the comma-separated trim names are removed. The
 * server file is edited first, and player files are only touched when that step found something
 * and wrote the file. In player files each category maps a cosmetic key to an array of trim names,
 * and trimmed variants use keys of the form name[trim1,trim2]. Failures are printed to standard
 * output and never thrown to the caller.
 */
package net.mcreator.cosmetics.procedures;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.fml.loading.FMLPaths;

public class CosmeticPurgeProcedure {
	/**
	 * Both locations sit under the game directory at core/cosmetics, and every method here reads
	 * and writes these same two paths.
	 */
	private static final Path SERVER_COSMETICS_PATH = Paths.get(FMLPaths.GAMEDIR.get().toString(), "core", "cosmetics", "server_cosmetics.json");
	private static final Path PLAYER_DATA_DIR = Paths.get(FMLPaths.GAMEDIR.get().toString(), "core", "cosmetics", "playerdata");
	/**
	 * Every file this class rewrites is written pretty-printed, whatever its layout was before.
	 */
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	public static void execute(String cosmeticName, String trimNames) {
		if (trimNames == null || trimNames.isEmpty()) {
			purgeFullCosmetic(cosmeticName);
		} else {
			purgeSpecificTrims(cosmeticName, trimNames);
		}
	}

	private static void purgeFullCosmetic(String cosmeticName) {
		System.out.println("Purging entire cosmetic: " + cosmeticName);

		// Remove from server config
		if (!removeFullCosmeticFromServer(cosmeticName)) {
			System.out.println("Failed to remove cosmetic from server config");
			return;
		}

		// Remove from player files
		removeFullCosmeticFromPlayers(cosmeticName);

		System.out.println("Successfully purged entire cosmetic: " + cosmeticName);
	}

	private static void purgeSpecificTrims(String cosmeticName, String trimNames) {
		// Names are split on commas without trimming, so "red, blue" yields "red" and " blue", and
		// the second would match no trim.
		List<String> trimsToRemove = Arrays.asList(trimNames.split(","));

		System.out.println("Removing trims " + trimsToRemove + " from cosmetic: " + cosmeticName);

		// Remove trims from server config
		if (!removeTrimsFromServerConfig(cosmeticName, trimsToRemove)) {
			System.out.println("Failed to remove trims from server config");
			return;
		}

		// Remove trims from player files
		removeTrimsFromPlayerFiles(cosmeticName, trimsToRemove);

		System.out.println("Successfully removed trims: " + trimsToRemove + " from cosmetic: " + cosmeticName);
	}

	/**
	 * Scans every top-level category and drops the cosmetic from each one that has it, so a name
	 * present in two categories goes from both. Returns true only after a change was written; it
	 * returns false when the name is absent or reading or writing fails.
	 */
	private static boolean removeFullCosmeticFromServer(String cosmeticName) {
		try {
			String content = Files.readString(SERVER_COSMETICS_PATH);
			JsonObject serverConfig = JsonParser.parseString(content).getAsJsonObject();

			boolean found = false;

			// Removal happens on the inner category object, not on serverConfig, so the key set
			// being iterated is not changed.
			for (String category : serverConfig.keySet()) {
				JsonObject categoryObj = serverConfig.getAsJsonObject(category);
				if (categoryObj.has(cosmeticName)) {
					categoryObj.remove(cosmeticName);
					found = true;
					System.out.println("Removed from category: " + category);
				}
			}

			if (found) {
				Files.writeString(SERVER_COSMETICS_PATH, GSON.toJson(serverConfig));
				return true;
			} else {
				System.out.println("Cosmetic not found in server config: " + cosmeticName);
				return false;
			}
		} catch (IOException e) {
			System.out.println("Error processing server config: " + e.getMessage());
			return false;
		}
	}

	private static void removeFullCosmeticFromPlayers(String cosmeticName) {
		if (!Files.exists(PLAYER_DATA_DIR)) {
			System.out.println("Player data directory not found");
			return;
		}

		try (Stream<Path> playerFiles = Files.list(PLAYER_DATA_DIR)) {
			// Only names ending in .json whose path string contains "owned-" are processed. Other
			// files in the directory are ignored.
			playerFiles.filter(path -> path.toString().endsWith(".json") && path.toString().contains("owned-")).forEach(playerFile -> {
				try {
					String content = Files.readString(playerFile);
					JsonObject playerData = JsonParser.parseString(content).getAsJsonObject();

					boolean modified = false;

					for (String category : playerData.keySet()) {
						JsonObject categoryObj = playerData.getAsJsonObject(category);

						// Remove the cosmetic entirely
						if (categoryObj.has(cosmeticName)) {
							categoryObj.remove(cosmeticName);
							modified = true;
						}

						// Remove any trim variants of this cosmetic
						List<String> toRemove = new ArrayList<>();
						for (String key : categoryObj.keySet()) {
							// The "[" makes the match exact: for "hat", the key "hat[red]" is
							// removed but "hat2" is kept.
							if (key.startsWith(cosmeticName + "[")) {
								toRemove.add(key);
							}
						}

						for (String key : toRemove) {
							categoryObj.remove(key);
							modified = true;
						}
					}

					// A file with no matching key is not rewritten.
					if (modified) {
						Files.writeString(playerFile, GSON.toJson(playerData));
						System.out.println("Updated player file: " + playerFile.getFileName());
					}

				} catch (IOException | JsonParseException e) {
					// A file that cannot be read or parsed is reported and skipped, and the
					// remaining files are still processed.
					System.out.println("Error processing player file " + playerFile.getFileName() + ": " + e.getMessage());
				}
			});

		} catch (IOException e) {
			System.out.println("Error accessing player data directory: " + e.getMessage());
		}
	}

	/**
	 * The server layout is cosmetic → "trims" array → objects keyed by layer name → trim objects.
	 * Each named trim is removed from every layer of the cosmetic in every category that holds it.
	 * For example {"color":{"red":{},"blue":{}}} with "red" removed leaves {"color":{"blue":{}}}.
	 * Returns true only if at least one trim was removed and the file was written.
	 */
	private static boolean removeTrimsFromServerConfig(String cosmeticName, List<String> trimsToRemove) {
		try {
			String content = Files.readString(SERVER_COSMETICS_PATH);
			JsonObject serverConfig = JsonParser.parseString(content).getAsJsonObject();

			boolean found = false;

			// Find the cosmetic in any category
			for (String category : serverConfig.keySet()) {
				JsonObject categoryObj = serverConfig.getAsJsonObject(category);

				if (categoryObj.has(cosmeticName)) {
					JsonObject cosmeticObj = categoryObj.getAsJsonObject(cosmeticName);

					if (cosmeticObj.has("trims")) {
						JsonArray trimLayers = cosmeticObj.getAsJsonArray("trims");

						// Go through all trim layers
						for (JsonElement layerElement : trimLayers) {
							JsonObject layerObj = layerElement.getAsJsonObject();

							// Each layer object is keyed by the layer name
							for (String layerName : layerObj.keySet()) {
								JsonObject trimLayer = layerObj.getAsJsonObject(layerName);

								// Remove specified trims from this layer
								for (String trimName : trimsToRemove) {
									if (trimLayer.has(trimName)) {
										trimLayer.remove(trimName);
										found = true;
										System.out.println("Removed trim '" + trimName + "' from layer: " + layerName);
									}
								}
							}
						}
					}
				}
			}

			if (found) {
				Files.writeString(SERVER_COSMETICS_PATH, GSON.toJson(serverConfig));
				return true;
			} else {
				System.out.println("None of the specified trims were found in cosmetic '" + cosmeticName + "'");
				return false;
			}

		} catch (IOException e) {
			System.out.println("Error processing server config: " + e.getMessage());
			return false;
		}
	}

	/**
	 * Player entries come in two shapes: a base key whose value is an array of owned trims, or
	 * ["false"] when none are owned; and variant keys whose trims are part of the key. Both shapes
	 * are cleaned for each category of each owned- file.
	 */
	private static void removeTrimsFromPlayerFiles(String cosmeticName, List<String> trimsToRemove) {
		if (!Files.exists(PLAYER_DATA_DIR)) {
			System.out.println("Player data directory not found");
			return;
		}

		try (Stream<Path> playerFiles = Files.list(PLAYER_DATA_DIR)) {
			playerFiles.filter(path -> path.toString().endsWith(".json") && path.toString().contains("owned-")).forEach(playerFile -> {
				try {
					String content = Files.readString(playerFile);
					JsonObject playerData = JsonParser.parseString(content).getAsJsonObject();

					boolean modified = false;

					for (String category : playerData.keySet()) {
						JsonObject categoryObj = playerData.getAsJsonObject(category);

						// Handle base cosmetic (no current trims)
						if (categoryObj.has(cosmeticName)) {
							JsonElement cosmeticElement = categoryObj.get(cosmeticName);
							// Example: ["red","blue"] with "red" removed becomes ["blue"], and
							// with both removed becomes ["false"], the same placeholder that an
							// unowned-trim entry holds.
							if (cosmeticElement.isJsonArray()) {
								JsonArray trimArray = cosmeticElement.getAsJsonArray();

								// Create a new array without the trims we want to remove
								List<JsonElement> toKeep = new ArrayList<>();
								for (JsonElement element : trimArray) {
									String trim = element.getAsString();
									if (!trimsToRemove.contains(trim)) {
										toKeep.add(element);
									}
								}

								// A size change is the only sign that something was filtered out,
								// so an untouched array does not mark the file as modified.
								if (toKeep.size() != trimArray.size()) {
									// Replace the array with only the trims we want to keep
									if (toKeep.isEmpty()) {
										// If no trims left, replace with "false"
										JsonArray defaultArray = new JsonArray();
										defaultArray.add("false");
										categoryObj.add(cosmeticName, defaultArray);
									} else {
										JsonArray newArray = new JsonArray();
										toKeep.forEach(newArray::add);
										categoryObj.add(cosmeticName, newArray);
									}
									modified = true;
								}
							}
						}

						// Find and remove specified trims from any variants of this cosmetic
						List<String> toUpdate = new ArrayList<>();

						// First, collect keys that need to be updated
						for (String key : categoryObj.keySet()) {
							// Only variant keys whose trim list actually changes are collected,
							// and the keys are changed in a second pass to keep the key set stable
							// during iteration.
							if (key.startsWith(cosmeticName + "[")) {
								String newKey = removeTrimsFromKey(key, trimsToRemove);
								if (!newKey.equals(key)) {
									toUpdate.add(key);
								}
							}
						}

						// Then update them
						for (String oldKey : toUpdate) {
							String newKey = removeTrimsFromKey(oldKey, trimsToRemove);
							JsonElement value = categoryObj.get(oldKey);

							// Remove old key
							categoryObj.remove(oldKey);

							// Add new key, or default if no trims left and the base entry is not owned
							if (newKey.equals(cosmeticName)) {
								// No trims left: an owned base entry is kept as it is, with its RGB flag
								if (!categoryObj.has(cosmeticName)) {
									JsonArray defaultArray = new JsonArray();
									defaultArray.add("false");
									categoryObj.add(cosmeticName, defaultArray);
								}
							} else {
								// Add with remaining trims
								categoryObj.add(newKey, value);
							}
							modified = true;
						}
					}

					if (modified) {
						Files.writeString(playerFile, GSON.toJson(playerData));
						System.out.println("Updated player file: " + playerFile.getFileName());
					}

				} catch (IOException | JsonParseException e) {
					System.out.println("Error processing player file " + playerFile.getFileName() + ": " + e.getMessage());
				}
			});

		} catch (IOException e) {
			System.out.println("Error accessing player data directory: " + e.getMessage());
		}
	}

	/**
	 * The base is the text before the first "[" and the trims are the text between it and the
	 * first "]". Anything after "]" is dropped. removeAll deletes every occurrence, so
	 * "hat[red,blue]" with [red] gives "hat[blue]" and with [red,blue] gives "hat". A key without
	 * "[" is returned unchanged.
	 */
	private static String removeTrimsFromKey(String key, List<String> trimsToRemove) {
		if (!key.contains("[")) {
			return key;
		}

		String base = key.substring(0, key.indexOf("["));
		String trims = key.substring(key.indexOf("[") + 1, key.indexOf("]"));

		List<String> trimList = new ArrayList<>(Arrays.asList(trims.split(",")));
		trimList.removeAll(trimsToRemove);

		if (trimList.isEmpty()) {
			return base; // Return base key if no trims left
		}

		return base + "[" + String.join(",", trimList) + "]";
	}
}
