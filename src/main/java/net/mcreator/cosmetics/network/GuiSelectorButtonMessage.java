package net.mcreator.cosmetics.network;

import java.util.HashMap;

import net.minecraft.world.entity.player.Player;

/**
 * Button message of the old hat and belt screen (GuiSelectorScreen), kept only so that screen
 * compiles: nothing opens that screen, so this message is never registered or handled.
 */
public class GuiSelectorButtonMessage {
	/**
	 * Takes the same arguments as a live button message but stores nothing.
	 */
	public GuiSelectorButtonMessage(int buttonID, int x, int y, int z, HashMap<String, String> textstate) {
	}

	/**
	 * Does nothing for any id.
	 */
	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z, HashMap<String, String> textstate) {
	}
}
