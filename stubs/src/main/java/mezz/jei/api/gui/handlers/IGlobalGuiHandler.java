// Stand-in for JEI (Just Enough Items), not its code: a handler asked on every screen for the areas JEI must not draw over.
package mezz.jei.api.gui.handlers;

import java.util.Collection;
import java.util.Collections;

import net.minecraft.client.renderer.Rect2i;

public interface IGlobalGuiHandler {
	default Collection<Rect2i> getGuiExtraAreas() {
		return Collections.emptyList();
	}
}
