/*
 * Gives terminal-typed access to the physical reps of message model objects, building on the base
 * physical rep helper. Lookup methods pass an object's reps, the wanted terminal class and the
 * message set rep to the base lookup and cast the result, returning null for a null object. Helper
 * methods wrap the result, found or not, in a rep helper. Create methods build fresh reps by
 * constructing a helper with no rep and no set.
 */
package com.ibm.etools.terminal.model.util.rephelper;

import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRBaseStructure;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRInclusionRep;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageRep;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MRStructureRep;
import com.ibm.etools.msg.coremodel.rephelpers.MRBasePhysicalRepHelper;
import com.ibm.etools.terminal.model.ibmterminal.FieldDesc;
import com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep;
import com.ibm.etools.terminal.model.ibmterminal.TerminalMSGRep;
import com.ibm.etools.terminal.model.ibmterminal.TerminalMSGSetRep;
import com.ibm.etools.terminal.model.ibmterminal.TerminalStructureRep;
import com.ibm.etools.terminal.model.ibmterminal.TerminalTypeRep;

public class TerminalPhysicalRepCreateHelper extends MRBasePhysicalRepHelper
{
	public static final String copyright =
                            "Licensed Materials - Property of IBM 5724-E115724-E26AIMCSFM00 5724T07 (C) " +
					        "Copyright IBM Corp. 2002, 2008 All Rights Reserved. US Government " +
					        "Users Restricted Rights - Use, duplication or disclosure restricted by " +
					        "GSA ADP Schedule Contract with IBM Corp.";

	public TerminalPhysicalRepCreateHelper(MRMsgCollection mrMsgCollection)
	{
		super(mrMsgCollection);
	}

	// code to handle inclusion rep
	public FieldDesc getTerminalInclusionRep(MRBaseInclude baseLocal, MRMessageSetRep projectRep) {

		if (baseLocal == null) {
			return null;
		}

		// Asks the base lookup for a FieldDesc among the include's inclusion reps for this project
		// rep; a null result is passed back as null.
		MRInclusionRep inclusionRep = super.getMRInclusionRep(baseLocal.getMRInclusionRep(), FieldDesc.class,
				projectRep);

		return (inclusionRep != null) ? (FieldDesc) inclusionRep : null;
	}

	public TerminalInclusionRepHelper getTerminalInclusionRepHelper(MRBaseInclude mrBaseInclude,
			MRMessageSetRep projectRep) {

		MRInclusionRep inclusionRep = null;

		if (mrBaseInclude != null) {
			inclusionRep = super.getMRInclusionRep(mrBaseInclude.getMRInclusionRep(), FieldDesc.class, projectRep);
		}
		// When the include is null or has no matching rep, the helper creates a new FieldDesc with
		// the project rep's defaults. A found rep that is not a FieldDesc makes the cast throw
		// ClassCastException.
		return new TerminalInclusionRepHelper((FieldDesc) inclusionRep, projectRep);
	}

	// handle structure rep
	public TerminalStructureRep getTerminalStructureRep(MRBaseStructure baseLocal, MRMessageSetRep projectRep) {

		if (baseLocal == null) {
			return null;
		}

		// Element-type structures are looked up as TerminalTypeRep, while the MRGlobalGroup
		// overload below uses TerminalGroupRep.
		MRStructureRep inclusionRep = super.getMRStructureRep(baseLocal.getMRStructureRep(), TerminalTypeRep.class,
				projectRep);

		return (inclusionRep != null) ? (TerminalStructureRep) inclusionRep : null;
	}

	public TerminalStructureRep getTerminalStructureRep(MRGlobalGroup baseLocal, MRMessageSetRep projectRep) {

		if (baseLocal == null) {
			return null;
		}

		MRStructureRep inclusionRep = super.getMRStructureRep(baseLocal.getMRStructureRep(), TerminalGroupRep.class,
				projectRep);

		return (inclusionRep != null) ? (TerminalStructureRep) inclusionRep : null;
	}

