/*
 * During client setup, binds each menu type from CosmeticsModMenus to its screen constructor, so
 * opening that menu on the client shows the matching screen.
 */
package net.mcreator.cosmetics.init;

import net.mcreator.cosmetics.client.gui.CosmeticsSelectorScreen;
import net.mcreator.cosmetics.client.gui.TrimSelectorScreen;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CosmeticsModScreens {
	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		// enqueueWork defers the binding to the main thread, because setup events run in parallel
		// and the screen registry is not thread-safe.
		event.enqueueWork(() -> {
			MenuScreens.m_96206_(CosmeticsModMenus.COSMETICS_SELECTOR.get(), CosmeticsSelectorScreen::new);
			MenuScreens.m_96206_(CosmeticsModMenus.TRIM_SELECTOR.get(), TrimSelectorScreen::new);
		});
	}
}
