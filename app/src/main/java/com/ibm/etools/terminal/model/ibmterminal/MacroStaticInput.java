package com.ibm.etools.terminal.model.ibmterminal;

/**
 * A representation of the model object '<em><b>Macro Static Input</b></em>' of the terminal model.
 */
public interface MacroStaticInput extends MacroInput {
	String getName();
	void setName(String newName);
	/**
	 * Encrypted is boxed and may be null, and unboxing a null value throws NullPointerException.
	 */
	Boolean getEncrypted();
	void setEncrypted(Boolean newEncrypted);
}
