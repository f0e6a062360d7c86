// Stand-in for the game (Minecraft 1.20.1), not its code: a player as the client sees it, with its skin.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class AbstractClientPlayer extends Player {
	/** "default" or "slim"; a player without a custom skin gets the default skin of the UUID. */
	public String modelName;

	protected AbstractClientPlayer(Level level, String name, UUID uuid) {
		super(level, name, uuid);
		this.modelName = (uuid.hashCode() & 1) == 1 ? "slim" : "default";
	}

	/** getModelName */
	public String m_108564_() {
		return modelName;
	}

	/** getSkinTextureLocation */
	public ResourceLocation m_108560_() {
		// Always a default skin; the game prefers a loaded custom skin.
		return new ResourceLocation(modelName.equals("slim") ? "minecraft:textures/entity/player/slim/alex.png" : "minecraft:textures/entity/player/wide/steve.png");
	}

	/** getCloakTextureLocation: none, as no cape is loaded for players here. */
	public ResourceLocation m_108561_() {
		return null;
	}

	/** getElytraTextureLocation: none, as no cape is loaded for players here. */
	public ResourceLocation m_108563_() {
		return null;
	}
}
