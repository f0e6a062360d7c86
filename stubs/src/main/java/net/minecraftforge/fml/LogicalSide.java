// Stand-in for Forge (1.20.1), not its code: the logical side a message arrives on.
package net.minecraftforge.fml;

public enum LogicalSide {
	CLIENT, SERVER;

	public boolean isServer() {
		return this == SERVER;
	}
}
