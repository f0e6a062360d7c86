/*
 * Runs the cosmetics inject command. It loads core/cosmetics/server_cosmetics.json relative to the
 * working directory and merges in cosmetic entries from configdata.json files found in resource
 * packs under resourcepacks and in loaded mods. It then writes the merged catalogue back,
 * pretty-printed. The source is either all packs and mods (Boolean true) or one name; a name
 * matching a mod id is treated as a mod before packs are searched. Merging only adds cosmetics
 * whose names are not already in their category, counting each in a shared one-element array and
 * reporting it to the command source.
 */
package net.mcreator.cosmetics.procedures;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.moddiscovery.ModFile;
import net.minecraftforge.forgespi.language.IModFileInfo;
import net.minecraftforge.forgespi.language.IModInfo;

public class CommandInjectProcedure {

	/**
	 * Accepts Object so both overloads share one body; Boolean false or any other type merges
	 * nothing but still saves the file and reports 0 injected.
	 */
	public static void execute(CommandSourceStack source, Object injectionSource) {
		try {
			Path serverConfigPath = Paths.get("core", "cosmetics", "server_cosmetics.json");
			JsonObject serverConfig = loadJsonFile(serverConfigPath);

			if (serverConfig == null) {
				source.m_81352_(Component.m_237113_("Failed to load server cosmetics config!"));
				return;
			}

			// A one-element array lets lambdas and helper methods increment one shared counter.
			int[] injectedCount = {0};

			// With all sources, resource packs are merged before mods, so a cosmetic name defined
			// in both keeps the pack's entry.
			if (injectionSource instanceof Boolean allSources && allSources) {
				source.m_288197_(() -> Component.m_237113_("Injecting cosmetics from all sources"), false);
				scanResourcePacks(source, serverConfig, injectedCount);
				scanMods(source, serverConfig, injectedCount, null);
			} else if (injectionSource instanceof String sourceName) {
				if (isMod(sourceName)) {
					source.m_288197_(() -> Component.m_237113_("Injecting cosmetics only from mod: " + sourceName), false);
					scanMods(source, serverConfig, injectedCount, sourceName);
				} else {
					File resourcePack = findResourcePackByName(sourceName);
					if (resourcePack == null) {
						source.m_81352_(Component.m_237113_("Resource pack not found: " + sourceName));
						return;
					}
					source.m_288197_(() -> Component.m_237113_("Injecting cosmetics from resource pack: " + resourcePack.getName()), false);
					injectFromResourcePack(source, serverConfig, injectedCount, resourcePack);
				}
			}

			// Saved even after per-pack or per-mod errors, since the scanners report and swallow
			// those.
			saveJsonFile(serverConfigPath, serverConfig);
			source.m_288197_(() -> Component.m_237113_(String.format("Injected %d new cosmetics", injectedCount[0])), true);

		} catch (Exception e) {
			source.m_81352_(Component.m_237113_("Injection failed: " + e.getMessage()));
			e.printStackTrace();
		}
	}

	public static void execute(CommandSourceStack source, boolean injectAll) {
		execute(source, (Object) injectAll);
	}

	public static void execute(CommandSourceStack source, String sourceName) {
		execute(source, (Object) sourceName);
	}

	/**
	 * Case-insensitive match against every loaded mod id.
	 */
	private static boolean isMod(String modId) {
		return ModList.get().getMods().stream().anyMatch(mod -> mod.getModId().equalsIgnoreCase(modId));
	}

	private static File findResourcePackByName(String name) {
		File resourcepacksDir = new File("resourcepacks");
		if (!resourcepacksDir.exists())
			return null;

		File[] packs = resourcepacksDir.listFiles();
		if (packs == null)
			return null;

		for (File pack : packs) {
			// Matches case-insensitively with or without a .zip suffix, e.g. name "hats" finds
			// "Hats", "hats.zip" or "HATS.ZIP".
			if (pack.getName().equalsIgnoreCase(name) || pack.getName().equalsIgnoreCase(name + ".zip")
					|| pack.getName().replace(".zip", "").equalsIgnoreCase(name)) {
				return pack;
			}
		}

		return null;
	}

