package com.ibm.etools.terminal.model.ibmterminal;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Documentation</b></em>' of the terminal model.
 */
public interface Documentation extends EObject {
	/**
	 * Holds a single Appinfo rather than a list.
	 */
	Appinfo getAppinfo();
	void setAppinfo(Appinfo newAppinfo);
}
