// Stand-in for Forge (1.20.1), not its code: gives the fake player that acts for the server itself.
package net.minecraftforge.common.util;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;

public class FakePlayerFactory {
	private static FakePlayer minecraft;

	public static FakePlayer getMinecraft(ServerLevel level) {
		if (minecraft == null || minecraft.m_9236_() != level)
			minecraft = new FakePlayer(level, "[Minecraft]", UUID.fromString("41C82C87-7AfB-4024-BA57-13D2C99CAE77"));
		return minecraft;
	}
}