	/**
	 * Handles one pack: directories are searched directly, .zip files through a zip file system,
	 * and any other file is ignored.
	 */
	private static void injectFromResourcePack(CommandSourceStack source, JsonObject serverConfig, int[] injectedCount, File resourcePack) throws IOException {
		if (resourcePack.isDirectory()) {
			Path configPath = findConfigInPack(resourcePack.toPath());
			if (configPath != null) {
				JsonObject packConfig = loadJsonFile(configPath);
				if (packConfig != null) {
					mergeCosmetics(source, serverConfig, injectedCount, packConfig);
				}
			}
		} else if (resourcePack.getName().toLowerCase().endsWith(".zip")) {
			// The zip file system is closed when this block ends, so the config must be loaded
			// inside it.
			try (FileSystem fs = FileSystems.newFileSystem(resourcePack.toPath(), (ClassLoader) null)) {
				Path configPath = findConfigInPack(fs.getPath("/"));
				if (configPath != null && Files.exists(configPath)) {
					JsonObject packConfig = loadJsonFile(configPath);
					if (packConfig != null) {
						mergeCosmetics(source, serverConfig, injectedCount, packConfig);
					}
				}
			}
		}
	}

	/**
	 * A null filterMod scans every loaded mod; otherwise only the id equal to it, ignoring case,
	 * is scanned.
	 */
	private static void scanMods(CommandSourceStack source, JsonObject serverConfig, int[] injectedCount, @Nullable String filterMod) {
		for (IModInfo mod : ModList.get().getMods()) {
			String modId = mod.getModId();
			if (filterMod != null && !modId.equalsIgnoreCase(filterMod))
				continue;

			source.m_288197_(() -> Component.m_237113_("Scanning mod: " + modId), false);

			try {
				IModFileInfo modFileInfo = ModList.get().getModFileById(modId);
				if (modFileInfo == null)
					continue;

				ModFile modFile = (ModFile) modFileInfo.getFile();
				Path modPath = modFile.getFilePath();

				// Plain locations are checked first, then a configdata.json at the jar root; when
				// both exist, both are merged and names from the first one win.
				checkConfigPaths(source, serverConfig, injectedCount, modPath, modId);

				if (modPath.toString().endsWith(".jar")) {
					try (FileSystem fs = FileSystems.newFileSystem(modPath, (ClassLoader) null)) {
						Path jarConfigPath = fs.getPath("configdata.json");
						if (Files.exists(jarConfigPath)) {
							mergeCosmetics(source, serverConfig, injectedCount, loadJsonFile(jarConfigPath));
						}
					} catch (IOException e) {
						source.m_81352_(Component.m_237113_("Couldn't read JAR: " + modPath));
					}
				}
			} catch (Exception e) {
				source.m_81352_(Component.m_237113_("Error scanning " + modId + ": " + e.getMessage()));
			}
		}
	}

	/**
	 * Only the first of these three locations that exists is merged, because of the break after
	 * the merge.
	 */
	private static void checkConfigPaths(CommandSourceStack source, JsonObject serverConfig, int[] injectedCount, Path modPath, String modId) throws IOException {
		Path[] pathsToCheck = {modPath.resolve("configdata.json"), modPath.resolve("assets/" + modId + "/cosmetics/configdata.json"),
				modPath.resolve("src/main/resources/configdata.json")};

		for (Path configPath : pathsToCheck) {
			if (Files.exists(configPath)) {
				source.m_288197_(() -> Component.m_237113_("Found config at: " + configPath), false);
				try {
					mergeCosmetics(source, serverConfig, injectedCount, loadJsonFile(configPath));
				} catch (IOException e) {
					source.m_81352_(Component.m_237113_("Failed to load config: " + configPath));
				}
				break;
			}
		}
	}

