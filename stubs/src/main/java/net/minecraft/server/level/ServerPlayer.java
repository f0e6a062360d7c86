// Stand-in for the game (Minecraft 1.20.1), not its code: the server's copy of a player.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	/** connection: set while the player is joined; a fake player never has one. */
	public ServerGamePacketListenerImpl f_8906_;
	private boolean disconnected;
	private int containerCounter;

	public ServerPlayer(ServerLevel level, String name, UUID uuid) {
		super(level, name, uuid);
	}

	/** hasDisconnected */
	public boolean m_9232_() {
		return disconnected;
	}

	public void disconnect() {
		disconnected = true;
	}

	public int nextContainerId() {
		containerCounter = containerCounter % 100 + 1;
		return containerCounter;
	}
}
