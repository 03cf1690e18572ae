package com.ibm.etools.terminal.model.ibmterminal;

/**
 * A representation of the model object '<em><b>Terminal Input Fields</b></em>' of the terminal model.
 */
public interface TerminalInputFields extends TerminalRecoDesc {
	/**
	 * An Integer, not an int, so the count can be null; check before unboxing.
	 */
	Integer getCount();
	void setCount(Integer newCount);
}
