// Stand-in for the game (Minecraft 1.20.1), not its code: the items this mod looks for.
package net.minecraft.world.item;

public class Items {
	public static final Item AIR = new Item();
	/** ELYTRA */
	public static final Item f_42741_ = new Item();
}
