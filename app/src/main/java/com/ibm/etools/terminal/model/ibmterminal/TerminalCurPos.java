package com.ibm.etools.terminal.model.ibmterminal;

/**
 * A representation of the model object '<em><b>Terminal Cur Pos</b></em>' of the terminal model.
 */
public interface TerminalCurPos extends TerminalRecoDesc {
	/**
	 * A single reference, which may be any PositionReference subclass.
	 */
	PositionReference getPositionReference();
	void setPositionReference(PositionReference newPositionReference);
}
