// Stand-in for the BMS (CICS basic mapping support) terminal model of the terminal tooling (com.ibm.etools.terminal.bms), not on any public registry: only the members this project calls.
package com.ibm.etools.terminal.bms.model.bmsterminal.impl;

import com.ibm.etools.msg.coremodel.impl.MRMessageRepImpl;
import com.ibm.etools.terminal.bms.model.bmsterminal.*;

import org.eclipse.emf.ecore.EClass;

public class BMSTerminalMSGRepImpl extends MRMessageRepImpl implements BMSTerminalMSGRep {
	public BMSTerminalMSGRepImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return BMSTerminalPackageImpl.init().getEClass("BMSTerminalMSGRep"); //$NON-NLS-1$
	}
}
