package com.ibm.etools.terminal.utilities.rephelper;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep;
import com.ibm.etools.terminal.model.ibmterminal.TerminalStructureRep;
import com.ibm.etools.terminal.model.ibmterminal.TerminalTypeRep;
import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalFactoryImpl;

/**
 * Creates and initialises a representation for Terminal Structures.
 * 
 */
public class TerminalStructureRepHelper extends TerminalBaseRepHelper {

	public static final String copyright = "Licensed Materials - Property of Example Corp. 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright Example Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	protected TerminalStructureRep fStructureRep;
	protected MRMessageSetRep fMessageSetRep;
	protected IBMTerminalFactory fMSGModelFactory = new IBMTerminalFactoryImpl();
	
	/**
	 * Basic constructor
	 * @param mrClass MRClass of structurerep to create
	 * @param structureRep Structure representation that is the base of this helper
	 * @param messageSetRep Message set representation that contains this structure representation
	 */
	public TerminalStructureRepHelper(
			Class mrClass,
			TerminalStructureRep structureRep,
			MRMessageSetRep messageSetRep
	){
		
		// Create the structure rep if required.
	    fStructureRep = structureRep;
	    // Only a newly created rep takes message set defaults; a rep that is passed in is left
	    // untouched.
	    if (fStructureRep == null)
	    {
	    		// The check uses class identity, so a subclass of TerminalTypeRep or
	    		// TerminalGroupRep falls through to the plain structure rep.
	    		if (mrClass == TerminalTypeRep.class){
	    			fStructureRep = fMSGModelFactory.createTerminalTypeRep();
	    		} else if (mrClass == TerminalGroupRep.class) {
	    			fStructureRep = fMSGModelFactory.createTerminalGroupRep();
	        } else {
	        	fStructureRep = fMSGModelFactory.createTerminalStructureRep();
	        }
	        // With a null message set the new rep keeps factory defaults.
	        if (messageSetRep != null){
	        	fStructureRep.setMessageSetDefaults(messageSetRep);
	        }
	    }

		// Initialise class members
		fMessageSetRep = messageSetRep;
	}

	/**
	 * Never null, because the constructor always creates a rep when none is given.
	 */
	public TerminalStructureRep getStructureRep(){
	    return fStructureRep;
	}
}
