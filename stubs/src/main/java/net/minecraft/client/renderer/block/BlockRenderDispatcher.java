// Stand-in for the game (Minecraft 1.20.1), not its code: the block renderer; no blocks are drawn here.
package net.minecraft.client.renderer.block;

public class BlockRenderDispatcher {
}
