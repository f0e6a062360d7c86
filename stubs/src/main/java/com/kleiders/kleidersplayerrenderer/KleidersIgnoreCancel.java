// Stand-in for the Kleiders player renderer library, not its code: marks the library's own renderers, whose render events are not to be canceled.
package com.kleiders.kleidersplayerrenderer;

public interface KleidersIgnoreCancel {
}
