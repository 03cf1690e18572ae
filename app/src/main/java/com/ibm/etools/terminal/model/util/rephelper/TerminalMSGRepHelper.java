/*
 * Wraps a TerminalMSGRep together with its TerminalMSGSetRep. When no rep is passed in, it creates
 * a new TerminalMSGRep through the terminal factory, seeded with the set's defaults if a set is
 * known.
 */
package com.ibm.etools.terminal.model.util.rephelper;

import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.TerminalMSGRep;
import com.ibm.etools.terminal.model.ibmterminal.TerminalMSGSetRep;
import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalFactoryImpl;

public class TerminalMSGRepHelper
{
	public static final String copyright =
                            "Licensed Materials - Property of IBM 5724-E115724-E26AIMCSFM00 5724T07 (C) " +
			                "Copyright IBM Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted " +
			                "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with " +
			                "IBM Corp.";
	protected TerminalMSGRep fMessageRep;
	protected TerminalMSGSetRep fMessageSetRep;
	/**
	 * Field initializers run before the constructor body, so this factory is ready when the
	 * constructor has to create a missing rep.
	 */
	protected IBMTerminalFactory fMSGModelFactory = new IBMTerminalFactoryImpl();
	/**
	 * Constructor for internal use when both the MessageRep and the MessageSetRep are known.
	 */
	public TerminalMSGRepHelper(TerminalMSGRep msgRep, TerminalMSGSetRep msgSetRep)
	{
		fMessageRep = msgRep;
		if (fMessageRep == null) {
			fMessageRep = fMSGModelFactory.createTerminalMSGRep();
			if (msgSetRep != null) {
				fMessageRep.setMessageSetDefaults(msgSetRep);
			}
		}

		// The set rep is stored as passed, null included, whether or not the message rep was
		// created here.
		fMessageSetRep = msgSetRep;
	}

	/**
	 * Constructor when only the MessageRep is known.
	 */
	public TerminalMSGRepHelper(TerminalMSGRep msgRep)
	{
		this(msgRep, null);
	}

	/**
	 * Constructor when only the MessageSetRep is known.
	 */
	public TerminalMSGRepHelper(TerminalMSGSetRep msgSetRep)
	{
		this(null, msgSetRep);
	}

	/**
	 * @return the MessageRep
	 */
	public TerminalMSGRep getMessageRep()
	{
		return fMessageRep;
	}
}
