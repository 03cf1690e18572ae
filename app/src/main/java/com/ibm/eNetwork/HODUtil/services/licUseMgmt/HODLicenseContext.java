package com.ibm.eNetwork.HODUtil.services.licUseMgmt;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HODUtil.services.config.client.Directory;
import com.ibm.eNetwork.HODUtil.services.config.client.DirectoryException;
import com.ibm.eNetwork.HODUtil.services.config.client.DirectoryInfo;
import com.ibm.eNetwork.HODUtil.services.config.client.DirectoryIntf;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;

// --------------------------------------------------------------------
/**
 * Checks in with the license gateway through the directory interface
 * used by Host On-Demand. The checking agent is called the "Bee".
 *
 * The HODLicense object returned from the instance() method is a
 * singleton shared by all sessions. The parameters of the first call
 * set the check-in server for all; each further instance() call only
 * adds a session to the count.
 *
 * Each session calls terminate() when it ends. While sessions are
 * open the Bee keeps checking in; when the last one is closed, the
 * Bee stops its rounds.
 *
 **/
public class HODLicenseContext implements Runnable, HODLicense
{
   // Member variables for launching the LicensingManagment
   private static String  server; // server to which to connect
   private static int     port; // port on which to connect
   private static String  id;    // user id sent with each check-in
   private transient Directory       dir        = null;
   private transient DirectoryIntf   dirImpl  = null;

   private static long	   checkInterval = 10; // 10 minutes by default
   private static int	   sessionCount = 0;
   private static int      threadStarted = 0;
   private static Object   lock = null;
   private static boolean  isBeeRunning = false;
   private static HODLicenseContext hod = null;

