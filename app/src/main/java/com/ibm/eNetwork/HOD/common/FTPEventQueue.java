package com.ibm.eNetwork.HOD.common;

import java.util.EventObject;
import java.util.Vector;

/****************************************************************************
 * FTPEventQueue: cut'd down version of EventQueue, omitting topic handling
 ***************************************************************************/
public abstract class FTPEventQueue extends Vector implements Runnable {
	public static final int	DEFAULT_LIMIT	= 50;

	private int				limit			= 0;		// 0 = unlimited
	private boolean			processing		= false;

	/**
	 * constructor with limit parameter
	 * 
	 * @param limit
	 *            maximum number of queued events (0 = unlimited)
	 */
	public FTPEventQueue(int limit)	{
		// A limit of 0 means unlimited but still starts the vector at the default capacity.
		super(limit > 0 ? limit:DEFAULT_LIMIT);
		this.limit = limit;
	}
	
	/**
	 * constructor takes no parameters - 50 is the default limit
	 */
	public FTPEventQueue() {
		this(DEFAULT_LIMIT);
	}

	/**
	 * execute call for dispatching events from the FTPEventQueue the following
	 * loop causes a thread to wait until there is an event to dispatch
	 */
	public void run() {
		Object o = null;

		// Events queued before run starts are refused, because queueEvent checks processing first.
		processing = true;
		while (processing) {
			try {
				o = null;
				synchronized (this) {
					// The wait loop guards against spurious wakeups and against another consumer
					// taking the event first; dispose ends it.
					while (isEmpty() && processing)
						wait();

					/* check if dispose called; return if so */
					if (!processing)
						return;
					// The event is removed while the lock is held but dispatched outside it, so
					// producers are not blocked by a slow dispatch.
					o = firstElement();
					removeElement(o);
				}

				if (o != null)
					dispatchFTPEvent(o);

			} catch (InterruptedException ie) {
			}
		}
	}

	/**
	 * add an event to the event queue
	 * 
	 * @param event -
	 *            event object to add to event queue
	 * 
	 * @return Returns true (false if at limit)
	 * 
	 */
	public boolean queueEvent(EventObject event) {

		if (processing == false)
			return false;

		// The size check is outside the lock, so concurrent producers may push the queue slightly
		// past the limit.
		if ( (limit > 0) && (size() >= limit) )
			return false;
		else {
			synchronized (this) {
				addElement(event);
				notify();
			}
			return true;
		}
	}

	/**
	 * This provides implenentation specific logic for dispatching of events
	 * 
	 * @param obj -
	 *            object to dispatch
	 */
	public abstract void dispatchFTPEvent(Object obj);

	/**
	 * This method should be called when the Session closes the thread will
	 * terminate
	 */
	public void dispose() {
		// Clears the flag and wakes a thread waiting on an empty queue, so that it ends.
		synchronized (this) {
			processing = false;
			notifyAll();
		}
	}

}
