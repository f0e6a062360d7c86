// Stand-in for the game (Minecraft 1.20.1), not its code: records what is drawn on the screen instead of drawing it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;

import standin.RecordingBuffers;

public class GuiGraphics {
	private final List<Object> drawn = new ArrayList<>();
	private final RecordingBuffers bufferSource = new RecordingBuffers(drawn);

	/** blit: a part of a texture drawn at x, y with size w by h. */
	public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		// u, v and texture size go unrecorded; the game samples them.
		drawn.add("blit " + texture + " at " + x + "," + y + " " + width + "x" + height);
	}

	public MultiBufferSource bufferSource() {
		return bufferSource;
	}

	public void record(String what) {
		drawn.add(what);
	}

	public List<String> drawn() {
		return drawn.stream().map(Object::toString).toList();
	}
}
