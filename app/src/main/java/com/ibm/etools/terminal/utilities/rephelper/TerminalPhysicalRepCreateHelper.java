package com.ibm.etools.terminal.utilities.rephelper;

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

/**
 * Provides support for creating Terminal representation objects.
 * <p>
 * The following methods are provided for getting Terminal MR representation objects:
 * 
 * <pre>
 *      getTerminalMessageRep()
 *      getTerminalInclusionRep()
 *      getTerminalMessageRepHelper()
 *      getTerminalInclusionRepHelper()
 *      getTerminalStructureRep()
 *      getTerminalStructureRepHelper()
 *      getTerminalMessageSetRepHelper()
 * </pre>
 * 
 * </p>
 */
public class TerminalPhysicalRepCreateHelper extends MRBasePhysicalRepHelper {

	public static final String copyright = "Licensed Materials - Property of Example Corp. 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright Example Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Basic constructor
	 * @param msgCollection MRMsgCollection instance passed to the base physical rep helper
	 */
	public TerminalPhysicalRepCreateHelper(MRMsgCollection msgCollection) {
		super(msgCollection);
	}

	/**
	 * Gets the Terminal representation for the specified inclusion.
	 * 
	 * @param mrBaseInclude
	 *            The MRBaseInclude for which the representation is wanted.
	 * @param messageSetRep
	 *            The message set model object
	 * @return FieldDesc The FieldDesc for the representation
	 */
	public FieldDesc getTerminalInclusionRep(MRBaseInclude mrBaseInclude,
			MRMessageSetRep messageSetRep) {

		// Shield supporting code from null base include
		if (mrBaseInclude == null)
			return null;

		// delegate to base helper
		MRInclusionRep rep = super.getMRInclusionRep(mrBaseInclude
				.getMRInclusionRep(), FieldDesc.class, messageSetRep);

		// cast result
		FieldDesc repFieldDesc = ((rep != null) ? (FieldDesc) rep
				: null);

		return repFieldDesc;
	}

	/**
	 * Gets the Terminal Inclusion Helper.
	 * 
	 * @param mrBaseInclude
	 *            The MRBaseInclude whose representation the helper wraps, may be null
	 * @param messageSetRep
	 *            The message set model object
	 * @return TerminalInclusionRepHelper Instance for a Terminal Inclusion Rep Helper
	 * 
	 */
	public TerminalInclusionRepHelper getTerminalInclusionRepHelper(
			MRBaseInclude mrBaseInclude, MRMessageSetRep messageSetRep) {
		// Get the base inclusion
		MRInclusionRep mrInclusionRep = null;

		// The helper is always built, even for a null include, in which case it receives a null
		// inclusion rep.
		if (mrBaseInclude != null) {
			mrInclusionRep = super.getMRInclusionRep(mrBaseInclude
					.getMRInclusionRep(), FieldDesc.class, messageSetRep);
		}
		// Create the helper
		TerminalInclusionRepHelper repHelper = new TerminalInclusionRepHelper((FieldDesc) mrInclusionRep, messageSetRep);
		return repHelper;

	}

	/**
	 * Gets the Terminal Type representation for the specified structure.
	 * 
	 * @param mrBaseStructure
	 *            The MRBaseStructure for which the Terminal TypeRep representation is wanted.
	 * @param messageSetRep
	 *            The message set model object
	 * @return TerminalStructureRep The TerminalTypeRep for the representation
	 */
	public TerminalStructureRep getTerminalStructureRep(
			MRBaseStructure mrBaseStructure, MRMessageSetRep messageSetRep) {

		// shield supporting code from null structure
		if (mrBaseStructure == null)
			return null;

		// Requests a TerminalTypeRep; the global group overload below asks for TerminalGroupRep
		// instead.
		MRStructureRep mrStructureRep = super.getMRStructureRep(mrBaseStructure
				.getMRStructureRep(), TerminalTypeRep.class, messageSetRep);

		// The cast assumes the base helper returned a TerminalStructureRep subtype; any other rep
		// type fails here with a ClassCastException.
		TerminalStructureRep terminalStructureRep  = (mrStructureRep != null) ? (TerminalStructureRep) mrStructureRep
				: null;

		return terminalStructureRep;

	}

