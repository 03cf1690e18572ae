package com.ibm.etools.terminal.model.ibmterminal;

/**
 * A representation of the model object '<em><b>Terminal Attrib</b></em>' of the terminal model.
 */
public interface TerminalAttrib extends TerminalRecoDesc {
	/**
	 * A single position reference, whereas TerminalBlock holds a list of them.
	 */
	PositionReference getPositionReference();
	void setPositionReference(PositionReference newPositionReference);
}
