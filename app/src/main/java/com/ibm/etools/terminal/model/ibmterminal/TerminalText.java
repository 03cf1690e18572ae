package com.ibm.etools.terminal.model.ibmterminal;

/**
 * A representation of the model object '<em><b>Terminal Text</b></em>' of the terminal model.
 */
public interface TerminalText extends TerminalRecoDesc {
	/**
	 * These flags are Boolean objects, so any of them can be null; unbox them only after a null
	 * check.
	 */
	Boolean getNegate();
	void setNegate(Boolean newNegate);
	Boolean getExactCase();
	void setExactCase(Boolean newExactCase);
	String getWrap();
	void setWrap(String newWrap);
	String getValue();
	void setValue(String newValue);
	PositionReference getPositionReference();
	void setPositionReference(PositionReference newPositionReference);
}
