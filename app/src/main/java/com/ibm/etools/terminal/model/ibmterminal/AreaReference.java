package com.ibm.etools.terminal.model.ibmterminal;

/**
 * A representation of the model object '<em><b>Area Reference</b></em>' of the terminal model.
 */
public interface AreaReference extends PositionReference {
	/**
	 * All four bounds are boxed and may be null, and unboxing a null one throws
	 * NullPointerException.
	 */
	Integer getStartRow();
	void setStartRow(Integer newStartRow);
	Integer getStartColumn();
	void setStartColumn(Integer newStartColumn);
	Integer getEndRow();
	void setEndRow(Integer newEndRow);
	Integer getEndColumn();
	void setEndColumn(Integer newEndColumn);
}
