package com.ibm.etools.terminal.model.ibmterminal;

/**
 * A representation of the model object '<em><b>Macro Aidkey Input</b></em>' of the terminal model.
 */
public interface MacroAidkeyInput extends MacroInput {
}
