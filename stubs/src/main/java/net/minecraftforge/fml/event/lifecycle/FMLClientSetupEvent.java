// Stand-in for Forge (1.20.1), not its code: posted on the mod bus for client setup.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
	/** Setup runs on one thread here, so queued work runs at once. */
	public void enqueueWork(Runnable work) {
		// Forge's enqueueWork returns a CompletableFuture; this one returns nothing.
		work.run();
	}
}
