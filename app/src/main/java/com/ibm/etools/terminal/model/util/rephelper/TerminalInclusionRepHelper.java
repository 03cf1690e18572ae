/*
 * Wraps a FieldDesc inclusion rep together with the message set rep it belongs to. When no
 * FieldDesc is given it creates a fresh one, seeded with that message set's defaults.
 */
package com.ibm.etools.terminal.model.util.rephelper;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.terminal.model.ibmterminal.FieldDesc;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalFactoryImpl;

public class TerminalInclusionRepHelper extends TerminalBaseRepHelper
{
	public static final String copyright =
                            "Licensed Materials - Property of IBM 5724-E115724-E26AIMCSFM00 5724T07 (C) " +
			                "Copyright IBM Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted " +
			                "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with " +
			                "IBM Corp.";
	protected FieldDesc fInclusionRep;
	protected MRMessageSetRep fMessageSetRep;
	/**
	 * This field hides the inherited fMSGModelFactory, so getTerminalModelFactory in the base
	 * class still returns the base class's own factory, not this one.
	 */
	protected IBMTerminalFactory fMSGModelFactory = new IBMTerminalFactoryImpl();
	/**
	 * Constructor for internal use when both the InclusionRep and the MessageSetRep are known.
	 */
	public TerminalInclusionRepHelper(FieldDesc inclRep, MRMessageSetRep msgSetRep)
	{
		IBMTerminalFactory fMSGModelFactory = new IBMTerminalFactoryImpl();

		fInclusionRep = inclRep;
		// The message set defaults are applied only to a newly created FieldDesc; a supplied rep
		// is kept as it is.
		if (fInclusionRep == null) {
			fInclusionRep = fMSGModelFactory.createFieldDesc();
			if (msgSetRep != null) {
				fInclusionRep.setMessageSetDefaults(msgSetRep);
			}
		}

		fMessageSetRep = msgSetRep;
	}

	/**
	 * Constructor when only the InclusionRep is known.
	 */
	public TerminalInclusionRepHelper(FieldDesc inclRep)
	{
		// Both single-argument constructors can take null, so a bare null argument does not
		// compile because it is ambiguous. Callers cast it, as TerminalPhysicalRepCreateHelper
		// does.
		this(inclRep, null);
	}

	/**
	 * Constructor when only the MessageSetRep is known.
	 */
	public TerminalInclusionRepHelper(MRMessageSetRep msgSetRep)
	{
		this(null, msgSetRep);
	}

	/**
	 * @return the InclusionRep
	 */
	public FieldDesc getInclusionRep()
	{
		return fInclusionRep;
	}
}
