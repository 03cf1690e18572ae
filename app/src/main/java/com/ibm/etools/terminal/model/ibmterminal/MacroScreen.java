package com.ibm.etools.terminal.model.ibmterminal;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Macro Screen</b></em>' of the terminal model.
 */
public interface MacroScreen extends EObject {
	MacroScreenType getType();
	void setType(MacroScreenType newType);
	String getName();
	void setName(String newName);
	String getUuid();
	void setUuid(String newUuid);
	/**
	 * Neither list has a setter, so both are changed in place.
	 */
	EList getMacroActions();
	EList getNextScreen();
}
