// Stand-in for Forge (1.20.1), not its code: the running side: this integrated game is a client.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
	/**
	 * Always CLIENT here; Forge sets it from the side that launched.
	 */
	public static final Dist dist = Dist.CLIENT;
}
