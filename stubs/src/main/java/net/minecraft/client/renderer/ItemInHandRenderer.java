// Stand-in for the game (Minecraft 1.20.1), not its code: the held-item renderer; no held items are drawn here.
package net.minecraft.client.renderer;

public class ItemInHandRenderer {
}
