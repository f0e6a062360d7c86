// Stand-in for the game (Minecraft 1.20.1), not its code: a widget on a screen.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public abstract class AbstractWidget {
	protected int x, y, width, height;
	public boolean visible = true;
	public boolean active = true;

	protected AbstractWidget(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	/** render */
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		if (visible)
			renderWidget(guiGraphics, isMouseOver(mouseX, mouseY));
	}

	protected abstract void renderWidget(GuiGraphics guiGraphics, boolean hovered);

	protected abstract void onClick();

	public boolean isMouseOver(double mouseX, double mouseY) {
		return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}

	/** A left click on an active, visible widget presses it. */
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		if (!active || !visible || button != 0 || !isMouseOver(mouseX, mouseY))
			return false;
		// No click sound here; the game plays one before onClick.
		onClick();
		return true;
	}

	@Override
	public String toString() {
		return x + "," + y + " " + width + "x" + height;
	}
}
