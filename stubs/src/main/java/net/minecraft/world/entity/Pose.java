// Stand-in for the game (Minecraft 1.20.1), not its code: an entity's pose.
package net.minecraft.world.entity;

public enum Pose {
	STANDING, CROUCHING
}
