// Stand-in for the BMS (CICS basic mapping support) terminal model of the terminal tooling (com.ibm.etools.terminal.bms), not on any public registry: only the members this project calls.
package com.ibm.etools.terminal.bms.model.bmsterminal;

import org.eclipse.emf.ecore.EObject;

/** The DSATTS attributes of a BMS map. */
public interface BMSTerminalDSAttributes extends EObject {
}
