package com.ibm.etools.terminal.model.ibmterminal;

/**
 * A representation of the model object '<em><b>Field Reference</b></em>' of the terminal model.
 */
public interface FieldReference extends PositionReference {
	/**
	 * Refers to a field by a string, where PresentationReference uses row and column.
	 */
	String getRef();
	void setRef(String newRef);
	String getPattern();
	void setPattern(String newPattern);
}
