// Stand-in for Forge (1.20.1), not its code: posted on the mod bus so mods declare their capability types.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

public class RegisterCapabilitiesEvent extends Event {
	/** Capabilities here are known by their token alone, so declaring one needs no further step. */
	public <T> void register(Class<T> type) {
	}
}
