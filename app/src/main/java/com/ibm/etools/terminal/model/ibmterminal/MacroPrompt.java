package com.ibm.etools.terminal.model.ibmterminal;

/**
 * A representation of the model object '<em><b>Macro Prompt</b></em>' of the terminal model.
 */
public interface MacroPrompt extends MacroAction {
	String getName();
	void setName(String newName);
	String getValue();
	void setValue(String newValue);
	Boolean getEncrypted();
	void setEncrypted(Boolean newEncrypted);
}
