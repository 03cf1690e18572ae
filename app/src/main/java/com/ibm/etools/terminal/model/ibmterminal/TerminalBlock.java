package com.ibm.etools.terminal.model.ibmterminal;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>Terminal Block</b></em>' of the terminal model.
 */
public interface TerminalBlock extends TerminalRecoDesc {
	Boolean getExactCase();
	void setExactCase(Boolean newExactCase);
	Boolean getNegate();
	void setNegate(Boolean newNegate);
	/**
	 * Both lists have no setter and are changed in place.
	 */
	EList getPositionReference();
	EList getTerminalString();
}
