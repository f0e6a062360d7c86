// Stand-in for Forge (1.20.1), not its code: a capability; CapabilityManager keeps one per type.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
	Capability() {
	}
}
