package com.ibm.eNetwork.ECL.tn3270p;

import java.util.EventObject;

/**
 * A Timer ran out; the source is the timer.
 */
public class TimerEvent extends EventObject
{
	private final long when;

	public TimerEvent(Timer source)
	{
		super(source);
		// The time is taken when the event is built, so it is when the timer ran out and not when
		// a listener reads it.
		when = System.currentTimeMillis();
	}

	/** The timer that ran out. */
	public Timer getTimer()
	{
		return (Timer)getSource();
	}

	/** When it ran out (milliseconds since 1970). */
	public long getWhen()
	{
		return when;
	}
}
