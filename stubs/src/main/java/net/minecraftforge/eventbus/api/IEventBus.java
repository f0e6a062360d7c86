// Stand-in for Forge (1.20.1), not its code: an event bus.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
	/** A Class registers its static handlers, any other object its instance handlers. */
	void register(Object target);

	/** Calls every handler whose parameter accepts the event; true when the event ends canceled. */
	boolean post(Event event);
}
