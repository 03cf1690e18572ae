package com.ibm.etools.terminal.model.ibmterminal;

/**
 * A representation of the model object '<em><b>Terminal Num Fields</b></em>' of the terminal model.
 */
public interface TerminalNumFields extends TerminalRecoDesc {
	/**
	 * An Integer, not an int, so the count can be null; check before unboxing.
	 */
	Integer getCount();
	void setCount(Integer newCount);
}
