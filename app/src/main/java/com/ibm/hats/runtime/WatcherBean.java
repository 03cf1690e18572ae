package com.ibm.hats.runtime;

import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.OIAEvent;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;
import com.ibm.eNetwork.beans.HOD.event.PSListener;

import java.io.Serializable;

/**
 * <p>
 * A debugging class that listens for HOD events and dumps them to 
 * stdout.
 * </p>
 */
public class WatcherBean implements Serializable, PSListener, CommListener, OIAListener
{
	private static final String Copyright = "© Copyright Example Corp. 2007, 2013.";
	protected boolean notInhibited = true;
	int _pschange = 0;
	int _oiachange = 0;
	int _commchange = 0;
	/**
	 * flag counts all events together, while each _xxxchange field counts only its own kind.
	 * Printed together, they show the order of events across kinds.
	 */
	int flag = 0;

	// -------------------------------
	// Constructs a watcherbean object
	// -------------------------------

	public WatcherBean(Session hodsessionbean)
	{
		hodsessionbean.addPSListener(this);
		hodsessionbean.addOIAListener(this);
		hodsessionbean.addCommListener(this);
	}

	/**
	 * Must be given the same session as the constructor, or the listeners stay registered on the
	 * original one.
	 */
	public void dispose(Session hodsessionbean)
	{
		hodsessionbean.removePSListener(this);
		hodsessionbean.removeOIAListener(this);
		hodsessionbean.removeCommListener(this);
	}

	// ----------------------------------------
	// React to changes in the OIA of the host
	// ----------------------------------------

	public synchronized void OIAEvent(OIAEvent evt)
	{
		long mask = evt.getChangedMask();
		long state = evt.getNewState();
		String data = evt.getData();

		System.out.println("WB* " + flag + " OIA EVENT#" + _oiachange + ":" + data + " state:" + state + " mask:" + mask);
		flag++;
		_oiachange++;

		// bit 0x20 carries the input-inhibited state
		if ((mask & 0x20L) == 0x20L)
		{
			// This is clear when the bit's new state is zero, which marks input as no longer
			// inhibited.
			if ((state & (mask & 0x20L)) == 0L)
				notInhibited = true; 
			else
				notInhibited = false;
		}
	}

	// ---------------------------------------
	// React to changes in the PS of the host
	// ---------------------------------------

	public synchronized void PSEvent(PSEvent evt)
	{
		int start = evt.getStart();
		int end = evt.getEnd();

		_pschange++;
		flag++;

		System.out.println("WB* " + flag + " PS EVENT#" + _pschange + ":" + " start:" + start + " end:" + end);
	}

	// -------------------------------------
	// React to changes in the comm at host
	// -------------------------------------

	public synchronized void CommEvent(CommEvent evt)
	{
		_commchange++;
		flag++;
		
		System.out.println("WB* " + flag + " COMMEVENT #" + _commchange);
	}
}
