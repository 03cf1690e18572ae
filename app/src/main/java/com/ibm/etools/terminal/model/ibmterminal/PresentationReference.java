package com.ibm.etools.terminal.model.ibmterminal;

/**
 * A representation of the model object '<em><b>Presentation Reference</b></em>' of the terminal model.
 */
public interface PresentationReference extends PositionReference {
	/**
	 * Row, column and length are all boxed, so any of them may be null.
	 */
	Integer getRow();
	void setRow(Integer newRow);
	Integer getCol();
	void setCol(Integer newCol);
	Integer getLength();
	void setLength(Integer newLength);
}
