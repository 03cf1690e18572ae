package com.ibm.etools.terminal.model.util.rephelper;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep;
import com.ibm.etools.terminal.model.ibmterminal.TerminalStructureRep;
import com.ibm.etools.terminal.model.ibmterminal.TerminalTypeRep;
import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalFactoryImpl;

/**
 * Wraps a terminal structure rep (a TerminalTypeRep, TerminalGroupRep or plain
 * TerminalStructureRep) and creates a new one of the requested class when none is given.
 */
public class TerminalStructureRepHelper extends TerminalBaseRepHelper
{
	public static final String copyright =
                            "Licensed Materials - Property of IBM 5724-E115724-E26AIMCSFM00 5724T07 (C) " +
			                "Copyright IBM Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted " +
			                "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with " +
			                "IBM Corp.";
	protected TerminalStructureRep fStructureRep;
	protected MRMessageSetRep fMessageSetRep;

	/**
	 * Constructor for the structure rep of class mrClass (TerminalTypeRep.class,
	 * TerminalGroupRep.class, or any other class for a plain TerminalStructureRep).
	 */
	public TerminalStructureRepHelper(Class mrClass, TerminalStructureRep structureRep, MRMessageSetRep messageSetRep)
	{
		// A new factory is made on each construction; it is used only when no rep is passed in.
		IBMTerminalFactory fMSGModelFactory = new IBMTerminalFactoryImpl();

		fStructureRep = structureRep;
		// A new rep takes message set defaults only when messageSetRep is non-null; an existing
		// rep is never altered.
		if (fStructureRep == null) {
			// Classes are compared by identity, so a subclass of TerminalTypeRep or
			// TerminalGroupRep gets a plain TerminalStructureRep.
			if (mrClass == TerminalTypeRep.class) {
				fStructureRep = fMSGModelFactory.createTerminalTypeRep();
			} else if (mrClass == TerminalGroupRep.class) {
				fStructureRep = fMSGModelFactory.createTerminalGroupRep();
			} else {
				fStructureRep = fMSGModelFactory.createTerminalStructureRep();
			}
			if (messageSetRep != null) {
				fStructureRep.setMessageSetDefaults(messageSetRep);
			}
		}
		// The message set rep is kept even when an existing rep was passed in and the defaults
		// were not applied to it.
		fMessageSetRep = messageSetRep;
	}

	/**
	 * @return the StructureRep
	 */
	public TerminalStructureRep getStructureRep()
	{
		// This is either the rep passed to the constructor or the one created there.
		return fStructureRep;
	}
}
