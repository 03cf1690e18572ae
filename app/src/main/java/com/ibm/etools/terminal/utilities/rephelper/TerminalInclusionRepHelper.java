package com.ibm.etools.terminal.utilities.rephelper;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.terminal.model.ibmterminal.FieldDesc;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalFactoryImpl;

/**
 * Construct a TerminalInclusionRepHelper which is a helper class that assists in setting fields in FieldDesc
 */

public class TerminalInclusionRepHelper extends TerminalBaseRepHelper {

	public static final String copyright = "Licensed Materials - Property of Example Vendor 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright Example Vendor Co. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co.";

	/**
	 * Factory used for building new objects
	 */
	protected IBMTerminalFactory fMSGModelFactory = new IBMTerminalFactoryImpl();

	/**
	 * MSG Model InclusionRep object
	 */
	protected FieldDesc fInclusionRep;

	/**
	 * MSG Model MessageSetRep object
	 */
	protected MRMessageSetRep fMessageSetRep;

	/**
	 * Constructs new helper object using specified MSG Model InclusionRep
	 * 
	 * @param inclRep
	 */
	public TerminalInclusionRepHelper(FieldDesc inclRep) {
		this(inclRep, null);
	}

	/**
	 * Constructs new helper object using specified MSG Model MessageSetRep
	 * 
	 * @param msgSetRep
	 */
	public TerminalInclusionRepHelper(MRMessageSetRep msgSetRep) {
		this(null, msgSetRep);
	}

	/**
	 * Constructs new helper object using MSG Model InclusionRep, MSG Model MessageSetRep
	 * 
	 * @param inclRep
	 * @param msgSetRep
	 */
	public TerminalInclusionRepHelper(FieldDesc inclRep, MRMessageSetRep msgSetRep) {
		// Subclass fields initialize after super(), so this class's own fMSGModelFactory is a
		// fresh IBMTerminalFactoryImpl. It hides the base class field and is the one used below.
		super();

		fInclusionRep = inclRep;
		// With no FieldDesc given, a new one is created. It takes set defaults only when a set rep
		// is supplied. A supplied FieldDesc is used as is, without defaults.
		if (fInclusionRep == null) {
			fInclusionRep = fMSGModelFactory.createFieldDesc();
			if (msgSetRep != null)
				fInclusionRep.setMessageSetDefaults(msgSetRep);
		}
		// The set rep is kept even when the inclusion rep was passed in.
		fMessageSetRep = msgSetRep;
	}

	/**
	 * @return Inclusion rep being used by this helper.
	 */
	public FieldDesc getInclusionRep() {
		return fInclusionRep;
	}

}
