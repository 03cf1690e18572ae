// Stand-in for the BMS (CICS basic mapping support) terminal model of the terminal tooling (com.ibm.etools.terminal.bms), not on any public registry: only the members this project calls.
package com.ibm.etools.terminal.bms.model.bmsterminal;

import com.ibm.etools.msg.coremodel.MRStructureRep;

/** The BMS representation of a screen: its mapset and map, TIOA prefix and DSATTS. */
public interface BMSTerminalStructureRep extends MRStructureRep {
	String getMapset();
	void setMapset(String value);
	String getMap();
	void setMap(String value);
	Boolean getTioaprefix();
	void setTioaprefix(Boolean value);
	BMSTerminalDSAttributes getDsattributes();
	void setDsattributes(BMSTerminalDSAttributes value);
}
