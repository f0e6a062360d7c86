// Stand-in for the game (Minecraft 1.20.1), not its code: a joined player's connection.
package net.minecraft.server.network;

public class ServerGamePacketListenerImpl {
}
