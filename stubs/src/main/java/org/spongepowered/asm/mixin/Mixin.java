// Stand-in for Mixin, not its code: marks a class merged into its target classes.
package org.spongepowered.asm.mixin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Mixin {
	Class<?>[] value();
}
