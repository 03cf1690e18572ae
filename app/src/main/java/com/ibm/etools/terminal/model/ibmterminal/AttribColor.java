package com.ibm.etools.terminal.model.ibmterminal;

/**
 * A representation of the model object '<em><b>Attrib Color</b></em>' of the terminal model.
 */
public interface AttribColor extends TerminalAttrib {
	/**
	 * Inherited by ForeGroundColor and BackGroundColor. The colour values run from 0 to 7, as in
	 * RecoColorType.
	 */
	RecoColorType getColor();
	void setColor(RecoColorType newColor);
}
