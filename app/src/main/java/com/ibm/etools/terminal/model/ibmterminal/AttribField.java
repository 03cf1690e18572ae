package com.ibm.etools.terminal.model.ibmterminal;

/**
 * A representation of the model object '<em><b>Attrib Field</b></em>' of the terminal model.
 */
public interface AttribField extends TerminalAttrib {
	/**
	 * These flags are plain booleans, unlike the boxed flags elsewhere in the model, so they are
	 * never null.
	 */
	boolean isProtected();
	void setProtected(boolean newProtected);
	boolean isNumeric();
	void setNumeric(boolean newNumeric);
	boolean isHighlighted();
	void setHighlighted(boolean newHighlighted);
	boolean isPenselect();
	void setPenselect(boolean newPenselect);
	boolean isModified();
	void setModified(boolean newModified);
}
