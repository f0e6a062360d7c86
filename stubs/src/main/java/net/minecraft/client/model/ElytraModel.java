// Stand-in for the game (Minecraft 1.20.1), not its code: the elytra model, drawn by the elytra layer.
package net.minecraft.client.model;

import net.minecraft.world.entity.LivingEntity;

public abstract class ElytraModel<T extends LivingEntity> extends EntityModel<T> {
}
