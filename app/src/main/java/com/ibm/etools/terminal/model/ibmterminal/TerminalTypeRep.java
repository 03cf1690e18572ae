package com.ibm.etools.terminal.model.ibmterminal;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>Terminal Type Rep</b></em>' of the terminal model.
 */
public interface TerminalTypeRep extends TerminalStructureRep {
	String getUuid();
	void setUuid(String newUuid);
	/**
	 * This is a raw EList, so the caller has to cast each element.
	 */
	EList getTerminalRecoDesc();
}
