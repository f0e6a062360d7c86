// Stand-in for Forge (1.20.1), not its code: posted before an entity's name tag is drawn; DENY keeps it from being drawn.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Event;

public class RenderNameTagEvent extends Event {
	private final Entity entity;
	private final EntityRenderer<?> entityRenderer;

	public RenderNameTagEvent(Entity entity, EntityRenderer<?> entityRenderer) {
		this.entity = entity;
		this.entityRenderer = entityRenderer;
	}

	public Entity getEntity() {
		return entity;
	}

	public EntityRenderer<?> getEntityRenderer() {
		return entityRenderer;
	}
}
