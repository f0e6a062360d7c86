// Stand-in for the game (Minecraft 1.20.1), not its code: access to a world.
package net.minecraft.world.level;

public interface LevelAccessor {
	/** isClientSide */
	boolean m_5776_();
}
