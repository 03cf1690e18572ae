package com.ibm.etools.terminal.common;

import org.eclipse.emf.ecore.EObject;

/**
 * A screen recognition descriptor that maps to and from its terminal model object: the
 * adapters under com.ibm.etools.terminal.reco.adapter build the model object for a descriptor
 * (createElement) and fill a descriptor from one (setElement).
 */
public interface TerminalSD {
	/** Builds (once) and returns the model object for this descriptor on the given screen. */
	EObject createElement(TerminalScreenDesc description);

	/** Sets this descriptor from a model object, resolving positions against the screen. */
	void setElement(TerminalScreenDesc description, EObject object);

	void setEobj(EObject obj);

	EObject getEobj();
}
