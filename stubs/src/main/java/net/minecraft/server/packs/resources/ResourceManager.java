// Stand-in for the game (Minecraft 1.20.1), not its code: finds assets/<namespace>/<path> on the classpath.
package net.minecraft.server.packs.resources;

import java.net.URL;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
	/** getResource */
	public Optional<Resource> m_213713_(ResourceLocation location) {
		URL url = Thread.currentThread().getContextClassLoader().getResource("assets/" + location.getNamespace() + "/" + location.getPath());
		return Optional.ofNullable(url).map(found -> new Resource());
	}
}
