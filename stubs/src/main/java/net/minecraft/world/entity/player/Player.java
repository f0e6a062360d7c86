// Stand-in for the game (Minecraft 1.20.1), not its code: a player.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
	private final String name;
	private final Inventory inventory = new Inventory(this);
	public AbstractContainerMenu containerMenu;

	protected Player(Level level, String name, UUID uuid) {
		super(level, uuid);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Inventory getInventory() {
		return inventory;
	}

	/** displayClientMessage: shown in this player's chat. */
	public void m_5661_(Component message, boolean actionBar) {
		// actionBar is ignored, and the text is only logged.
		standin.Game.log("[CHAT] " + message.getString());
	}

	/** closeContainer */
	public void m_6915_() {
		// The game resets this to the inventory menu, not null.
		containerMenu = null;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "['" + name + "']";
	}
}
