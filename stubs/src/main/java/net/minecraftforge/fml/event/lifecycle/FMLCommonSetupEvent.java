// Stand-in for Forge (1.20.1), not its code: posted on the mod bus once the mod is constructed.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

/**
 * Unlike Forge's, this event has no enqueueWork.
 */
public class FMLCommonSetupEvent extends Event {
}
