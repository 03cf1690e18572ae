/*
 * Runs a daemon thread that counts elapsed time for named timers owned by PlayThread instances and
 * tells each owner when its timeout is reached. Each timer is a TimerMap entry in one shared
 * Vector guarded by this object's monitor. The start, stop, pause, resume and clear calls edit
 * that Vector, while run wakes about once a second to advance the active entries. An entry that
 * reaches its timeout is passed to its PlayThread's timeout method and removed; any other active
 * entry sends a tick-tock event to the macro's listeners.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.beans.HOD.event.MacroTickTockEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroTickTockListener;

import java.util.Vector;

class MacroTimer extends Thread
{
	private Vector listeners;
	/**
	 * Keeps run looping; dispose clears it, and the loop stops at its next check.
	 */
	boolean active=false;

	/**
	 * One timer: accumTime grows by 1000 on each pass of run while active is set. macName stays
	 * null when the three-argument constructor is used.
	 */
	class TimerMap
	{
		PlayThread pt;
		int timeout;
		int accumTime;
		String macName, name;
		boolean active, done;

		public TimerMap(PlayThread pt, String name, int timeout)
		{
			this.pt=pt;
			this.timeout=timeout;
			this.name = name;
			accumTime=0;
			active=true;
			done=false;
		}

		public TimerMap(PlayThread pt, String macName, String name, int timeout)
		{
			this.pt=pt;
			this.timeout=timeout;
			this.macName = macName;
			this.name = name;
			accumTime=0;
			active=true;
			done=false;
		}
	}

	public MacroTimer()
	{
		active=true;
		listeners = new Vector(0);
		setDaemon(true);
	}	

	public synchronized void clearTimer(PlayThread pt)
	{
		for (int i=0; i < listeners.size(); i++)
		{
			TimerMap tm = (TimerMap)listeners.elementAt(i);
			if (pt==tm.pt)
			{
				listeners.removeElement(tm);
				// Step back so the element shifted into slot i is checked as well.
				i--;
			}
		}

	}

	private String dumpListeners()
	{
		String listlist = new String("");

		for (int i=0; i < listeners.size(); i++)
		{
			TimerMap tm = (TimerMap)listeners.elementAt(i);
			listlist += tm.name + " ";
		}

		return listlist;
	}

	public synchronized void stopTimer(PlayThread pt, String name)
	{
		int size = listeners.size();

		for (int i=0; i < size; i++)
		{
			TimerMap tm = (TimerMap)listeners.elementAt(i);
			if ((pt==tm.pt) && (name.equals(tm.name)))
			{
				tm.active=false;
				listeners.removeElement(tm);
				i--;
				// Shrink the bound to match the removal so the loop ends at the new last element.
				size--;
			}
		}
	}

	public synchronized void startTimer(PlayThread pt, String name, int timeout)
	{
		listeners.addElement(new TimerMap(pt, name, timeout));
	}

	public synchronized void startTimer(PlayThread pt, String macname,
	    String name, int timeout)
	{
		listeners.addElement(new TimerMap(pt, macname, name, timeout));
	}

	/**
	 * Pausing keeps accumTime, so a later resume continues from the time already counted.
	 */
	public synchronized void pauseTimer(PlayThread pt, String name)
	{
		for (int i=0; i < listeners.size(); i++)
		{
			TimerMap tm = (TimerMap)listeners.elementAt(i);
			if ((pt==tm.pt) && (name.equals(tm.name)))
			{
				tm.active=false;
			}
		}
	}

	public synchronized void resumeTimer(PlayThread pt, String name)
	{
		for (int i=0; i < listeners.size(); i++)
		{
			TimerMap tm = (TimerMap)listeners.elementAt(i);
			if ((pt==tm.pt) && (name.equals(tm.name)))
			{
				tm.active=true;
			}
		}
	}

	public synchronized void pauseTimer(PlayThread pt)
	{
		for (int i=0; i < listeners.size(); i++)
		{
			TimerMap tm = (TimerMap)listeners.elementAt(i);
			if (pt==tm.pt)
			{
				tm.active=false;
			}
		}

	}

	public synchronized void resumeTimer(PlayThread pt)
	{
		for (int i=0; i < listeners.size(); i++)
		{
			TimerMap tm = (TimerMap)listeners.elementAt(i);
			if (pt==tm.pt)
			{
				tm.active=true;
			}
		}

	}

	public synchronized boolean timerExists(PlayThread pt, String name)
	{
		for (int i=0; i < listeners.size(); i++)
		{
			TimerMap tm = (TimerMap)listeners.elementAt(i);
			if ((pt==tm.pt) && (name.equals(tm.name)))
			{
				return true;
			}
		}

		return false;
	}

	public void run()
	{
		while(active)
		{
			try
			{
				synchronized(this)
				{
					// wait releases the monitor, so timers can be started or stopped during the
					// gap. A wake-up before the second is up still adds a full 1000.
					wait(1000);

					for(int i=0; i<listeners.size(); i++)
					{
						TimerMap tm=(TimerMap)listeners.elementAt(i);
						if(tm.active)
						{
							tm.accumTime+=1000;
							// Example: with timeout 2500, ticks go out at 1000 and 2000 (1500 and
							// 500 remaining), and the timeout fires at 3000.
							if(tm.accumTime>=tm.timeout)
							{
								// Called while this monitor is still held.
								tm.pt.timeout(tm.macName, tm.name);
								tm.active=false;
								listeners.removeElement(tm);
								i--;
							}
							else
							{
								fireTickTockEvent(tm);
							}
						}
					}
				}
			}
			catch(InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}

	public void dispose()
	{
		active=false;
		listeners.removeAllElements();
	}

	private void fireTickTockEvent(TimerMap tm)
	{
		try
		{
			MacroTickTockEvent evt=new MacroTickTockEvent(
				tm.pt.mMacro, tm.pt.pendingNxtScrns,
				tm.timeout, tm.accumTime,
				tm.timeout-tm.accumTime);
			
			// Works on a copy so listeners added or removed during dispatch do not disturb the
			// loop. Listeners are called from last to first.
			Vector vTmp=(Vector)tm.pt.mMacro.tickTockListeners.clone();
			
			for(int i=vTmp.size()-1; i>=0; i--)
			{
				((MacroTickTockListener)vTmp.elementAt(i)).
				macroTickTockEvent(evt);
			}
		}
		catch(Exception e)
		{
			// A failure is only logged, so the timer thread keeps running.
			tm.pt.mMacro.logExceptionEntry(
				"MacroTimer.fireTickTockEvent(): " +
				tm.pt.mMacro.nls.get("KEY_M_INTERAL_ERR"),
				e,
				10);
		}
	}
}
