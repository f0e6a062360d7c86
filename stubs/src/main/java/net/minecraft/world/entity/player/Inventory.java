// Stand-in for the game (Minecraft 1.20.1), not its code: a player's inventory.
package net.minecraft.world.entity.player;

public class Inventory {
	/** player */
	public final Player f_35978_;

	public Inventory(Player player) {
		this.f_35978_ = player;
	}
}
