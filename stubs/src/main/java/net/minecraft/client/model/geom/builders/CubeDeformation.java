// Stand-in for the game (Minecraft 1.20.1), not its code: how much a box grows beyond its size.
package net.minecraft.client.model.geom.builders;

public record CubeDeformation(float grow) {
}
