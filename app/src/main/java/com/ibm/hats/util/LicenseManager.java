package com.ibm.hats.util;

/**
 * Daemon thread that samples this JVM's connection count once per sleep period. All counts are
 * changed under licLock. The minute history is touched only by this thread.
 */
public class LicenseManager extends Thread implements HatsConstants 
{
	private static final String Copyright = "© Copyright Sample Software Co. 2007, 2011.";
	private static final String className = "com.ibm.hats.util.LicenseManager";
	
    /**
     * Singleton license manager instance.
     */
    private static LicenseManager singleton = null;
    
    /**
     * The license manager thread that counts license usage.
     */
    private static Thread licenseManagerThread = null;
    
    
    /**
     * How many licenses are in use by this jvm instance?
     * You could have more concurrent connections if there were
     * more than one jvm instance running!
     */
    private int currentLicenseCount = 0;

    /**
     * The maximum number of licenses that have been used by this
     * jvm instance over the "life" of this instance.
     * You could have used more licenses if there were
     * more than one jvm instance running!
     */
    private int maxLifeLicenseCount = 0;
    
    /**
     * The maximum number of licenses that have been used by this
     * jvm instance over the past "hour" for this instance.
     * You could have used more licenses if there were
     * more than one jvm instance running!
     */
    private int maxHourLicenseCount = 0;
    
    /**
     * The maximum number of licenses that have been used by this
     * jvm instance over the "minute time period"
     * You could have used more licenses if there were
     * more than one jvm instance running!
     */
    private int maxMinuteLicenseCount = 0;
    
    /**
     * The number of licenses used by minute for the past hour.
     */
    private int[] licenseHistory = new int[60];
    
    /**
     * The current index in the licenseHistory array.
     */
    private int historyIndex = 0;
    
    /**
     * Synchronization object for critical sections.
     */
    private Object licLock = new Object();
    
    /**
     * Sleeping time between license checkings.
     */
    long licenseCountingSleepTime = 60000;  // 1 minute by default
    
    
    /**
     * Flag to indicate shutdown by container.
     */
    private static boolean terminate = false;
    
    /**
     * flag used to indicate that the shutdown is complete.
     */
    private static boolean shutdownComplete = false;
    
    /**
     * shutdownComplete Lock for notify/wait
     */
    private static Object shutdownCompleteLock = new Object();
    
	/**
	 * Constructor for the LicenseManager class
	 */
    public LicenseManager()
    {
        // setDaemon must run before start(), because Thread.setDaemon throws
        // IllegalThreadStateException on a started thread. As a daemon, this thread never keeps
        // the JVM alive.
        super();
        setDaemon(true);
        start();
    }
    
	/**
	 * Obtain an instance of the LicenseManager
	 */
    public static synchronized LicenseManager getInstance()
    {
        // Synchronized so that concurrent first callers cannot construct, and so start, two
        // counting threads.
        if (singleton == null)
            singleton = new LicenseManager();
        return singleton;
    }

    /**
     * Gets the current number of licenses in use by this jvm.
     * 
     * @return The number of licenses in use.
     */
    public int getCurrentLicenseCount()
    {
    	return currentLicenseCount;
    }
    
    /**
     * Gets the maximum number of licenses in use by this jvm over the "life" of the jvm.
     * 
     * @return The maximum number of licenses in use.
     */
    public int getMaxLifeLicenseCount()
    {
    	return maxLifeLicenseCount;
    }
    
    /**
     * Gets the maximum number of licenses in use by this jvm over the past hour.
     * 
     * @return The maximum number of licenses in use.
     */
    public int getMaxHourLicenseCount()
    {
    	return maxHourLicenseCount;
    }
    
    /**
     * Indicate that a new connection has been established.
     */
    public void incrementLicenseCount()
    {
    	if (Ras.anyTracing) {
    		Ras.traceEntry(className,"incrementLicenseCount", new Integer(currentLicenseCount));
    	}
    	synchronized (licLock) {
    		// The three peaks are raised under the same lock as the count, so no peak can fall
    		// below a count that was reached.
    		currentLicenseCount++;
    		if (currentLicenseCount > maxMinuteLicenseCount) {
    			maxMinuteLicenseCount = currentLicenseCount;
    		}
    		if (currentLicenseCount > maxHourLicenseCount) {
    			maxHourLicenseCount = currentLicenseCount;
    		}
    		if (currentLicenseCount > maxLifeLicenseCount) {
    			maxLifeLicenseCount = currentLicenseCount;
    		}
    	}
       	if (Ras.anyTracing) {
    		Ras.traceExit(className,"incrementLicenseCount",new Integer(currentLicenseCount));
    	}
    }
    
