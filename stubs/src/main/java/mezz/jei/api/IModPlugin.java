// Stand-in for JEI (Just Enough Items), not its code: a JEI plugin.
package mezz.jei.api;

import mezz.jei.api.registration.IGuiHandlerRegistration;

import net.minecraft.resources.ResourceLocation;

public interface IModPlugin {
	ResourceLocation getPluginUid();

	default void registerGuiHandlers(IGuiHandlerRegistration registration) {
	}
}
