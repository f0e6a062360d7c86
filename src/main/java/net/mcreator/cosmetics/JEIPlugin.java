/*
 * Registers a JEI plugin whose global GUI handler reports an exclusion area covering the whole
 * screen while either cosmetics selector screen is open, so JEI's overlay finds no free space
 * there. On every other screen it reports no area, and JEI behaves normally.
 */
package net.mcreator.cosmetics;

import java.util.Collection;
import java.util.Collections;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.handlers.IGlobalGuiHandler;
import mezz.jei.api.registration.IGuiHandlerRegistration;

import net.mcreator.cosmetics.client.gui.CosmeticsSelectorScreen;
import net.mcreator.cosmetics.client.gui.TrimSelectorScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.resources.ResourceLocation;

@JeiPlugin
public class JEIPlugin implements IModPlugin {

    @Override
    public ResourceLocation getPluginUid() {
        return new ResourceLocation("cosmetics", "plugin");
    }

    @Override
    public void registerGuiHandlers(IGuiHandlerRegistration registration) {
        registration.addGlobalGuiHandler(new IGlobalGuiHandler() {
            @Override
            public Collection<Rect2i> getGuiExtraAreas() {
                // The current screen is read each time JEI asks, so the result follows screen
                // changes without any extra state.
                Screen screen = Minecraft.m_91087_().f_91080_;

                if (screen instanceof CosmeticsSelectorScreen || screen instanceof TrimSelectorScreen) {
                    // A 10000 by 10000 rectangle from the origin covers any practical window size.
                    return Collections.singletonList(new Rect2i(0, 0, 10000, 10000));
                }
                return Collections.emptyList();
            }
        });
    }
}
