package com.ibm.etools.terminal.model.ibmterminal;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Appinfo</b></em>' of the terminal model.
 */
public interface Appinfo extends EObject {
	String getSource();
	void setSource(String newSource);
	/**
	 * Documentation holds one Appinfo, and each Appinfo refers to one MacroScreen.
	 */
	MacroScreen getMacroScreen();
	void setMacroScreen(MacroScreen newMacroScreen);
}
