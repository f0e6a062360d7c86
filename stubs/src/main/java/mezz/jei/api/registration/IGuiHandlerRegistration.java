// Stand-in for JEI (Just Enough Items), not its code: where plugins add their screen handlers.
package mezz.jei.api.registration;

import mezz.jei.api.gui.handlers.IGlobalGuiHandler;

public interface IGuiHandlerRegistration {
	void addGlobalGuiHandler(IGlobalGuiHandler handler);
}
