// Stand-in for the game (Minecraft 1.20.1), not its code: where geometry is drawn into.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
