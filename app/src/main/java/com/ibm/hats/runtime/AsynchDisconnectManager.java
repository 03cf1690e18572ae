/*
 * Runs periodic per-client checks on a shared daemon Timer and disconnects a host session when
 * browser pings stop or the user sends no commands for too long. addDisconnectTask reads the AJAX
 * and browser-disconnect settings only once, from the first client application it finds. It then
 * schedules a fixed-rate TimerTask and stores it in a static map under the id and application name
 * joined together, where removeDisconnectTask and isDisconnectEnabled look it up. On every run a
 * task fetches the client's ApplicationSpecificInfo again, and when a limit is passed it
 * disconnects through the portlet or the servlet entry point, as chosen by init, then cancels and
 * unregisters itself. After shutdown, init must run before more tasks are scheduled, because
 * shutdown leaves the timer null.
 */
package com.ibm.hats.runtime;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.portlet.Jsr286EntryPortlet;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

public class AsynchDisconnectManager implements HatsConstants, RuntimeConstants {
	private static final String Copyright = "© Copyright Example Vendor 2007, 2013.";

	public static final String CLASSNAME = "com.ibm.hats.runtime.AsynchDisconnectManager";
	
	/**
	 * Static, so every instance shares the same map; the key is id followed directly by appName.
	 */
	private static Hashtable disconnectTasks = new Hashtable();
	
    /**
     * A daemon timer, so pending checks do not keep the JVM alive; init replaces it after shutdown
     * has set it to null.
     */
    public static Timer timer = new Timer(true);
        
    /**
     * Once true, ajaxEnabled, disconnectEnabled and disconnectDelay stay fixed for all later
     * calls, whatever application they are for.
     */
    private boolean disconnectPropertiesInitialized = false;
    /**
     * Default of 15000 milliseconds, used until the settings are read.
     */
    private long disconnectDelay = Long.parseLong("15000");
    private boolean disconnectEnabled = Boolean.valueOf("true").booleanValue();
    private boolean ajaxEnabled = false;
    private boolean jsr286 = false;

	/**
	 * The flag is set after init() has run; while it is true, tasks call
	 * Jsr286EntryPortlet.disconnect instead of EntryServlet.disconnect.
	 */
	public void init(boolean jsr286)
	{
		init();
		this.jsr286 = jsr286;
		
	}

	/**
	 * Recreates the timer only when shutdown has nulled it, then empties the task map.
	 */
	public void init()
	{
		if (timer == null) {
		    timer = new Timer(true);
		}
		if (disconnectTasks != null)
			disconnectTasks.clear();
		else
			disconnectTasks = new Hashtable();
	}

	/**
	 * Timer.cancel drops every scheduled task, and a cancelled Timer cannot schedule again, which
	 * is why the field is set to null.
	 */
	public void shutdown()
	{
		disconnectTasks.clear();
		if (timer != null)
			timer.cancel();
		timer = null;

	}

	static private AsynchDisconnectManager myInstance = new AsynchDisconnectManager();

	static public AsynchDisconnectManager getInstance() {
		return myInstance;
	}

