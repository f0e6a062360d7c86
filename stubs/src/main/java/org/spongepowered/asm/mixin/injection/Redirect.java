// Stand-in for Mixin, not its code: redirects a call in the target method.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Redirect {
	String[] method();

	At at();
}