	/**
	 * Gets the Terminal Group representation for the specified global group.
	 * 
	 * @param globalGroup
	 *            The MRGlobalGroup for which the Terminal Group representation is wanted.
	 * @param messageSetRep
	 *            The message set model object
	 * @return TerminalStructureRep The TerminalGroupRep for the representation
	 */
	public TerminalStructureRep getTerminalStructureRep(MRGlobalGroup globalGroup,
			MRMessageSetRep messageSetRep) {

		// shield supporting code from null structure
		if (globalGroup == null)
			return null;

		// Requests TerminalGroupRep so that a group never receives the type representation used
		// for base structures.
		MRStructureRep mrStructureRep = super.getMRStructureRep(globalGroup
				.getMRStructureRep(), TerminalGroupRep.class, messageSetRep);

		TerminalStructureRep terminalStructureRep  = (mrStructureRep != null) ? (TerminalStructureRep) mrStructureRep
				: null;

		return terminalStructureRep;
	}
	/**
	 * 
	 * Gets the Terminal Structure Representation Helper.
	 * 
	 * @param mrBaseStructure
	 *            The MRBaseStructure for which the representation helper is to be created.
	 * @param messageSetRep
	 *            The message set model object
	 * @return TerminalStructureRepHelper Instance of a Terminal Structure Rep Helper
	 * 
	 */
	public TerminalStructureRepHelper getTerminalStructureRepHelper(
			MRBaseStructure mrBaseStructure, MRMessageSetRep messageSetRep) {

		// get the base type.
		MRStructureRep mrStructureRep = null;

		// With no structure the helper gets a null rep, and its constructor then builds a fresh
		// TerminalTypeRep.
		if (mrBaseStructure != null) {
			mrStructureRep = super.getMRStructureRep(mrBaseStructure.getMRStructureRep(), TerminalTypeRep.class, messageSetRep);
		}

		// An existing representation may or may not have been provided

		// Create the helper.
		TerminalStructureRepHelper structureRepHelper = new TerminalStructureRepHelper(TerminalTypeRep.class,
				(TerminalTypeRep) mrStructureRep, messageSetRep);

		return structureRepHelper;
	}

	/**
	 * 
	 * Gets the Group Structure Representation Helper.
	 * 
	 * @param mrGlobalGroup
	 *            The MRGlobalGroup for which the representation helper is to be created.
	 * @param messageSetRep
	 *            The message set model object
	 * @return TerminalStructureRepHelper Instance of a Group Structure Rep Helper
	 * 
	 */
	public TerminalStructureRepHelper getTerminalStructureRepHelper(MRGlobalGroup mrGlobalGroup,
			MRMessageSetRep messageSetRep) {

		// get the base type.
		MRStructureRep mrStructureRep = null;

		// With no group the helper gets a null rep, and its constructor then builds a fresh
		// TerminalGroupRep.
		if (mrGlobalGroup != null) {
			mrStructureRep = super.getMRStructureRep(mrGlobalGroup.getMRStructureRep(), TerminalGroupRep.class, messageSetRep);
		}

		// An existing representation may or may not have been provided


		// Create the helper.
		TerminalStructureRepHelper structureRepHelper = new TerminalStructureRepHelper(TerminalGroupRep.class,
				(TerminalGroupRep) mrStructureRep, messageSetRep);

		return structureRepHelper;
	}
	
	/**
	 * Creates a new Terminal MSG representation.
	 * 
	 */
	public MRMessageRep createMRMessageRep(Class selector) {

		// The selector is ignored; a helper given a null rep and null message set produces the new
		// message rep.
		TerminalMSGRepHelper msgRepHelper = new TerminalMSGRepHelper(null, null);

		return msgRepHelper.getMessageRep();
	}

