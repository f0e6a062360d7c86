// Stand-in for Mixin, not its code: what an injected callback gets about the call it sits in.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfo {
}
