package com.ibm.hats.studio.events;

/**
 * Listens for changes of the macro a macro provider holds.
 */
public interface IMacroChangeListener {

	/** The macro changed; the event carries the macro. */
	public void macroChanged(MacroChangeEvent event);
}