	/**
	 * Creates a new representation for an inclusion.
	 *  
	 */
	public MRInclusionRep createMRInclusionRep(Class selector) {

		// The selector is ignored, and null arguments make the helper produce the new inclusion
		// rep.
		TerminalInclusionRepHelper inclusionRepHelper = new TerminalInclusionRepHelper(
				null, null);

		return inclusionRepHelper.getInclusionRep();
	}

	/**
	 * Creates a new structure representation of the given representation class.
	 */
	public MRStructureRep createMRStructureRep(Class mrStructureRepClass) {

		// The passed class selects type, group or plain structure rep; with a null message set, no
		// message set defaults are applied.
		TerminalStructureRepHelper structureRepHelper = new TerminalStructureRepHelper(mrStructureRepClass,
				null, null);

		MRStructureRep structureRep = structureRepHelper.getStructureRep();

		return structureRep;
	}

	/**
	 * 
	 * Gets the Terminal representation for the specified MRMessage.
	 * 
	 * @param mrMessage
	 *            The MRMessage for which the representation is wanted.
	 * @param messageSetRep
	 *            The Terminal message set representation
	 * @return TerminalMSGRep The TerminalMSGRep for the representation
	 */
	public TerminalMSGRep getTerminalMessageRep(MRMessage mrMessage,
			TerminalMSGSetRep messageSetRep) {

		// A null message gives null here, while getTerminalMessageRepHelper still returns a helper
		// for it.
		if (mrMessage == null)
			return null;

		MRMessageRep mrMessageRep = super.getMRMessageRep(mrMessage
				.getMRMessageRep(), TerminalMSGRep.class, messageSetRep);
		TerminalMSGRep terminalMessageRep = null;
		if (mrMessageRep != null) {
			terminalMessageRep = (TerminalMSGRep) mrMessageRep;
		}

		return terminalMessageRep;
	}
	
	/**
	 * 
	 * Gets the Terminal Message Representation Helper.
	 * 
	 * @param mrMessage
	 *            The MRMessage for which the helper is to be created.
	 * @param messageSetRep
	 *            The Terminal message set representation
	 * @return TerminalMSGRepHelper Instance for a Terminal MSG Rep Helper
	 * 
	 */
	public TerminalMSGRepHelper getTerminalMessageRepHelper(MRMessage mrMessage,
			TerminalMSGSetRep messageSetRep) {

		MRMessageRep mrMessageRep = null;

		if (mrMessage != null) {
			mrMessageRep = super.getMRMessageRep(mrMessage.getMRMessageRep(), TerminalMSGRep.class, messageSetRep);
		}

		// The cast succeeds on null, so a missing message passes a null rep to the helper.
		TerminalMSGRepHelper messageRepHelper = new TerminalMSGRepHelper((TerminalMSGRep) mrMessageRep, messageSetRep);

		return messageRepHelper;
	}

	

	/**
	 * 
	 * Gets the Terminal Message Set Representation Helper.
	 * 
	 * @param mrMessageSet
	 *            The MRMessageSet for which the helper is to be created.
	 * @return TerminalMSGSetRepHelper Instance for a Terminal MSG Set Rep Helper
	 * 
	 */
	public TerminalMSGSetRepHelper getTerminalMessageSetRepHelper(
			MRMessageSet mrMessageSet) {

		TerminalMSGSetRepHelper messageSetRepHelper = new TerminalMSGSetRepHelper(mrMessageSet);

		return messageSetRepHelper;
	}


	
	/**
	 * Gets the representation for a Terminal MSG set through a new message set rep helper.
	 * 
	 * 
	 */
	public TerminalMSGSetRep getTerminalMessageSetRep(MRMessageSet mrMessageSet) {
		
		// A new helper is built on every call; nothing is cached in this class.
		TerminalMSGSetRepHelper messageSetRepHelper = new TerminalMSGSetRepHelper(mrMessageSet);

		return messageSetRepHelper.getTerminalMSGSetRep();
	}
	
}
