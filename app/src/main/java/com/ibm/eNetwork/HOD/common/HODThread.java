package com.ibm.eNetwork.HOD.common;

/**
 * Thread-like wrapper whose run() is executed by a pooled worker rather than a dedicated Thread.
 */
public abstract class HODThread
{
	private ThreadPoolThread worker = null;
	private String name = "noname";

	/**
	 * The pool is sized once, when this class is first loaded, before any start().
	 */
	static
	{
		// Allocate the initial pool of thread objects.
		ThreadPool.init(5);
	}

	public HODThread()
	{
	}

	public HODThread(String name)
	{
		this.name = name;
	}

	public synchronized void start()
	{
		// Each start takes a fresh worker; calling start twice assigns the job twice.
		worker = ThreadPool.get();
		worker.assignJob(this);
	}

	public void setName(String name)
	{
		this.name = name;
	}

	// The s parameter is not used.
	public String getName(String s)
	{
		return name;
	}

	// Ignored - threads come from a pool.
	public void setDaemon(boolean b)
	{
	}

	public synchronized void end()
	{
		// Only drops the reference; the worker thread itself is not stopped here.
		worker = null;
	}

	public synchronized boolean isAlive()
	{
		return (worker == null) ? false : worker.isAlive();
	}

	public synchronized void interrupt()
	{
		if (worker != null)
		{
			worker.interrupt();
		}
	}

	/**
	 * Holds this object's lock for the whole sleep, blocking other synchronized calls such as
	 * interrupt() until it returns.
	 */
	public synchronized void sleep(int l) throws InterruptedException
	{
		// Sleeps only while a pooled worker is assigned.
		if (worker != null)
		{
			java.lang.Thread.sleep(l);
		}
	}

	// Run method must be implemented by derived class.
	public abstract void run();

}
