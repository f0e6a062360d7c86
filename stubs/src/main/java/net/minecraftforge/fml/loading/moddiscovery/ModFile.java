// Stand-in for Forge (1.20.1), not its code: a loaded mod's jar or folder.
package net.minecraftforge.fml.loading.moddiscovery;

import java.nio.file.Path;

public class ModFile {
	private final Path filePath;

	public ModFile(Path filePath) {
		this.filePath = filePath;
	}

	public Path getFilePath() {
		return filePath;
	}
}
