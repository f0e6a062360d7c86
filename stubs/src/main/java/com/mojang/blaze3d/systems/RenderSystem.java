// Stand-in for the game (Minecraft 1.20.1), not its code: the render state; nothing is rasterised here, so setting it changes nothing recorded.
package com.mojang.blaze3d.systems;

public class RenderSystem {
	public static void setShaderColor(float red, float green, float blue, float alpha) {
	}

	public static void enableBlend() {
	}

	public static void defaultBlendFunc() {
	}

	public static void disableBlend() {
	}
}
