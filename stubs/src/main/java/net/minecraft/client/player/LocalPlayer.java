// Stand-in for the game (Minecraft 1.20.1), not its code: the client's copy of its own player.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.Level;

public class LocalPlayer extends AbstractClientPlayer {
	public LocalPlayer(Level level, String name, UUID uuid) {
		super(level, name, uuid);
	}

	/** closeContainer: also closes the open screen. */
	@Override
	public void m_6915_() {
		// Game also sends close packet.
		super.m_6915_();
		Minecraft.m_91087_().setScreen(null);
	}
}