    /**
     * Schedules a repeating per-client check that disconnects when browser pings stop or user
     * commands stop for the session timeout. Tasks are keyed by id plus appName, so a second call
     * for the same pair replaces the map entry and cancels the earlier task.
     */
    public synchronized void addDisconnectTask(String id, String appName, long HTTPSessionTimeout) {
        boolean procD = true;
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "addDisconnectTask");
        }
      
        // If disconnect properties configuration has been initialized and ajax disconnect is not enabled;
        // add disconnect task implicit return
        if(disconnectPropertiesInitialized && !ajaxEnabled) {
        	return;
        }
    	
        TimerTask task = new TimerTask() {
            // Taken when the task object is built, just before it is scheduled; it is the baseline
            // until the first ping arrives.
            private final long scheduledAt = System.currentTimeMillis();
            public void run() {
                ClientSpecificInfo csi = ClientContainer.getInstance().accessClient(id);
               
                if (csi != null) {                	
                	ApplicationSpecificInfo asi = csi.peekAll(appName);
                	if (asi != null) {                		
                		long lastPingFromClient = asi.getLastBrowserPingReceived();
                		long currentDelay = System.currentTimeMillis() - scheduledAt;
                		// -1 means no ping has arrived since scheduling, so the delay counts
                		// from scheduling.
                		if (lastPingFromClient != -1) {
                			currentDelay = System.currentTimeMillis() - lastPingFromClient;
                		}
                		// For disconnect scenario the client's last ping is older than the configured disconnect delay.
                        if (disconnectEnabled && (lastPingFromClient == -1 ? currentDelay >= disconnectDelay : currentDelay > disconnectDelay)) {
                            if (Ras.anyTracing) {
                                Ras.trace(524288L, CLASSNAME, "TimerTask", "Disconnect client {0} because client poll has not been received in last {1} milliseconds.",
                                            id+appName , new Long(currentDelay).toString());
                            }
                            
                            if (jsr286)
                            {                            	
                            	Jsr286EntryPortlet.disconnect(id, appName, true);
                            }
                            else
                            {                            	
                            	EntryServlet.disconnect(id, appName, true);
                            }
                            // Cancelling stops further runs of this task; removing it makes
                            // isDisconnectEnabled report false.
                            this.cancel();
                            disconnectTasks.remove(id+appName);                            
                            
                        }                		
                        // For HTTPSessionTimeout scenario the user hasn't initiated any command within provided HTTPSessionTimeout value.
                        else if (asi.getHTTPSessionTimeout() > 0) {                        
                        	// For example, with a timeout of 1800000 and a last command 1800000 ms
                        	// ago, the check below disconnects the client.
                        	long currentInactivity = System.currentTimeMillis() - asi.getLastUserInitiatedCmdReceived();
                        	if (currentInactivity >= asi.getHTTPSessionTimeout()){
                        		if (Ras.anyTracing) {
                        			Ras.trace(524288L, CLASSNAME, "TimerTask", "Disconnect client " + id+appName + " because HTTP Session Timeout value {0} was exceeded.  Current inactivity is {1}.", 
                        					new Long(asi.getHTTPSessionTimeout()).toString(), new Long(currentInactivity).toString());
                        		}
                        		                            
                        		if (jsr286)
                        		{
                        			Jsr286EntryPortlet.disconnect(id, appName, true);
                        		}
                        		else
                        		{                            	
                        			EntryServlet.disconnect(id, appName, true);
                        		}
                        		this.cancel();
                        		disconnectTasks.remove(id+appName);                            
                        	}  
                        }
                	}               	
                } else {
                    if (Ras.anyTracing) {
                        Ras.trace(524288L, CLASSNAME, "TimerTask", "Timer task could not be executed because HTTP Session is invalidated/unavialable");                        
                    }
                }
            }
        };

        ClientSpecificInfo csi = ClientContainer.getInstance().accessClient(id);
        // if no client session is available while adding disconnect task; no task implicitly.
        if (csi != null) {
        	ApplicationSpecificInfo asi = csi.peekAll(appName);
        	if(asi != null) {               
        		if (!disconnectPropertiesInitialized) {
        			// Requires an AppletSettings Properties entry, because getProperty is called
        			// on it directly.
        			Properties clientSettings = (Properties)asi.getSettings().get("com.ibm.hats.common.AppletSettings");
        			String temp = null;
        			ajaxEnabled = (temp = clientSettings.getProperty("enable")) != null && temp.equalsIgnoreCase("ajax");
        			disconnectEnabled = ajaxEnabled && CommonFunctions.getSettingProperty_boolean(clientSettings, "browserDisconnectEnabled", true);
        			// A missing or unparsable value keeps 15000; for example, "15s" makes
        			// Long.parseLong throw, and the catch leaves the default in place.
        			String tempDelay = CommonFunctions.getSettingProperty_String(clientSettings, "browserDisconnectDelay", "15000");
        			long delay = Long.parseLong("15000");
        			if (tempDelay != null) {
        				try {
        					delay = Long.parseLong(tempDelay);
        				} catch (Exception ex) {
        				}
        			}
        			disconnectDelay = delay;
        			disconnectPropertiesInitialized = true;
        		}
                  	
        		if (ajaxEnabled && (disconnectEnabled || HTTPSessionTimeout > 0)) {           
        			if (Ras.anyTracing)
        				Ras.trace(524288L, CLASSNAME, "disconnect","Scheduling disconnect in {0} for {1}",
        						new Long(disconnectDelay).toString(), id+appName);
        			// Resetting to -1 makes the first checks measure from scheduling and not from
        			// an older ping.
        			asi.setLastBrowserPingReceived(-1);
        			// With a delay of 15000 and a timeout of 1800000 the period is 15000; with
        			// 15000 and 20000 it is 5000, so the runs land on both limits.
        			long delay = computeDelay(disconnectDelay, HTTPSessionTimeout);
        			// Timer throws IllegalArgumentException for a non-positive period, for example
        			// a configured delay of 0 with no session timeout.
        			timer.scheduleAtFixedRate(task, delay, delay );
        			// The new task is scheduled before it replaces the entry, and any earlier task
        			// for the same key is then cancelled, so one task per key stays active.
        			TimerTask previousTask = (TimerTask)disconnectTasks.put(id+appName, task);
        			if (previousTask != null) {
        				previousTask.cancel();
        			}
        		}
        		else
        			if (Ras.anyTracing)
        				Ras.trace(524288L, CLASSNAME, "disconnect","Not Added - Browser disconnect not enabled for {0}", id+appName);
        	}
        } else {
            if (Ras.anyTracing) {
                Ras.trace(524288L, CLASSNAME, "TimerTask", "No timer task scheduled because HTTP Session is invalidated/unavialable");                        
            }
        }
        
        if (Ras.anyTracing)
            Ras.traceExit(CLASSNAME, "addDisconnectTask");
    }
    
    /**
     * Does nothing when no task is registered under the key.
     */
    public synchronized void removeDisconnectTask(String id, String appName) {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "removeDisconnectTask");
        
        TimerTask oldTask = (TimerTask)disconnectTasks.remove(id+appName);
        
        if (oldTask != null) {
        	if (Ras.anyTracing)
        		Ras.trace(524288L, CLASSNAME, "initSocket", "Disconnect cancelled for {0}", id+appName);
        	oldTask.cancel();
        	oldTask=null;
        }
        
        if (Ras.anyTracing)
            Ras.traceExit(CLASSNAME, "removeDisconnectTask");
    }
    
    /**
     * Without a session timeout the period is simply the disconnect delay.
     */
    private long computeDelay(long discDelay, long HTTPInactivity) {
		long retValue = 0;
		if (HTTPInactivity > 0) {			
			//return the greatest common divisor of both options
			retValue = gcd(discDelay, HTTPInactivity);
		}
		else {
			retValue = discDelay;
		}
		return retValue;
	}
   
	/**
	 * Counts down from the smaller value to the first common divisor, e.g. 15000 and 20000 stop at
	 * 5000; a non-positive smaller value returns 0.
	 */
	private static long gcd(long a, long b) {
		long gcd = 0;		
		if (a == b) 
			gcd = a;		
		else {
			long minValue = Math.min(a, b);
			long maxValue = Math.max(a, b);
			for (long i = minValue; i > 0 && gcd == 0; i--) {
				if ((maxValue%i == 0) && (minValue%i == 0)) {
					gcd = i;
				}
			}
		}
		return gcd;
	}
	
	/**
	 * Not synchronized; it relies on the Hashtable's own locking and is true only while a task
	 * stays registered for the key.
	 */
	public boolean isDisconnectEnabled(String id, String appName) {
		boolean retval = disconnectTasks.get(id+appName) != null;
		return retval;
	}
}
