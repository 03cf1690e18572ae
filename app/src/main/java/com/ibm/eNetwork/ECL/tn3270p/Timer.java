package com.ibm.eNetwork.ECL.tn3270p;

import java.util.Vector;

/**
 * A one-shot timer: start(ms) arms it, stop() disarms it, and when it runs out
 * its listeners get a TimerEvent (pop) on the timer's own thread.  Starting it
 * again while it runs begins the time anew.
 */
public class Timer implements Runnable
{
	private final Vector listeners = new Vector();
	private Thread thread = null;
	private long deadline = 0;
	private boolean armed = false;

	public Timer()
	{
	}

	public synchronized void addTimerListener(TimerListener l)
	{
		if (!listeners.contains(l))
			listeners.addElement(l);
	}

	public synchronized void removeTimerListener(TimerListener l)
	{
		listeners.removeElement(l);
	}

	/**
	 * Arms the timer to run out after ms milliseconds.
	 */
	public synchronized void start(int ms)
	{
		deadline = System.currentTimeMillis() + Math.max(ms, 0);
		armed = true;
		if (thread == null || !thread.isAlive())
		{
			thread = new Thread(this, "3270 print timer");
			thread.setDaemon(true);
			thread.start();
		}
		notifyAll();
	}

	/** Disarms the timer; nothing happens when it would have run out. */
	public synchronized void stop()
	{
		armed = false;
		notifyAll();
	}

	public synchronized boolean isRunning()
	{
		return armed;
	}

	public void run()
	{
		while (true)
		{
			synchronized (this)
			{
				if (!armed)
				{
					thread = null;
					return;
				}
				long wait = deadline - System.currentTimeMillis();
				if (wait > 0)
				{
					try
					{
						wait(wait);
					}
					catch (InterruptedException e)
					{
						armed = false;
						thread = null;
						return;
					}
					continue;
				}
				armed = false;
			}
			fire();
		}
	}

	private void fire()
	{
		Vector copy;
		synchronized (this)
		{
			copy = (Vector)listeners.clone();
		}
		TimerEvent e = new TimerEvent(this);
		for (int i = 0; i < copy.size(); i++)
			((TimerListener)copy.elementAt(i)).pop(e);
	}
}
