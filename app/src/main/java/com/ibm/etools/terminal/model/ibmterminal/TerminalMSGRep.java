package com.ibm.etools.terminal.model.ibmterminal;

import com.ibm.etools.msg.coremodel.MRMessageRep;

/**
 * A representation of the model object '<em><b>Terminal M S G Rep</b></em>' of the terminal model.
 */
public interface TerminalMSGRep extends MRMessageRep {
}
