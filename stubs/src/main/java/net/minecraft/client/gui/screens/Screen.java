// Stand-in for the game (Minecraft 1.20.1), not its code: a screen with its widgets.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	/** minecraft */
	public Minecraft f_96541_;
	public int width, height;
	protected final Component title;
	private final List<AbstractWidget> widgets = new ArrayList<>();

	protected Screen(Component title) {
		this.title = title;
	}

	public final void init(Minecraft minecraft, int width, int height) {
		this.f_96541_ = minecraft;
		this.width = width;
		this.height = height;
		widgets.clear();
		m_7856_();
	}

	/** init */
	protected void m_7856_() {
	}

	/** addRenderableWidget */
	protected <T extends AbstractWidget> T m_142416_(T widget) {
		widgets.add(widget);
		return widget;
	}

	public List<AbstractWidget> getWidgets() {
		return widgets;
	}

	/** render */
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		for (AbstractWidget widget : widgets)
			widget.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
	}

	/** renderBackground: the dimmed backdrop behind a screen. */
	public void m_280273_(GuiGraphics guiGraphics) {
		guiGraphics.record("backdrop 0,0 " + width + "x" + height);
	}

	/** keyPressed: unhandled here. */
	public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
		// The game's screen closes itself on Escape and moves focus on Tab; this stub handles no
		// key.
		return false;
	}

	/** isPauseScreen */
	public boolean m_7043_() {
		return true;
	}

	/** Presses the widget under the point. */
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		for (AbstractWidget widget : widgets)
			if (widget.mouseClicked(mouseX, mouseY, button))
				return true;
		return false;
	}
}
