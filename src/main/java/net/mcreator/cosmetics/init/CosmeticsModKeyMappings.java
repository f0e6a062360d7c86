/*
 * Defines a client keybind that, on each fresh press, sends an OpenCosmeticsKeybindMessage to the
 * server and also runs its pressAction locally with zero arguments. The binding is registered on
 * the mod bus, and a client tick listener on the game bus calls into it every tick while a null
 * check passes.
 */
package net.mcreator.cosmetics.init;

import net.mcreator.cosmetics.CosmeticsMod;
import net.mcreator.cosmetics.network.OpenCosmeticsKeybindMessage;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CosmeticsModKeyMappings {
	public static final KeyMapping OPEN_COSMETICS_KEYBIND = new KeyMapping("key.cosmetics.open_cosmetics_keybind", 80,
			"key.categories.inventory") {
		// Holds the last state passed to m_7249_, so repeated true calls after a press trigger
		// nothing.
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			// Act only on the transition to pressed, not while the key is held
			if (isDownOld != isDown && isDown) {
				CosmeticsMod.PACKET_HANDLER.sendToServer(new OpenCosmeticsKeybindMessage(0, 0));
				// Runs the same action on the client right away, alongside the copy sent to the
				// server.
				OpenCosmeticsKeybindMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			isDownOld = isDown;
		}
	};

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(OPEN_COSMETICS_KEYBIND);
	}

	@Mod.EventBusSubscriber(Dist.CLIENT)
	public static class KeyEventListener {
		@SubscribeEvent
		public static void onClientTick(TickEvent.ClientTickEvent event) {
			if (Minecraft.m_91087_().f_91080_ == null) {
				OPEN_COSMETICS_KEYBIND.m_90859_();
			}
		}
	}
}