   private static Thread	       tHOD = null;
   private static boolean 	   time2QuitHOD = false;
   private static boolean 	   wait4LockHOD = true;
   private Thread	       tDBX = null;
   private boolean 	   time2QuitDBX = false;
   private boolean 	   wait4LockDBX = true;
   private static final boolean fDebug = false;
   private LicenseClientMgr licClientMgr = null;
   private static boolean isLocalHOD;
   //--------------------------------------------------------------------
   /**
      Creates or reuses the shared license agent for a HOD session
    **/
   public static synchronized HODLicenseContext instance(String server, int port, String id, LicenseClientMgr licClientMgr, boolean isLocalHOD)
   {
         return instance(server, port, id, licClientMgr, isLocalHOD, true);
   }
   /**
    * Shared by all sessions; only the first call builds the agent and starts its thread, so
    * server, port, id, isHod and licClientMgr of later calls are ignored, though isLocalHOD is
    * overwritten on every call.
    */
   public static synchronized HODLicenseContext instance(String server, int port, String id, LicenseClientMgr licClientMgr, boolean isLocalHOD, boolean isHod)
   {
      HODLicenseContext.isLocalHOD = isLocalHOD;
      sessionCount++;
      // In general there is only one License Gateway for as many
      // sessions.  Hence we use this method to allow a sort of
      // pool of sessions.  If this bee already exists, we don't
      // create it (and contact the config server) again. Just count
      // the session; the check-in stops when the last session is
      // terminated.
      if (hod == null)
      hod = new HODLicenseContext(server, port, id, new Boolean(isHod), licClientMgr);
      return hod;
   }
   //--------------------------------------------------------------------
   /**
      Constructor
    **/
   public HODLicenseContext(String server, int port, String id, Boolean isHod, LicenseClientMgr licClientMgr)
   {
      // Without package capability 17 the object is left empty: no directory, no lock and no
      // thread; terminate() returns early on the same test.
      if (!PkgCapability.hasSupport(17)) {
          return;
      }

      // These fields are static, so a second constructed context rewrites the server, port and id
      // used by every running thread.
      this.server = server;
      this.port   = port;
      this.id = id;
      // The lock is created once and shared by HOD and DBX threads; wait4Lock and terminate
      // synchronize on it.
      if (lock == null)
         lock = new Object();
      try {
         dir  = (Directory) Directory.getActiveDirectory();
         // The directory implementations (DirImplLDAP for an LDAPDirInfo, else DirImplOOCS) are
         // loaded by name; a missing one fails here like any other directory failure.
         Object info = dir.getDirInfo();
         boolean ldap = info != null && info.getClass().getName().endsWith(".LDAPDirInfo");
         Class implClass = Class.forName(ldap ? Directory.LDAP_CLASS_NAME : Directory.OOCS_CLASS_NAME);
         dirImpl = (DirectoryIntf) implClass.getConstructor(new Class[] { ldap ? info.getClass() : DirectoryInfo.class })
               .newInstance(new Object[] { info });
         // Only a remote setup redirects the directory implementation to the given server and
         // port (DirImplRemote.setToOtherHost).
         if (!isLocalHOD) {
               implClass.getMethod("setToOtherHost", new Class[] { String.class, int.class })
                     .invoke(dirImpl, new Object[] { this.server, new Integer(port) });
         }
   }
      catch (Exception e) {
         e.printStackTrace();
         // On failure the thread is still started, and dirImpl may stay null.
         dir = null;
      }
      this.licClientMgr = licClientMgr;
      startThread(isHod.booleanValue() );
   }
   private void startThread(boolean isHod) {
      threadStarted++;
      if (isHod) {
        tHOD = new Thread(this, "HOD Lic-hod" + threadStarted);
        tHOD.start();
      }
      else {
        tDBX = new Thread(this, "HOD Lic-dbx" + threadStarted);
        tDBX.start();
      }
   }//--------------------------------------------------------------------
    /**
       Thread declaration
     **/
    public void run()
   {
    Thread thrd = Thread.currentThread();
    // A zero or negative interval would end the check-in loop at once, so the first bee resets it
    // to the ten-minute default.
    if (!isBeeRunning) {
		if (checkInterval<=0)
		checkInterval=10; // make sure we set the interval or it never checks in
    }
    // The thread is identified by comparing with tHOD, so a HOD context and a DBX context share
    // code but use separate quit and wait flags.
    boolean isHod = thrd==tHOD;
    if (isHod) {
        time2QuitHOD = false;
        wait4LockHOD = true;
    }
    else {
        time2QuitDBX = false;
        wait4LockDBX = true;
   }
    wait4Lock(isHod);
    doCheckin(isHod);
        // Clearing the singleton lets the next instance() call build a fresh context after the HOD
        // bee has ended.
        if (isHod) { hod = null; }
   }
    /**
     * Only one bee checks in at a time: the first takes the slot without locking, later ones wait
     * on the lock until the slot is released or they are told to quit.
     */
    private void wait4Lock(boolean isHod) {
    if (!isBeeRunning) {
		isBeeRunning = true;
		if (isHod)
			wait4LockHOD = false;
		else
			wait4LockDBX = false;
		return;
    }
    // Block until no other bee is running or it is time to quit
    synchronized(lock)
    {
		if (isHod) {
			// The loop rechecks after every wakeup because notify and notifyAll wake waiters that
			// may still find the slot taken.
			while (isBeeRunning && !time2QuitHOD) {
				try {
				lock.wait();
				}
				catch (InterruptedException ie) {
				}
			}
			// A thread released only by its quit flag does not take the slot, and its wait4Lock
			// flag stays true.
			if (!time2QuitHOD) {
				isBeeRunning = true;
				wait4LockHOD = false;
			}
		}
		else {
			while (isBeeRunning && !time2QuitDBX) {
				try {
                   lock.wait();
				}
				catch (InterruptedException ie) {
				}
			}
			if (!time2QuitDBX) {
				isBeeRunning = true;
				wait4LockDBX = false;
			}
		}
    }
    }//--------------------------------------------------------------------
   private void doCheckin(boolean isHod) {
    // Do the check-in every checkInterval minutes
    if (isHod) {
      // The HOD loop also stops once no sessions remain; the DBX loop depends only on its quit
      // flag and the interval.
      while (checkInterval > 0 && !time2QuitHOD && sessionCount>0)
      {
	 doOneCheckin();
	 // The interval is read again after each check-in because the server reply may change it, and
	 // zero stops the loop.
	 if (checkInterval > 0 && sessionCount>0) {
	     if (!time2QuitHOD) doOneWait();
       }
      else
     break;
    }
   }
   else {
    while (checkInterval > 0 && !time2QuitDBX)
      {
	 doOneCheckin();
	 if (checkInterval > 0) {
	     if (!time2QuitDBX) doOneWait();
	 }
	 else
	     break;
      }
   }
    }//--------------------------------------------------------------------
   private void doOneCheckin() {
    String  IP = "";
    // The local address is fetched under the browser's security model; on any failure IP stays
    // empty and the check-in still runs.
    if ((BaseEnvironment.getUseSecurityManager()).equals("IE"))
	    doOneCheckin_IE(IP);
    else
	    doOneCheckin_other(IP);
    }//--------------------------------------------------------------------
    private void doOneCheckin_IE(String IP) {
          try {
              PolicyEngine.assertPermission(PermissionID.NETIO);
              InetAddress IA = java.net.InetAddress.getLocalHost();
              IP = IA.getHostAddress();
             }
          catch (UnknownHostException uhe) {
          }
          catch (Exception ex) {
    }
    doOneCheckin_work(IP);
    }//--------------------------------------------------------------------
    private void doOneCheckin_other(String IP) {
          try {
              if ((BaseEnvironment.getUseSecurityManager()).equals("NS")) {
                  // Reflection keeps the Netscape privilege class out of compile-time
                  // dependencies, so it is needed only when that model is in use.
                  Class cPrivMgr = Class.forName("netscape.security.PrivilegeManager");
                  Class[] argTypes = new Class[1];
                  argTypes[0] = new String().getClass();
                  Method methEnable = cPrivMgr.getMethod("enablePrivilege", argTypes);
                  Object[] args = new Object[1];
                  args[0] = "UniversalConnect";
                  methEnable.invoke((Object) cPrivMgr, args);
              }
              InetAddress IA = java.net.InetAddress.getLocalHost();
              IP = IA.getHostAddress();
          }
          catch (UnknownHostException uhe) {
          }
          catch (Exception ex) {
          }
    doOneCheckin_work(IP);
   }
   //--------------------------------------------------------------------
   private void doOneCheckin_work(String ipIn) {
    String  IP = ipIn;
    IP = IP.trim();
    // A loopback address is useless to the server, so an empty address is sent instead.
    if (IP.equals("127.0.0.1")) {
      // a loopback address is not sent; without a user id there is nothing to check in
      if (id.equals("")) { return; }
      IP = "";
    }

    String  rts = "";

    try {
         // If the call throws, rts stays empty and Integer.valueOf("") throws
         // NumberFormatException out of the check-in thread.
         rts = dirImpl.licenseCheckInfo(id,IP);
    }
    catch (DirectoryException e) {
        e.printStackTrace();
    }
    int newTime = 0;
   // The reply begins with the new interval in minutes, e.g. "15 Remote=No ..." gives 15; a reply
   // with no space is parsed whole.
   if (rts.indexOf(" ")>0)
     newTime = (Integer.valueOf((rts.substring(0,rts.indexOf(" "))))).intValue();
   else
	 newTime = (Integer.valueOf(rts)).intValue();
    //
    // Allow for dynamically time change response
    //
    if (newTime >= 0) checkInterval = newTime;
   }//--------------------------------------------------------------------
    private void doOneWait() {
    // The wait is on this object so terminate() can wake the bee early through notify.
    synchronized(this) {
      try {
		// Ten minutes gives a 600000 ms wait; the long literals keep the product from overflowing
		// int.
		wait(checkInterval*60L*1000L); // minutes to milliseconds
      }
      catch (InterruptedException ie) {
      }
    }
    }//--------------------------------------------------------------------
    public void terminate(boolean isHod)
   {
    if (!PkgCapability.hasSupport(17)) {
         return;
    }

    if (isHod) {
      sessionCount--;
      // Only the last HOD session stops the bee; earlier terminate calls just lower the count.
      if (sessionCount<=0) {
        time2QuitHOD = true;
        if (licClientMgr!=null) licClientMgr.setDirNull();
        // A bee still waiting for the slot is woken through the lock so it sees its quit flag and
        // exits without checking in.
        if (wait4LockHOD)
        synchronized(lock) {
          lock.notifyAll();
        }
        else {
        // A running bee first frees the slot for any waiting bee, then is woken from its interval
        // wait to see the quit flag.
        startNewBee();
          if (tHOD.isAlive()) {
            synchronized(hod) {
               hod.notify();
            }
          }
        }
      }
    }
    else {
      sessionCount--;
    // A DBX context stops on its first terminate, whatever the session count.
    time2QuitDBX = true;
    if (wait4LockDBX)
    synchronized(lock) {
      lock.notifyAll();
    }
    else {
         startNewBee();
         if (tDBX.isAlive()) {
            synchronized(this) {
               notify();
            }
         }
      }
    }
   }//--------------------------------------------------------------------
    private void startNewBee() {
    synchronized(lock) {
      isBeeRunning = false;
      lock.notify();
    }
   }
}
