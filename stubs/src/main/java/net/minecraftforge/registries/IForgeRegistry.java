// Stand-in for Forge (1.20.1), not its code: a registry of game objects.
package net.minecraftforge.registries;

public interface IForgeRegistry<V> {
}
