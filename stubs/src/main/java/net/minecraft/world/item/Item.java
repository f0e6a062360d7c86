// Stand-in for the game (Minecraft 1.20.1), not its code: an item kind.
package net.minecraft.world.item;

public class Item {
}
