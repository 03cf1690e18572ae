// Stand-in for the BMS (CICS basic mapping support) terminal model of the terminal tooling (com.ibm.etools.terminal.bms), not on any public registry: only the members this project calls.
package com.ibm.etools.terminal.bms.model.bmsterminal.impl;

import com.ibm.etools.msg.coremodel.impl.MRMessageSetRepImpl;
import com.ibm.etools.terminal.bms.model.bmsterminal.*;

import org.eclipse.emf.ecore.EClass;

public class BMSTerminalMSGSetRepImpl extends MRMessageSetRepImpl implements BMSTerminalMSGSetRep {
	public BMSTerminalMSGSetRepImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return BMSTerminalPackageImpl.init().getEClass("BMSTerminalMSGSetRep"); //$NON-NLS-1$
	}
}
