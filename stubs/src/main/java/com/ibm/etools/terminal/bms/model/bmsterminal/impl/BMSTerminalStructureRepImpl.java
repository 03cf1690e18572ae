// Stand-in for the BMS (CICS basic mapping support) terminal model of the terminal tooling (com.ibm.etools.terminal.bms), not on any public registry: only the members this project calls.
package com.ibm.etools.terminal.bms.model.bmsterminal.impl;

import com.ibm.etools.msg.coremodel.impl.MRStructureRepImpl;
import com.ibm.etools.terminal.bms.model.bmsterminal.*;

import org.eclipse.emf.ecore.EClass;

public class BMSTerminalStructureRepImpl extends MRStructureRepImpl implements BMSTerminalStructureRep {
	public BMSTerminalStructureRepImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return BMSTerminalPackageImpl.init().getEClass("BMSTerminalStructureRep"); //$NON-NLS-1$
	}

	protected String mapset = null;
	protected String map = null;
	protected Boolean tioaprefix = null;
	protected BMSTerminalDSAttributes dsattributes = null;

	public String getMapset() {
		return mapset;
	}

	public void setMapset(String value) {
		mapset = value;
	}

	public String getMap() {
		return map;
	}

	public void setMap(String value) {
		map = value;
	}

	public Boolean getTioaprefix() {
		return tioaprefix;
	}

	public void setTioaprefix(Boolean value) {
		tioaprefix = value;
	}

	public BMSTerminalDSAttributes getDsattributes() {
		return dsattributes;
	}

	public void setDsattributes(BMSTerminalDSAttributes value) {
		dsattributes = value;
	}
}
