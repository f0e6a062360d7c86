// Stand-in for the game (Minecraft 1.20.1), not its code: a resource found in a pack.
package net.minecraft.server.packs.resources;

public class Resource {
}
