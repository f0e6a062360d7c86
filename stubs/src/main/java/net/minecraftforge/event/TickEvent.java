// Stand-in for Forge (1.20.1), not its code: tick events.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class TickEvent extends Event {
	/** Posted once per client tick. */
	public static class ClientTickEvent extends TickEvent {
	}
}
