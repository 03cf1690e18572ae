package com.ibm.eNetwork.ECL.tn3270p;

import java.util.EventListener;

/**
 * Told when a Timer it listens to runs out.
 */
public interface TimerListener extends EventListener
{
	/** The timer ran out. */
	public void pop(TimerEvent e);
}
