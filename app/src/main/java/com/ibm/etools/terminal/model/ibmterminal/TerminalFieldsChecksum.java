package com.ibm.etools.terminal.model.ibmterminal;

/**
 * A representation of the model object '<em><b>Terminal Fields Checksum</b></em>' of the terminal model.
 */
public interface TerminalFieldsChecksum extends TerminalRecoDesc {
	Integer getChecksum();
	void setChecksum(Integer newChecksum);
	/**
	 * The int form, kept apart from the boxed stored Checksum. setFieldsChecksum takes no
	 * argument.
	 */
	int getFieldsChecksum();
	void setFieldsChecksum();
}
