package com.ibm.etools.terminal.model.ibmterminal;

/**
 * A representation of the model object '<em><b>Attrib Ex Field</b></em>' of the terminal model.
 */
public interface AttribExField extends TerminalAttrib {
	/**
	 * DoubleByte is a plain boolean. Highlight is a RecoHighlightType literal and may be null.
	 */
	boolean isDoubleByte();
	void setDoubleByte(boolean newDoubleByte);
	RecoHighlightType getHighlight();
	void setHighlight(RecoHighlightType newHighlight);
}
