// Stand-in for the BMS (CICS basic mapping support) terminal model of the terminal tooling (com.ibm.etools.terminal.bms), not on any public registry: only the members this project calls.
package com.ibm.etools.terminal.bms.model.bmsterminal;

import com.ibm.etools.msg.coremodel.MRInclusionRep;

/** The BMS representation of a field: whether it was named from the BMS map. */
public interface BMSTerminalFieldDesc extends MRInclusionRep {
	Boolean getFieldNamed();
	void setFieldNamed(Boolean value);
}
