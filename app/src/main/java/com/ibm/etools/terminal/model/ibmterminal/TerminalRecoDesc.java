package com.ibm.etools.terminal.model.ibmterminal;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Terminal Reco Desc</b></em>' of the terminal model.
 */
public interface TerminalRecoDesc extends EObject {
	/**
	 * These are Boolean objects, not primitives; check them for null before using them as
	 * conditions.
	 */
	Boolean getInvertMatch();
	void setInvertMatch(Boolean newInvertMatch);
	Boolean getOptional();
	void setOptional(Boolean newOptional);
}
