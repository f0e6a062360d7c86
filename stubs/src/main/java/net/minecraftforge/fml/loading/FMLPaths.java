// Stand-in for Forge (1.20.1), not its code: the game's folders; the game folder is the working directory.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import java.nio.file.Paths;

public enum FMLPaths {
	GAMEDIR;

	public Path get() {
		return Paths.get("").toAbsolutePath();
	}
}
