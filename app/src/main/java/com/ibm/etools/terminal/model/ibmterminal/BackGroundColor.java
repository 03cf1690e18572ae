package com.ibm.etools.terminal.model.ibmterminal;

/**
 * A representation of the model object '<em><b>Back Ground Color</b></em>' of the terminal model.
 */
public interface BackGroundColor extends AttribColor {
}
