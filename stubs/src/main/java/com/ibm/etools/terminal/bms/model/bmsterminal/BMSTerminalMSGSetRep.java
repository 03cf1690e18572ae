// Stand-in for the BMS (CICS basic mapping support) terminal model of the terminal tooling (com.ibm.etools.terminal.bms), not on any public registry: only the members this project calls.
package com.ibm.etools.terminal.bms.model.bmsterminal;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;

/** The BMS representation of a message set. */
public interface BMSTerminalMSGSetRep extends MRMessageSetRep {
	String NAME = "BMSTerminal"; //$NON-NLS-1$
}
