package com.ibm.etools.terminal.model.ibmterminal;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Terminal String</b></em>' of the terminal model.
 */
public interface TerminalString extends EObject {
	/**
	 * A String attribute of this model object; callers must allow for a null value.
	 */
	String getValue();
	void setValue(String newValue);
}
