/*
 * Declares what a macro screen does: an aid key input, an ordered list of macro actions and a
 * following screen, plus settings, and links to a WSDL operation and message.
 */
package com.ibm.etools.terminal.model.ibmterminal;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;

/**
 * A representation of the model object '<em><b>Macro Actions</b></em>' of the terminal model.
 */
public interface MacroActions extends EObject {
	MacroAidkeyInput getMacroAidkeyInput();
	void setMacroAidkeyInput(MacroAidkeyInput newMacroAidkeyInput);
	Boolean getPromptAll();
	void setPromptAll(Boolean newPromptAll);
	String getName();
	void setName(String newName);
	Integer getUnsolicited();
	void setUnsolicited(Integer newUnsolicited);
	Boolean getReusable();
	void setReusable(Boolean newReusable);
	/**
	 * Many-valued and without a setter, so the actions are changed through the returned EList
	 * rather than replaced.
	 */
	EList getMacroAction();
	MacroScreen getNextScreen();
	void setNextScreen(MacroScreen newNextScreen);
	Operation getOperation();
	void setOperation(Operation newOperation);
	Message getMessage();
	void setMessage(Message newMessage);
}
