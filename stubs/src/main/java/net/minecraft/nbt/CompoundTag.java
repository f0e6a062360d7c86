// Stand-in for the game (Minecraft 1.20.1), not its code: a named-value compound of strings, booleans and doubles.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
	private final Map<String, Object> values = new LinkedHashMap<>();

	/** putString */
	public void m_128359_(String key, String value) {
		values.put(key, value);
	}

	/** getString: "" where absent or not a string. */
	public String m_128461_(String key) {
		return values.get(key) instanceof String s ? s : "";
	}

	/** putBoolean, stored as a byte as the game does. */
	public void m_128379_(String key, boolean value) {
		values.put(key, (byte) (value ? 1 : 0));
	}

	/** getBoolean */
	public boolean m_128471_(String key) {
		return values.get(key) instanceof Byte b && b != 0;
	}

	/** putDouble */
	public void m_128347_(String key, double value) {
		values.put(key, value);
	}

	/** getDouble: 0 where absent. */
	public double m_128459_(String key) {
		// Only doubles count; the game converts other numeric tags too.
		return values.get(key) instanceof Double d ? d : 0;
	}

	/** remove */
	public void m_128473_(String key) {
		values.remove(key);
	}

	public Map<String, Object> entries() {
		return values;
	}
}
