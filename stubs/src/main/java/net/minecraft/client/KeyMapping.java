// Stand-in for the game (Minecraft 1.20.1), not its code: a key binding, counting its presses.
package net.minecraft.client;

import net.minecraft.network.chat.Component;

public class KeyMapping {
	private final String name;
	private final int key;
	private final String category;
	private boolean down;
	private int clickCount;

	public KeyMapping(String name, int keyCode, String category) {
		this.name = name;
		this.key = keyCode;
		this.category = category;
	}

	public int getKey() {
		return key;
	}

	/** setDown */
	public void m_7249_(boolean down) {
		this.down = down;
	}

	public void click() {
		clickCount++;
	}

	/** consumeClick: true once for each press not yet consumed. */
	public boolean m_90859_() {
		if (clickCount == 0)
			return false;
		clickCount--;
		return true;
	}

	/** getTranslatedKeyMessage: the key's name, such as "P" for key 80. */
	public Component m_90863_() {
		// Other codes read "Key n" here; the game names each key.
		return Component.m_237113_(key > 32 && key < 97 ? String.valueOf((char) key) : "Key " + key);
	}
}