	public TerminalStructureRepHelper getTerminalStructureRepHelper(MRBaseStructure baseStructure,
			MRMessageSetRep projectRep) {

		MRStructureRep structureRepNew = null;

		if (baseStructure != null) {
			structureRepNew = super.getMRStructureRep(baseStructure.getMRStructureRep(), TerminalTypeRep.class,
					projectRep);
		}
		// The rep, or null when none was found, is passed along with the same class that was used
		// for the lookup.
		return new TerminalStructureRepHelper(TerminalTypeRep.class, (TerminalTypeRep) structureRepNew, projectRep);
	}

	public TerminalStructureRepHelper getTerminalStructureRepHelper(MRGlobalGroup baseStructure,
			MRMessageSetRep projectRep) {

		MRStructureRep structureRepNew = null;

		if (baseStructure != null) {
			structureRepNew = super.getMRStructureRep(baseStructure.getMRStructureRep(), TerminalGroupRep.class,
					projectRep);
		}

		return new TerminalStructureRepHelper(TerminalGroupRep.class, (TerminalGroupRep) structureRepNew, projectRep);
	}

	// Create methods
	public MRMessageRep createMRMessageRep(Class mrClass) {
		// Both nulls make the helper create a new TerminalMSGRep without message set defaults,
		// which is then returned.
		TerminalMSGRepHelper helper = new TerminalMSGRepHelper((TerminalMSGRep) null, (TerminalMSGSetRep) null);
		return helper.getMessageRep();
	}

	public MRInclusionRep createMRInclusionRep(Class mrClass) {
		// The cast nulls select the two-argument constructor, and the helper creates a new
		// FieldDesc with no defaults.
		TerminalInclusionRepHelper helper = new TerminalInclusionRepHelper((FieldDesc) null, (MRMessageSetRep) null);
		return helper.getInclusionRep();
	}

	public MRStructureRep createMRStructureRep(Class mrClass) {
		// Unlike the other create methods, this one passes the requested class on to the structure
		// helper.
		TerminalStructureRepHelper helper = new TerminalStructureRepHelper(mrClass, null, null);
		return helper.getStructureRep();
	}

	// public methods that allow you to get message rep by passing in a message set or message
	public TerminalMSGRep getTerminalMessageRep(MRMessage message, TerminalMSGSetRep projectRep) {

		if (message == null) {
			return null;
		}

		// The set rep is passed to the base lookup together with the message's reps and the
		// TerminalMSGRep class; a null lookup result is returned as null.
		MRMessageRep messageRep = super.getMRMessageRep(message.getMRMessageRep(), TerminalMSGRep.class, projectRep);
		return (messageRep != null) ? (TerminalMSGRep) messageRep : null;
	}

	public TerminalMSGRepHelper getTerminalMessageRepHelper(MRMessage message, TerminalMSGSetRep projectRep) {
		MRMessageRep messageRep = null;

		if (message != null) {
			messageRep = super.getMRMessageRep(message.getMRMessageRep(), TerminalMSGRep.class, projectRep);
		}
		// With no message, or no rep found, the helper builds a new TerminalMSGRep, seeded with
		// projectRep's defaults when projectRep is non-null.
		return new TerminalMSGRepHelper((TerminalMSGRep) messageRep, projectRep);
	}

	public TerminalMSGSetRepHelper getTerminalMessageSetRepHelper(MRMessageSet msgSet) {
		return new TerminalMSGSetRepHelper(msgSet);
	}

	public TerminalMSGSetRep getTerminalMessageSetRep(MRMessageSet msgSet) {
		// A new helper is built on each call, so nothing is cached between calls; the result is
		// the set's rep named IBMTerminal.
		TerminalMSGSetRepHelper helper = new TerminalMSGSetRepHelper(msgSet);
		return helper.getTerminalMSGSetRep();
	}

}
