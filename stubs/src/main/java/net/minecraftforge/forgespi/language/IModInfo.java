// Stand-in for Forge (1.20.1), not its code: a loaded mod.
package net.minecraftforge.forgespi.language;

public interface IModInfo {
	String getModId();
}
