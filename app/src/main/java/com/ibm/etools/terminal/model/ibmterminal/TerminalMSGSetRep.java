package com.ibm.etools.terminal.model.ibmterminal;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;

/**
 * A representation of the model object '<em><b>Terminal M S G Set Rep</b></em>' of the terminal model.
 */
public interface TerminalMSGSetRep extends MRMessageSetRep {
}
