// Stand-in for the BMS (CICS basic mapping support) terminal model of the terminal tooling (com.ibm.etools.terminal.bms), not on any public registry: only the members this project calls.
package com.ibm.etools.terminal.bms.utilities.rephelper;

import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRBaseStructure;
import com.ibm.etools.msg.coremodel.MRInclusionRep;
import com.ibm.etools.msg.coremodel.MRMessageRep;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MRStructureRep;
import com.ibm.etools.msg.coremodel.rephelpers.MRBasePhysicalRepHelper;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFieldDesc;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGSetRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.impl.BMSTerminalFieldDescImpl;
import com.ibm.etools.terminal.bms.model.bmsterminal.impl.BMSTerminalMSGRepImpl;
import com.ibm.etools.terminal.bms.model.bmsterminal.impl.BMSTerminalStructureRepImpl;

import java.util.Iterator;

/** Finds or creates the BMS representations of a message collection's objects. */
public class BMSTerminalPhysicalRepCreateHelper extends MRBasePhysicalRepHelper {
	public BMSTerminalPhysicalRepCreateHelper(MRMsgCollection collection) {
		super(collection);
	}

	public MRMessageRep createMRMessageRep(Class mrClass) {
		return new BMSTerminalMSGRepImpl();
	}

	public MRInclusionRep createMRInclusionRep(Class mrClass) {
		return new BMSTerminalFieldDescImpl();
	}

	public MRStructureRep createMRStructureRep(Class mrClass) {
		return new BMSTerminalStructureRepImpl();
	}

	/** The BMS representation of a message set, or null. */
	public BMSTerminalMSGSetRep getTerminalMessageSetRep(MRMessageSet messageSet) {
		if (messageSet == null) return null;
		for (Iterator i = messageSet.getMRMessageSetRep().iterator(); i.hasNext();) {
			Object rep = i.next();
			if (rep instanceof BMSTerminalMSGSetRep) return (BMSTerminalMSGSetRep) rep;
		}
		return null;
	}

	public BMSTerminalFieldDesc getTerminalInclusionRep(MRBaseInclude include, BMSTerminalMSGSetRep messageSetRep) {
		if (include == null) return null;
		return (BMSTerminalFieldDesc) getMRInclusionRep(include.getMRInclusionRep(), BMSTerminalFieldDesc.class, messageSetRep);
	}

	public BMSTerminalStructureRep getTerminalStructureRep(MRBaseStructure structure, BMSTerminalMSGSetRep messageSetRep) {
		if (structure == null) return null;
		return (BMSTerminalStructureRep) getMRStructureRep(structure.getMRStructureRep(), BMSTerminalStructureRep.class, messageSetRep);
	}
}