	/**
	 * Each entry in resourcepacks is tried on its own; a failure is reported for that pack and
	 * scanning continues.
	 */
	private static void scanResourcePacks(CommandSourceStack source, JsonObject serverConfig, int[] injectedCount) throws IOException {
		File resourcepacksDir = new File("resourcepacks");
		if (!resourcepacksDir.exists()) {
			source.m_81352_(Component.m_237113_("Resourcepacks directory not found!"));
			return;
		}

		File[] packs = resourcepacksDir.listFiles();
		if (packs == null) {
			source.m_81352_(Component.m_237113_("No resource packs found!"));
			return;
		}

		source.m_288197_(() -> Component.m_237113_("Scanning " + packs.length + " resource packs..."), false);

		for (File pack : packs) {
			try {
				source.m_288197_(() -> Component.m_237113_("Checking pack: " + pack.getName()), false);

				if (pack.isDirectory()) {
					Path configPath = findConfigInPack(pack.toPath());
					if (configPath != null) {
						try {
							JsonObject packConfig = loadJsonFile(configPath);
							if (packConfig != null) {
								source.m_288197_(() -> Component.m_237113_("Found config in directory pack: " + pack.getName()), false);
								mergeCosmetics(source, serverConfig, injectedCount, packConfig);
							}
						} catch (IOException e) {
							source.m_81352_(Component.m_237113_("Failed to load pack config: " + pack.getName()));
						}
					}
				} else if (pack.getName().toLowerCase().endsWith(".zip")) {
					try (FileSystem fs = FileSystems.newFileSystem(pack.toPath(), (ClassLoader) null)) {
						Path configPath = findConfigInPack(fs.getPath("/"));
						if (configPath != null && Files.exists(configPath)) {
							try {
								JsonObject packConfig = loadJsonFile(configPath);
								if (packConfig != null) {
									source.m_288197_(() -> Component.m_237113_("Found config in zip pack: " + pack.getName()), false);
									mergeCosmetics(source, serverConfig, injectedCount, packConfig);
								}
							} catch (IOException e) {
								source.m_81352_(Component.m_237113_("Failed to load zip pack config: " + pack.getName()));
							}
						}
					} catch (IOException e) {
						source.m_81352_(Component.m_237113_("Couldn't read ZIP: " + pack.getName()));
					}
				}
			} catch (Exception e) {
				source.m_81352_(Component.m_237113_("Error scanning pack: " + pack.getName() + " - " + e.getMessage()));
			}
		}
	}

	/**
	 * Search order is the pack root, then assets/cosmetics, then any namespace folder's cosmetics
	 * folder under assets; the first file found wins.
	 */
	private static Path findConfigInPack(Path packPath) throws IOException {
		Path rootConfig = packPath.resolve("configdata.json");
		if (Files.exists(rootConfig))
			return rootConfig;

		Path assetsConfig = packPath.resolve("assets/cosmetics/configdata.json");
		if (Files.exists(assetsConfig))
			return assetsConfig;

		// Throws when the pack has no assets directory; scanResourcePacks reports that as a pack
		// error, while from injectFromResourcePack it reaches execute and ends the command.
		try (DirectoryStream<Path> dirStream = Files.newDirectoryStream(packPath.resolve("assets"))) {
			for (Path modDir : dirStream) {
				if (!Files.isDirectory(modDir))
					continue;
				Path modConfig = modDir.resolve("cosmetics/configdata.json");
				if (Files.exists(modConfig))
					return modConfig;
			}
		}
		return null;
	}

	/**
	 * Example: server {"hats":{"crown":A}} merged with {"hats":{"crown":B,"cap":C}} keeps crown as
	 * A, adds cap and raises the count by 1.
	 */
	private static void mergeCosmetics(CommandSourceStack source, JsonObject serverConfig, int[] injectedCount, JsonObject newConfig) {
		if (newConfig == null)
			return;

		for (Map.Entry<String, JsonElement> categoryEntry : newConfig.entrySet()) {
			String category = categoryEntry.getKey();
			// A category missing from the server config starts as a new object and is attached by
			// the add after the inner loop.
			JsonObject serverCategory = serverConfig.has(category) ? serverConfig.getAsJsonObject(category) : new JsonObject();

			// Each category value must be a JSON object; anything else throws and ends this merge.
			for (Map.Entry<String, JsonElement> cosmeticEntry : categoryEntry.getValue().getAsJsonObject().entrySet()) {
				String cosmeticName = cosmeticEntry.getKey();
				if (!serverCategory.has(cosmeticName)) {
					serverCategory.add(cosmeticName, cosmeticEntry.getValue());
					injectedCount[0]++;
					source.m_288197_(() -> Component.m_237113_("Added: " + category + "/" + cosmeticName), false);
				}
			}
			serverConfig.add(category, serverCategory);
		}
	}

	/**
	 * Returns null for a missing file, which callers treat as nothing to merge; content that is
	 * not a JSON object throws.
	 */
	private static JsonObject loadJsonFile(Path path) throws IOException {
		if (!Files.exists(path)) {
			return null;
		}
		try (Reader reader = Files.newBufferedReader(path)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		}
	}

	/**
	 * Creates the parent directory if needed and overwrites the file in full.
	 */
	private static void saveJsonFile(Path path, JsonObject json) throws IOException {
		Files.createDirectories(path.getParent());
		try (Writer writer = Files.newBufferedWriter(path, StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING)) {
			new GsonBuilder().setPrettyPrinting().create().toJson(json, writer);
		}
	}
}
