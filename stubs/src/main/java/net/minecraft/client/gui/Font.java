// Stand-in for the game (Minecraft 1.20.1), not its code: the text font; text is not drawn here.
package net.minecraft.client.gui;

public class Font {
}
