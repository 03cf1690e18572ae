package com.ibm.etools.terminal.model.ibmterminal;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Position Reference</b></em>' of the terminal model.
 */
public interface PositionReference extends EObject {
}
