/*
 * Registers all packet types once during common setup, delivered on the mod event bus.
 */
package net.mcreator.cosmetics.network;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(modid = "cosmetics", bus = Mod.EventBusSubscriber.Bus.MOD)
public class PacketRegistrationHandler {

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {

        PacketHandler.registerPackets();
    }
}
