package net.mcreator.cosmetics.network;

import java.util.HashMap;

import net.minecraft.world.entity.player.Player;

/**
 * Button message of the old hat and belt screen (GuiSelectorScreen), kept only so that screen
 * compiles: nothing opens that screen, so this message is never registered or handled.
 */
public class GuiSelectorButtonMessage {
	private final int buttonID, x, y, z;
	private final HashMap<String, String> textstate;

	public GuiSelectorButtonMessage(int buttonID, int x, int y, int z, HashMap<String, String> textstate) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
		this.textstate = textstate;
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z, HashMap<String, String> textstate) {
	}
}
