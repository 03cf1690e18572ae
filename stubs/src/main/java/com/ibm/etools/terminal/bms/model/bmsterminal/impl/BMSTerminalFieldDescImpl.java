// Stand-in for the BMS (CICS basic mapping support) terminal model of the terminal tooling (com.ibm.etools.terminal.bms), not on any public registry: only the members this project calls.
package com.ibm.etools.terminal.bms.model.bmsterminal.impl;

import com.ibm.etools.msg.coremodel.impl.MRInclusionRepImpl;
import com.ibm.etools.terminal.bms.model.bmsterminal.*;

import org.eclipse.emf.ecore.EClass;

public class BMSTerminalFieldDescImpl extends MRInclusionRepImpl implements BMSTerminalFieldDesc {
	public BMSTerminalFieldDescImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return BMSTerminalPackageImpl.init().getEClass("BMSTerminalFieldDesc"); //$NON-NLS-1$
	}

	protected Boolean fieldNamed = null;

	public Boolean getFieldNamed() {
		return fieldNamed;
	}

	public void setFieldNamed(Boolean value) {
		fieldNamed = value;
	}
}
