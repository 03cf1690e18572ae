package com.ibm.etools.terminal.model.ibmterminal;

import com.ibm.etools.msg.coremodel.MRStructureRep;

/**
 * A representation of the model object '<em><b>Terminal Structure Rep</b></em>' of the terminal model.
 */
public interface TerminalStructureRep extends MRStructureRep {
}
