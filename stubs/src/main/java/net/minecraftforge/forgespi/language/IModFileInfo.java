// Stand-in for Forge (1.20.1), not its code: the file a mod was loaded from.
package net.minecraftforge.forgespi.language;

import net.minecraftforge.fml.loading.moddiscovery.ModFile;

public interface IModFileInfo {
	ModFile getFile();
}
