package com.ibm.etools.terminal.model.ibmterminal;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Macro Action</b></em>' of the terminal model.
 */
public interface MacroAction extends EObject {
	/**
	 * Shared by MacroInput and MacroExtract and, through MacroInput, by the aidkey and static
	 * inputs.
	 */
	PositionReference getPositionReference();
	void setPositionReference(PositionReference newPositionReference);
}
