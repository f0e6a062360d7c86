package net.mcreator.cosmetics.world.inventory;

import java.util.HashMap;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Menu of the old hat and belt screen (GuiSelectorScreen), kept only so that screen compiles: no
 * menu type is registered for it and nothing creates it.
 */
public class GuiSelectorMenu extends AbstractContainerMenu {
	/**
	 * Static, so one map is shared by every instance.
	 */
	public final static HashMap<String, Object> guistate = new HashMap<>();
	public Level world;
	public Player entity;
	public int x, y, z;

	/**
	 * Private, with a null menu type, so no code outside this class can build one.
	 */
	private GuiSelectorMenu() {
		super(null, 0);
	}

	@Override
	public boolean m_6875_(Player player) {
		return true;
	}

	@Override
	public ItemStack m_7648_(Player playerIn, int index) {
		return ItemStack.f_41583_;
	}
}
