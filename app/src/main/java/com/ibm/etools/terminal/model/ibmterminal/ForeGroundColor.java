package com.ibm.etools.terminal.model.ibmterminal;

/**
 * A representation of the model object '<em><b>Fore Ground Color</b></em>' of the terminal model.
 */
public interface ForeGroundColor extends AttribColor, TerminalAttrib {
	/**
	 * Light is kept apart from the colour, whose values stay 0 to 7. A light colour's value is its
	 * colour value plus 8.
	 */
	boolean isLight();
	void setLight(boolean newLight);
}
