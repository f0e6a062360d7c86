// Stand-in for the game (Minecraft 1.20.1), not its code: the overlay texture coordinates.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
	/** NO_OVERLAY: u 0, v 10. */
	public static final int f_118083_ = 10 << 16;
}