    /**
     * Indicate that a connection has been terminated.
     */
    public void decrementLicenseCount()
    {
    	if (Ras.anyTracing) {
    		Ras.traceEntry(className,"decrementLicenseCount",new Integer(currentLicenseCount));
    	}
    	synchronized (licLock) {
    		currentLicenseCount--;
    		// A decrement with no matching increment leaves the count at zero instead of going
    		// negative.
    		if (currentLicenseCount < 0) {
    			currentLicenseCount = 0;
    		}
    	}
    	if (Ras.anyTracing) {
    		Ras.traceExit(className,"decrementLicenseCount",new Integer(currentLicenseCount));
    	}
    }

    /**
     * Check the usage of the session license.
     * This method is called every minute.  It 
     * logs message if more licenses than purchased are in use.
     * If 60 minutes worth of data has been obtained, a
     * message is logged for the history.
     */
    private void checkLicenseUsage()
    {
    	// A configured count of zero or less turns off the over-limit message.
    	int configuredLicenseCount = RuntimeConfig.getInt("numLicenses", 1);
    	if (configuredLicenseCount > 0 && maxMinuteLicenseCount > configuredLicenseCount) {
    		Ras.logMessage(4L, className, "checkLicenseUsage", 1,
    				"EXCEEDING_LICENSES_PURCHASED", 
    				new Object[] {new Integer(maxMinuteLicenseCount), new Integer(configuredLicenseCount),
    				"http://docs.example/hatshelp/gslicense.htm" });
    	}
    	
    	/**
    	 * thread has access to the licenseHistory while control is handed
    	 * to this method from the "license checker" thread.
    	 * only the license checker thread may access the licenseHistory.
    	 * no need to synchronize.
    	 */
    	licenseHistory[historyIndex++] = maxMinuteLicenseCount;
    	synchronized (licLock) {
    		// The next minute starts from the connections still open, not from zero. Example: a
    		// peak of 5 with 3 still open means the next minute's peak starts at 3.
    		maxMinuteLicenseCount = currentLicenseCount;
    	}

    	
        /**
         * It's been 60 times since the last time we checked
         * If we are tracking licenses, log a message with
         * max licenses for the life of the jvm and the last hour
         * of usage.
         */
        if (historyIndex == 60) {
        	// Runs after 60 samples, about one hour at the default sleep. It builds the row and
        	// clears the history in one pass.
        	String historyToString = new String();
        	for (int i = 0; i < historyIndex; i++) {
        		historyToString = historyToString + licenseHistory[i] + " ";
        		licenseHistory[i] = 0; // clear it for next time
        	}
        	if (Ras.isLicenseTracking()) {
        		// Line layout: life peak, hour peak, then the 60 per-minute peaks, each followed
        		// by a space.
        		Ras.logLicMessage(maxLifeLicenseCount + " " + maxHourLicenseCount + " " + historyToString);
        	}
        	/**
        	 * reset the current history.
        	 */
        	historyIndex = 0;
        	// As with the minute peak, the hour peak restarts from the current open count.
        	synchronized (licLock) {
        		maxHourLicenseCount = currentLicenseCount;
        	}
        }
    }
 
    /**
     * Stops the license counting thread and waits until it has finished.
     */
    public static void shutdown()
    {
    	if (Ras.anyTracing) {
    		Ras.traceEntry(className,"shutdown");
    	}
    	// Set before the interrupt, so the loop also stops if the interrupt lands while
    	// checkLicenseUsage is running rather than sleeping.
    	terminate = true;
    	
    	// Interrupt the license thread manager, and wait for shutdown
    	if (licenseManagerThread != null) {
    		licenseManagerThread.interrupt();
    		synchronized (shutdownCompleteLock) {
    			// Loops to absorb spurious wakeups. It returns only after run() has set
    			// shutdownComplete. If run() never started, licenseManagerThread is null and there
    			// is no wait.
    			while (shutdownComplete == false) {
    				try {
    					shutdownCompleteLock.wait();
    				} catch (Exception e) {
    					// no particular action
    				}
    			}	
    		}
    	}
    	if (Ras.anyTracing) {
    		Ras.traceExit(className,"shutdown");
    	}
    }
    
    /**
     * Indicates whether the license manager is terminating.
     * 
     * @return true if the license manager is terminating, 
     * false otherwise
     */
    private static synchronized boolean isTerminating()
    {
    	return terminate;
    }
    
    /**
     * The Run method is invoked when this thread
     * is started (runs in a separate thread):
     */
    public void run()
    {
        // Recorded so that the static shutdown() can interrupt this thread.
        licenseManagerThread = Thread.currentThread();
        while (!isTerminating()) {
        	try {
                // The first check happens one full sleep period after start.
                Thread.sleep(licenseCountingSleepTime); //sleep for 1 minute 
                checkLicenseUsage();                    // check our licenses
        	} catch (InterruptedException intEx) {
        		break;                                  // we've been interrupted!  bail.
        	}
        }
    	// The flag is set and notify sent under the lock shutdown() waits on, so the wakeup cannot
    	// be missed.
    	synchronized (shutdownCompleteLock) {
    		shutdownComplete = true;
    		shutdownCompleteLock.notify();
    	}
    }
    
}
