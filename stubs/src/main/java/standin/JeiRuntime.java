// Stand-in helper (not JEI code): the JEI registrations, and whether JEI's ingredient list shows.
package standin;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.gui.handlers.IGlobalGuiHandler;
import mezz.jei.api.registration.IGuiHandlerRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.Rect2i;

public final class JeiRuntime implements IGuiHandlerRegistration {
	public static final JeiRuntime INSTANCE = new JeiRuntime();
	private final List<IGlobalGuiHandler> globalHandlers = new ArrayList<>();

	private JeiRuntime() {
	}

	@Override
	public void addGlobalGuiHandler(IGlobalGuiHandler handler) {
		globalHandlers.add(handler);
	}

	/** The areas the handlers claim on the open screen. */
	public List<Rect2i> extraAreas() {
		List<Rect2i> areas = new ArrayList<>();
		for (IGlobalGuiHandler handler : globalHandlers)
			areas.addAll(handler.getGuiExtraAreas());
		return areas;
	}

	/** JEI lists ingredients down the right edge of a menu screen, unless a claimed area covers that edge. */
	public boolean ingredientListShown() {
		Screen screen = Minecraft.m_91087_().f_91080_;
		if (!(screen instanceof AbstractContainerScreen<?>))
			return false;
		return extraAreas().stream().noneMatch(area -> area.contains(screen.width - 1, 0) && area.contains(screen.width - 1, screen.height - 1));
	}
}
