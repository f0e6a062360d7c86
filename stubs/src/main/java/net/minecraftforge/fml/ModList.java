// Stand-in for Forge (1.20.1), not its code: the loaded mods: this mod, and each jar in <game>/mods that holds a META-INF/mods.toml.
package net.minecraftforge.fml;

import java.io.IOException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.fml.loading.moddiscovery.ModFile;
import net.minecraftforge.forgespi.language.IModFileInfo;
import net.minecraftforge.forgespi.language.IModInfo;

public class ModList {
	/**
	 * Only double-quoted modId lines count; Forge's TOML parser also reads single-quoted ones.
	 */
	private static final Pattern MOD_ID = Pattern.compile("\\s*modId\\s*=\\s*\"([^\"]+)\"\\s*");
	private static Path ownModFile;

	private record LoadedMod(String getModId, ModFile getFile) implements IModInfo, IModFileInfo {
	}

	private final List<LoadedMod> mods = new ArrayList<>();

	/** The loader names the folder or jar that this mod was loaded from. */
	public static void setOwnModFile(Path path) {
		ownModFile = path;
	}

	/** The jars in mods/ are read at each call, so a jar placed there is loaded from then on. */
	public static ModList get() {
		ModList list = new ModList();
		try {
			list.add(ownModFile);
			Path modsDir = FMLPaths.GAMEDIR.get().resolve("mods");
			if (Files.isDirectory(modsDir)) {
				try (Stream<Path> jars = Files.list(modsDir)) {
					for (Path jar : jars.filter(p -> p.toString().endsWith(".jar")).sorted().toList())
						list.add(jar);
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read the mod files", e);
		}
		return list;
	}

	/** Adds each mod that the folder's or jar's META-INF/mods.toml declares. */
	private void add(Path modFile) throws IOException {
		if (Files.isDirectory(modFile)) {
			addDeclared(modFile, modFile.resolve("META-INF/mods.toml"));
			return;
		}
		try (FileSystem fs = FileSystems.newFileSystem(modFile, (ClassLoader) null)) {
			addDeclared(modFile, fs.getPath("META-INF/mods.toml"));
		}
	}

	private void addDeclared(Path modFile, Path modsToml) throws IOException {
		if (!Files.exists(modsToml))
			return;
		String section = "";
		for (String line : Files.readAllLines(modsToml)) {
			Matcher modId = MOD_ID.matcher(line);
			if (line.trim().startsWith("["))
				section = line.trim();
			else if (section.equals("[[mods]]") && modId.matches())
				mods.add(new LoadedMod(modId.group(1), new ModFile(modFile)));
		}
	}

	public List<IModInfo> getMods() {
		return new ArrayList<>(mods);
	}

	public IModFileInfo getModFileById(String modId) {
		return mods.stream().filter(mod -> mod.getModId().equals(modId)).findFirst().orElse(null);
	}
}
