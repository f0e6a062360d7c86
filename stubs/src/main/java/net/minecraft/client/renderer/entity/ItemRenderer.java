// Stand-in for the game (Minecraft 1.20.1), not its code: the item renderer; no items are drawn here.
package net.minecraft.client.renderer.entity;

public class ItemRenderer {
}
