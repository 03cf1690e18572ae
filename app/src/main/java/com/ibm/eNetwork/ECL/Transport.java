/*
 * Keeps one host connection for an emulator session as a polled job. open() registers the job with
 * a thread manager, which keeps asking needToRun() and then calls execute() to read host bytes
 * into transportBuffer and pass them to receive(), which subclasses override. A connect goes from
 * initialize() to initialize_tail(), which walks the configured host and its backups, and then to
 * initialize_tail2(). That step builds a plain, SSL, proxied or native socket, opens its streams
 * and marks progress in the OIA; secureSocket() can later wrap the plain socket in SSL. Connect
 * failures are mapped from ECLErr message numbers and exceptions to negative return codes, a comm
 * error and a restartable flag. terminate() locks the session, clears the presentation space,
 * closes the sockets and reports comm status, while trace settings, the shared Java thread manager
 * and the SSL interface list are static and shared by every instance.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.tn3270.PS3270;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.proxy.HODProxySocketFactory;
import com.ibm.eNetwork.proxy.HODSocksAuthProtocolIntf;
import com.ibm.eNetwork.security.intf.HODSSLIntf;
import com.ibm.eNetwork.security.intf.HODSSLSessionIntf;
import com.ibm.eNetwork.security.intf.SSHIntf;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Random;
import java.util.Vector;

/**
 * Extends Job so that a thread manager can poll it. Subclasses supply the protocol by overriding
 * receive(), reset(), cleanup(), aidkey(), sendString() and workAtSocketIOException(), which do
 * nothing or return 0 in this class.
 */
public class Transport extends Job
{
   // data
   protected ECLSession session;
   /**
    * Stopped first in syncTerminate(), before the screen is cleared.
    */
   protected DataStream aDS;
   /**
    * Cleared and unlocked when send() has no stream and during termination; syncTerminate() also
    * locks on it.
    */
   protected ECLPS aPS;
   /**
    * Taken from the session in initialize(), so it is null before the first connect attempt; the
    * failure handlers test it for null before use.
    */
   protected ECLOIA oia;
   /**
    * Used in this class only when binary is set, to translate traced bytes before display.
    */
   protected CodePage cp;    

   /**
    * Set only when the session uses SLP and loadSLP() succeeds; null otherwise, which turns
    * initSLP() into a no-op.
    */
   protected SLPBase  slp;

   // TCP/IP data members
   private Socket socket;
   /**
    * Native socket, set only on the native path; registerWithThreadManager() binds it to the
    * selector of its native thread manager.
    */
   private HODNativeSocket hodSocket;
   /**
    * SSL layer that secureSocket() creates on top of socket; termination closes it before socket.
    */
   private Socket sslsocket;
   /**
    * A null stream means not connected: needToRun() and execute() test it, and secureSocket_tail()
    * replaces both streams with the SSL ones.
    */
   private InputStream inputstream;
   private OutputStream outputstream;

   /**
    * True from a successful registration until syncTerminate() or restart(); isConnected() returns
    * it.
    */
   protected boolean     registeredWithThreadManager = false;
   /**
    * host can differ from originalHost in letter case because of randomize(); error messages and
    * the connect trace use originalHost.
    */
   protected String      host;
   protected String      originalHost;
   protected int         port;

   protected boolean       sslSupport = false;

   /**
    * Cleared at the end of secureSocket_tail() whatever the outcome.
    */
   protected boolean       negotiatingTLS = false;

   /**
    * Set true when termination closes the sockets and set false again after a successful SSL
    * upgrade.
    */
   protected boolean	   socketClosed = false;

   protected boolean       serverAuth = false;

   public boolean    epiTransActive = false;
   
   public boolean    TN3270E_partner = false;
   
   protected boolean current_lastWasFF = false;
   protected boolean previous_lastWasFF;

   /**
    * Passed to SetCommStatus(2, ...) when the connection ends; the failure paths set it and
    * registerWithThreadManager() resets it to true before each connect.
    */
   protected boolean isRestartable = true; 
   /**
    * True once slpStart() has found a host; resetSLP() uses it to choose between the two error
    * messages.
    */
   protected boolean hostFound = false;

   /**
    * While true, initSLP() does not restart the SLP search; resetSLP() sets it when another host
    * is available and clears it when none is left.
    */
   protected boolean tryNextHost = false;

   /**
    * One-shot flag: the next ECLErr 8 or I/O connect failure becomes non-restartable and clears
    * it.
    */
   protected boolean forceDisconnect = false;
   /**
    * Shown in the OIA when termination begins; registerWithThreadManager() restores 659 before
    * each connect.
    */
   protected int endingOIA = 659;

   /**
    * When true, traced bytes are converted through cp before they are shown.
    */
   protected boolean binary;
   /**
    * True only while syncTerminate() runs; it gates execute(), needToRun() and initSLP().
    */
   protected boolean terminating;

   // receive buffer sizes
   public static final int BUFSIZE = 10000;
   /**
    * Length of transportBuffer and the most bytes one execute() call reads.
    */
   protected int RECV_BUFSIZE = BUFSIZE;
   protected boolean useUserDefinedBuffSize = false;
   /**
    * Static, so one setTraceLevel() call switches tracing for every instance at once.
    */
   protected static boolean trace = false;
   /**
    * Trace prefix, replaced by init_tpN() according to the session type.
    */
   protected String tpN = "TRANS  ";
   protected static int CLASS_ID = 3;
   protected static String CLASS_NAME = "Transport";
   protected ECLLogInterface logRASObj;
   /**
    * Shared because randomize() is static.
    */
   protected static Random	 randomGen = new Random();

   /**
    * Created lazily by getHODSSLIntf() and reused for this connection's SSL work.
    */
   protected HODSSLIntf		eclSSLIntf = null;

   protected SSHIntf ssh = null;

   /**
    * One Java thread manager for all non-native instances, created under the CLASS_NAME lock and
    * replaced when it is no longer alive.
    */
   protected static ThreadManagerIntf nonNativeThreadManager = null;
   /**
    * The manager this job is added to and removed from: either the shared Java one or a native
    * one.
    */
   protected ThreadManagerIntf threadManager = null;
   /**
    * Copied from ylevel only when the shared Java manager is created, then applied to each job at
    * registration.
    */
   private static int maxYieldLevel = 0;
   
   
   // execute() reads host data into this buffer
   protected byte transportBuffer[];

   /**
    * Given to setSoTimeout() in milliseconds, so each Java read waits at most 100 ms before an
    * InterruptedIOException.
    */
   static int socketTimeout = 100;	//set the timeout. Set this small

   // number of idle polls in needToRun() before a run is forced
   private static final int COUNTER_INIT =100;
	private int noNeedToRunCount = COUNTER_INIT;

   /**
    * Every SSL interface in use across instances, kept so that setTraceLevel() can switch their
    * debug output.
    */
   protected static Vector SSLIntf = new Vector(1);
   /**
    * Applied through setKeepAlive() to each Java socket that initialize_tail2() or
    * secureSocket_tail() sets up.
    */
   protected boolean keepAlive = false;

   /**
    * This variable is used to hold session idle timeout value.
    */
   protected int timeout = 0;

   /**
    * This variable is used to hold the time of the first read timeout.
    */
   protected long markTimeout = 0;

   /**
    * Number of callers that currently suppress the idle timeout.
    */
   protected int ignoreTimeoutCounter = 0;

   /**
    * Guards ignoreTimeoutCounter; execute() holds it while it decides on the idle timeout, so the
    * count cannot change partway through that check.
    */
   private Object ignoreTimeoutCounterLock = new Object();

   /**
    * This variable is used to keep track of if the session was timed out.
    */
   protected boolean wasTimedOut  = false;

   /**
    * This variable is used to determine if the session is restartable if it has timed out.
    */
   protected boolean isRestartableAfterTimeout  = false;

   protected boolean isUnix = false;

   // native socket support
   protected static boolean isNative = true;
   /**
    * -1 on the Java path; otherwise the native socket descriptor.
    */
   private int fd = -1;  // socket descriptor

   /**
    * Read by initialize_tail() to resume after the last connected host instead of starting at the
    * primary.
    */
   private boolean isConnectToNextServer = false;

   /**
    * Backup index, 0 to 2, of the last successful connect.
    */
   private int saveConnectedServerIndex = 0;

   // debug tracing
   protected static int traceLevel;

   // cached String class for the reflective InetSocketAddress lookup
   static Class stringClass;

   // determine if native sockets are being used
   static{
      // Runs once when the class loads, so the choice between native and Java sockets is fixed for
      // every Transport in the JVM before any constructor runs.
      checkForNative();
   }

   /**
    * Native sockets are used only when os.name, lowercased and trimmed, starts with one of the
    * listed prefixes and com.ibm.hod.usenative equals "true" in any case. If the native thread
    * manager cannot be initialized, the Java path is used instead.
    */
   private static void checkForNative()
   {
      // Reset first because the field initializer is true; any path that does not reach the native
      // setup leaves it false.
      isNative = false;
      String osname = System.getProperty("os.name");
      if ( osname.toLowerCase().trim().startsWith("os/390")
      || osname.toLowerCase().trim().startsWith("z/os")
      || osname.toLowerCase().trim().startsWith("os390")
      || osname.toLowerCase().trim().startsWith("zos")){
         // this is os390, see if native sockets have been turned on
         String usenative = System.getProperty("com.ibm.hod.usenative");
         if ((usenative != null) && (usenative.toLowerCase().equals("true")))
         {

            // use native socket selectors
            isNative = true;
            String tmtype = System.getProperty("com.ibm.hod.tm");
            // com.ibm.hod.tm selects the native thread manager type; a missing or non-numeric
            // value gives 1, e.g. "abc" fails parseInt and falls back to 1.
            int theType = 1;
            if (tmtype != null)
            {
                try {
                    theType = Integer.parseInt(tmtype);
                } catch (Exception e) {
                    theType = 1;
                }
            }
            // Catching Throwable means Errors as well as Exceptions from native initialization
            // fall back to Java sockets.
            try {
               ThreadManagerNative.initialize(theType, 0);
               System.out.println("Using native sockets");
            } catch (Throwable t) {
               t.printStackTrace();
               isNative = false;
            }
         }
      }
   }
   /**
    * Reads the receive buffer size and the connection settings from the session but opens nothing.
    * host and port are assigned again later by initialize_tail() or the SLP code.
    */
   public Transport(ECLSession aSess, ECLPS aPS, DataStream aDS)
   { 

      isUnix = BaseEnvironment.isUnix();

      session = aSess;
     
      // transportReceiveBuffSize overrides BUFSIZE. Values below 263 keep BUFSIZE but still count
      // as user defined, e.g. "200" gives a 10000-byte buffer with useUserDefinedBuffSize true,
      // while "abc" gives 10000 and false.
      String rBuffSize = session.getProperties().getProperty("transportReceiveBuffSize");
      if (rBuffSize != null)
      {
    	 try
    	 {
    	   int tmp = Integer.parseInt(rBuffSize);
    	   if (tmp < 263)
    	   {
    	   	 RECV_BUFSIZE = BUFSIZE;
    	   }
    	   else
    	   {
    	   	 RECV_BUFSIZE = tmp;
    	   }
                  useUserDefinedBuffSize = true;
    	 }
    	 catch(NumberFormatException nfe)
    	 {
    	   nfe.printStackTrace();
    	   RECV_BUFSIZE = BUFSIZE;
               useUserDefinedBuffSize = false;
    	 }
      }
      else
        {
                  RECV_BUFSIZE = BUFSIZE;
                  useUserDefinedBuffSize = false;
        }

      // execute() reads up to RECV_BUFSIZE bytes into this array, so its length must stay equal to
      // RECV_BUFSIZE; setReceiveBuffSize() reallocates both together.
      transportBuffer = new byte[RECV_BUFSIZE];

      logRASObj = ECLTrace.CreateLog("Host Access Class Library", ECLSession.SESSION_TRACE_TRANSPORT, session.GetName());
      if (trace == true){
         logRASObj.traceMessage("---" + tpN + ": RECV_BUFSIZE = " + RECV_BUFSIZE);
         logRASObj.traceMessage("---" + tpN + ": useUserDefinedBuffSize = " + String.valueOf(useUserDefinedBuffSize));
      }

      // With SLP the host is unknown until initSLP() asks the SLP object, so both host fields
      // start empty.
      if(session.getSLP())
      {
         slp = loadSLP();
         host = "";
         originalHost ="";
      }
      else
      {
         host = session.GetHost().trim();    
         originalHost = host ;
      }
      port = session.GetPort();
      timeout = session.GetTimeout();
      keepAlive = session.isKeepAlive();
      cp = session.getCodePage();
      this.aPS = aPS;
      this.aDS = aDS;
      terminating = false;  
      
   }
	/**
	 * Subclass hook called by syncTerminate() and restart() after the streams are dropped; it does
	 * nothing here.
	 */
	public void reset(){}
	/**
	 * Subclass hook; the base transport handles no keys and returns 0.
	 */
	public int aidkey(short key)
	{
		return 0;
	}
   /**
    * Registration, and with it the connect attempt, happens only when the job is not already
    * registered, so repeated open() calls while connected do nothing.
    */
   public void open()
   {    
      if (trace == true){
         logRASObj.traceMessage("---"+ tpN+ ": open() processing started.");
      }
      if (!registeredWithThreadManager)
      {
         registerWithThreadManager();
      }
   }
   /**
    * Closes the connection by terminating the transport.
    */
   public void close()
   { 
      if (trace == true){
         logRASObj.traceMessage("---" + tpN + ": close() processing started.");
      }
      // Going through terminate() means the session lock is taken before syncTerminate() runs.
      terminate();
   }
      
   // return whether this job is currently connected or not
   public boolean isConnected()
   {
      // Reports registration, not socket state: it turns true only after initialize() succeeds and
      // registration finishes, and false again in syncTerminate() or restart().
      return registeredWithThreadManager;
   }
 
   /**
    * Writes len bytes from the start of buff; flush only decides whether flush() follows the
    * write.
    */
   public void send(byte [] buff, int len, boolean flush)
   {
      // With no stream, meaning never connected or already terminated, the screen is cleared and
      // the keyboard unlocked so it does not stay locked with no reply possible. Nothing is
      // written or traced.
      if (outputstream == null)
      {
         if (trace)
            logRASObj.traceMessage("---" + tpN + ": send attempted to null outputstream; line 64");
         aPS.clearScreen();
         aPS.endOfRecord();
         aPS.unlockKeyboard();
         return;
      }
      try
      {
         
         outputstream.write(buff, 0, len);
         if (flush && outputstream != null)
         {
            outputstream.flush();
         }
          // On the Java path the shared manager is told the job can run after the write; a throw
          // from write or flush jumps past this call.
          if (!isNative) threadManager.jobCanRun(this);
      } 
      catch (IOException ioe)  
      {
         // Write failures are only traced: the connection is not terminated here, and the data is
         // still traced below as if it had been sent.
         if (trace) logRASObj.traceMessage("---" + tpN + ": IO_EXCEPTION encountered; line 1241");
      }

      if (trace){
         Data_Trace_Format(true, buff, len);
      }
      
      // Level 2 macro tracing formats the same bytes a second time, so with both traces on,
      // Data_Trace_Format() runs twice for one send.
      if (MacroTracer.macroTracerOn && MacroTracer.macroTracerLevel == 2){
         Data_Trace_Format(true, buff, len);
      }
   }
   public void send(byte[] buff, int len)
   {
       // Convenience form that always flushes.
       send(buff, len, true);
   }
   public void sendString(String str)
   {
   }
   public void receive(byte[] receiveBuffer, int count)
   {
   }
   /**
    * Connects first and joins a thread manager only when initialize() returns 0. Any other result
    * calls terminate(), which reports comm status using the isRestartable value that the failure
    * path left behind.
    */
   private void registerWithThreadManager()
   {
      // Reset for each attempt so that an earlier timeout or failure does not decide
      // restartability or the OIA value shown at termination.
      wasTimedOut = false;
      isRestartable = true;
      endingOIA = 659; 
      if (initialize() == 0)
      {      
         session.SetCommStatus (4, true);
         // register with the shared java thread manager, or the next native thread manager
         if (!isNative)
         {
           // Locking on the shared CLASS_NAME string lets only one instance create the Java thread
           // manager. A dead manager is replaced, and later instances reuse the live one with the
           // settings the first one read.
           synchronized (CLASS_NAME){
              if ( (nonNativeThreadManager == null) || (!nonNativeThreadManager.isAlive()))
              {
                 // load the polltime
                 int poll = 20;
                 try 
                 {
                     String tmppoll = System.getProperty("polltime");
                     if (tmppoll != null)
                     {
                       poll = Integer.parseInt(tmppoll);
                     }
                     if (poll < 0 ) poll = 20;
                 }
                 catch(Exception e)
                 {
                     e.printStackTrace();
                     poll = 20;
                 }

                 // For ylevel and levelpollfactor, missing, negative or unparsable values fall
                 // back to 0 and 1 when Environment.isHOD() is true, and to 2 and 5 otherwise.
                 int ylevel=-1;
                 try
                 {
                    String tmpYlevel = System.getProperty("ylevel");
                    
                    if(tmpYlevel != null)
                    {
                        ylevel = Integer.parseInt(tmpYlevel);
                    }
                    if((tmpYlevel == null) || (ylevel < 0))
                    {
                        if(Environment.isHOD())
                            ylevel = 0;
                        else
                            ylevel = 2;
                    }
                 }
                 catch(Exception e)
                 {
                     e.printStackTrace();
                     if(Environment.isHOD())
                         ylevel = 0;
                     else
                         ylevel = 2;
                 }

                 int factor=-1;
                 try
                 {
                    String tmpFactor = System.getProperty("levelpollfactor");
                    
                    if(tmpFactor != null)
                    {
                        factor = Integer.parseInt(tmpFactor);
                    }
                    if((tmpFactor == null) || (factor < 0))
                    {
                        if(Environment.isHOD())
                            factor = 1;
                        else
                            factor = 5;
                    }
                 }
                 catch(Exception e)
                 {
                     e.printStackTrace();
                     if(Environment.isHOD())
                         factor = 1;
                     else
                         factor = 5;
                 }

                 //load the min tm threads amount
                 int mintmthreads = 10;
                 // mintmthreads defaults to 10 and values below 1 become 10; a non-numeric value
                 // gives 20.
                 try
                 {
                    String tmpmintm = System.getProperty("mintmthreads");
                    
                    if(tmpmintm != null)
                    {
                        mintmthreads = Integer.parseInt(tmpmintm);
                    }
                    if(mintmthreads < 1)
                    {
                        mintmthreads = 10;
                    }
                 }
                 catch(Exception e)
                 {
                     e.printStackTrace();
                     mintmthreads = 20;
                 }

                 //load the max tm threads amount
                 int maxtmthreads = 10000;
                 // maxtmthreads defaults to 10000 and is raised to at least mintmthreads, e.g. min
                 // 50 with max 30 gives 50; a non-numeric value also gives mintmthreads.
                 try
                 {
                    String tmpmaxtm = System.getProperty("maxtmthreads");
                    
                    if(tmpmaxtm != null)
                    {
                        maxtmthreads = Integer.parseInt(tmpmaxtm);
                    }
                    if(maxtmthreads < mintmthreads)
                    {
                        maxtmthreads = mintmthreads;
                    }
                 }
                 catch(Exception e)
                 {
                     e.printStackTrace();
                     maxtmthreads = mintmthreads;
                 }

                // maxYieldLevel is copied only when a new manager is created, so instances joining
                // an existing manager reuse the stored value.
                nonNativeThreadManager = new ThreadManager(maxtmthreads, mintmthreads, 10, poll, ylevel, factor); 
                 maxYieldLevel = ylevel;
              }
           }
           threadManager = nonNativeThreadManager;
         }
         else
         {
            // Native path: each registration takes the next native thread manager and binds this
            // job's socket to that manager's selector, so hodSocket must already exist from
            // initialize_tail2().
            ThreadManagerNative tmp = ThreadManagerNative.getNextThreadManager();
            hodSocket.setSelector(tmp.getSelector());
            threadManager = tmp;
         }
         
         // set the ylevel
         super.setMaxYieldLevel(maxYieldLevel);
         // Guards against adding the same job twice; the flag is set only after addJob().
         if (! registeredWithThreadManager){ 
            threadManager.addJob(this); 
         }
         registeredWithThreadManager = true;
      }
      else
      {
         // terminate() runs even though no socket exists, so the OIA and comm status still show
         // the failed attempt. The screen clearing inside syncTerminate() is skipped because the
         // job is not registered.
         terminate();
      }      
     
   }
   /**
    * Returns -1 on the Java path, or the native descriptor set when initialize_tail2() creates a
    * HODNativeSocket.
    */
   public int getFd()
   { 
       return fd;
   }
   /**
    * Subclass hook called at the end of termination and by restart(); it does nothing here.
    */
   public void cleanup()
   { 
   }

   // polls available(), but forces a run after COUNTER_INIT idle polls
	public boolean needToRun() throws Throwable {
	
		// Native jobs always answer false; their thread manager and selector were set up in
		// registerWithThreadManager().
		if (isNative)
            return false;
        
        // No run is asked for while terminating, unregistered or without a stream, so this poll
        // never sends execute() into a connection that is ending.
        if (!terminating && registeredWithThreadManager && inputstream!=null) 
		{
			// Idle polls count down from COUNTER_INIT. Once the count reaches 0, the next poll
			// returns true and restarts the count, so an idle connection still gets one execute()
			// per 101 polls. That read can time out, which drives the idle timeout check, or it
			// can return end of stream.
			if(noNeedToRunCount>0)
			{
				try
				{
					if (inputstream.available() > 0)
					{
						noNeedToRunCount = COUNTER_INIT;
						return true;
					}
					
					noNeedToRunCount--;
					return false;
				} 
				catch (Exception e)
				{
					if(trace)logRASObj.traceMessage("available() threw exception."+"Message-" + e.getMessage()+",exception-" + e);
				}
				// If available() throws, a run is asked for anyway, so execute() performs the read
				// and handles whatever it raises.
				noNeedToRunCount = COUNTER_INIT;
				return true;
				
			}
			else
			{
				noNeedToRunCount=COUNTER_INIT;
				return true;
			}
			
		} 
		return false;
	}




 
   /**
    * Opens the connection to the remote host.
    * @return  0 on success, a negative value on failure
    */
   protected synchronized int initialize()
   {
      // With SLP, a host is first picked through the SLP object so that host and port below are
      // set.
      if (session.getSLP())
      {
         initSLP();
      }
 
      // Mixed case comes from randomize(); on the non-SLP path initialize_tail() assigns host
      // again from the session list before connecting.
      host = randomize(originalHost);
      if (trace) logRASObj.traceMessage("---" + tpN + ": DNS randomize host name = "+ host + ", "  + tpN + "::tel_init()");
      
      /* Get access to the ECL OIA interface object. */
      oia = session.GetOIA();
      int ret = 0;
      try
      {
         // With "IE" the network permission is asserted and the connect continues in
         // initialize_IE(). With "NS" the UniversalConnect privilege is enabled through
         // PrivilegeManager, which is looked up by reflection, so that class is needed only under
         // that setting.
         if(ECLSession.getUseSecurityManager().equals("IE")){
            return initialize_IE();
         }
         if(ECLSession.getUseSecurityManager().equals("NS")){
            Class c = Class.forName("netscape.security.PrivilegeManager");
            Class paramTypes[] = new Class[1];
            paramTypes[0] = "".getClass();
            Method m = c.getMethod("enablePrivilege", paramTypes);
            Object args[] = new Object[1];
            args[0] = "UniversalConnect";
            m.invoke(c, args);
         }
      }
      catch(Throwable e)
      {
         // A failure to gain the privilege is printed and ignored; the connect is still attempted.
         System.out.println("Caught Exception: " + e);
      }
      return initialize_tail();
   }
   
   /**
    * Asserts the network permission, prints and ignores any failure, then connects through the
    * same tail as initialize().
    */
   private synchronized int initialize_IE(){
      try {
         PolicyEngine.assertPermission(PermissionID.NETIO);   
      } catch(Throwable e){
         System.out.println("Caught Exception: " + e);
      }
      return initialize_tail();
   }
	/**
	 * When true, the next initialize_tail() skips to the entry after the one that last connected
	 * instead of starting at the primary host.
	 */
	public void setConnectToNextServer(boolean type){
		this.isConnectToNextServer = type; 
	}
	public boolean isConnectToNextServer(){
		return isConnectToNextServer;
	}
   /**
    * Tries the configured host and up to two backups, in order. When reconnecting to the next
    * server, it starts after the index that last succeeded. Empty host entries are skipped, and
    * the result of the last attempt is returned, or -1 if no host entry was tried.
    */
   private synchronized int initialize_tail(){
   /* Retrieve local copies of member variables and defaults for ret, this.isRestartable. */
      int ret = -1;
      // Each attempt restores the caller's restartable value, because a failed initialize_tail2()
      // may clear it and that must not carry into the next host's attempt.
      boolean savedIsRestartable = this.isRestartable;
      
      /* With session level pooling the host comes from SLP, so the backup host list is not used. */
      if (session.getSLP())
        return initialize_tail2();
    
      // Example: if backup index 1 connected last and the flag is set, only index 2 is tried;
      // after index 2 connected, no index is left and -1 is returned.
      int ifrom = 0;
      if (isConnectToNextServer())
      	ifrom = saveConnectedServerIndex + 1;

    for (int i = ifrom; i < 3; i++)
     {
     	// Session host, port and backup index are updated before the empty check, so after the
     	// loop they hold the last index examined, even one that was skipped.
     	session.setBackupIndex(i);
		String phost = session.getHost(i);
                if(phost == null)
                  host = "";
                else
		  host = session.getHost(i).trim(); 
		port = session.getPort(i); 


       session.SetHost(host);
       session.SetPort(port);

       if (host.length() == 0)	// skip empty host entries
 	 continue;

    	// originalHost keeps the configured spelling for error messages and the cipher log.
    	originalHost = host;
    this.isRestartable = savedIsRestartable;
    ret = initialize_tail2();
    if (ret == 0)
    	{
	// Remembered for the next connect-to-next-server attempt; the timeout checker starts only
	// after a successful connect.
	saveConnectedServerIndex = i;
    	// start the time out checker thread here
    	session.startTimeoutChecker();
	break;
    	}
    }
    return ret;
   }

   /**
    * Builds the socket for the current host and port. It returns 0 on success; -1 when no socket
    * was made; -3 to -9 or -12 for ECLErr groups; -10 for an unknown host; -11 for an I/O error;
    * -12 for other exceptions or a stream failure. The failure paths set isRestartable, the OIA
    * and the session comm error.
    */
   private synchronized int initialize_tail2()
   {  
      int ret = 0;
          
      try
      {
         /* Indicate transition to the Raus Pending state. */
         oia.setDoNotEnter (9, 657);

         /* Indicate initiation of the TCP/IP session communication process. */
         oia.setReadyConnect (1,  "M");
         
         /* Place the current session name in the special OIA information area. */
         oia.setReadyConnect (2, String.valueOf(session.GetName()));
         
         /* On the assumption that the connection process will fail for one reason or another,
         set the down-session flag OIA position to the "Don't know" value.   If the
         connection succeeds, this value will be set to reflect that condition.   */
         oia.setReadyConnect (6, "?");   
             
         // Read from the session on every attempt, so a change to the SSL settings takes effect at
         // the next connect.
         sslSupport = session.getSSL();
         serverAuth = session.getServerAuth();
                 
         /* Try to create a new N/T socket with the host.*/
         if (session.getSLP() && !hostFound)
         {
            // An SLP session with no host found gets no socket; the null check below then returns
            // -1 and moves SLP on to its next host.
            socket = null;
         }
         else if (sslSupport && !session.getNegotiateTLS())
         {  
            // Direct SSL, taken when TLS is not to be negotiated later over a plain connection
            // through secureSocket().
            HODSSLIntf hodssl = getHODSSLIntf();
            int debugSSL = 0;
            if (trace == true)
            {
               debugSSL = 1; 
               hodssl.setDebug(debugSSL); 
            }
            else
            {
               debugSSL = 0;
               hodssl.setDebug(debugSSL);
            }
                 
            // A proxy type other than the browser default builds the SSL socket on top of a proxy
            // socket from HODProxySocketFactory, which is initialised with this session first.
            String type =(String) session.getProperties().get("SESSION_PROXY_TYPE");
            if ((type != null) && (!type.equals("SESSION_PROXY_BROWSER_DEFAULT")))
            {
               HODProxySocketFactory.init(session, logRASObj);
               socket = hodssl.createSocket(HODProxySocketFactory.createSocket(host,port));
            }
            else
            {
               if (!isNative)
               {
                  // use java impl
                  hodSocket = null;
                  // Java path: no native socket is kept and fd stays -1.
                  socket = hodssl.createSocket();
                  fd = -1;
               }
               else
               {
                  // Native path: a native socket is created for host and port and wrapped by the
                  // SSL layer; its descriptor is kept for getFd().
                  hodSocket = new HODNativeSocket(this, host, port);
                  socket = hodssl.createSocket(hodSocket, (short)0);
                  fd = hodSocket.getSocketDescriptor();
               }
            }
  
            // Java sockets get the short read timeout so that execute() returns from read() within
            // socketTimeout milliseconds rather than blocking the thread manager thread; native
            // sockets skip this.
            if (!isNative)
            {
              if (socket!=null)
              {
                socket.setSoTimeout(socketTimeout);  
                setKeepAlive(socket, keepAlive);
              }
            }
                
            if (trace)
            {
               logRASObj.traceMessage("---" + tpN + ": initialize() SSL socket created.");
            } 
         } 
         else  // non-SSL
         { 
            if (trace)
            {
               logRASObj.traceMessage("---" + tpN + ": initialize() non-SSL socket created.");
            } 
               
            String type = (String) session.getProperties().get("SESSION_PROXY_TYPE");
            if ((type != null) && (!type.equals("SESSION_PROXY_BROWSER_DEFAULT")))
            {
               // use alternate socket
               HODProxySocketFactory.init(session, logRASObj);
               socket = HODProxySocketFactory.createSocket(host,port);
            }
            else
            {
               if (!isNative)
               {
                   // java implementation
                   // Socket.connect with a timeout is called through reflection (JVM 1.4 and later)
                   if  ( (HODJVMProperties.getMajorVersion() >= 14)  && (session.GetConnectionTimeout()>0)
                    &&  (!((session.isLastHostWithoutTimeout())&&(session.isLastConfiguredBackupHost() )  ) ))
                   {
                       // Socket, InetSocketAddress and Socket.connect(SocketAddress, int) are all
                       // resolved by reflection. The timeout is in seconds and is converted to
                       // milliseconds, e.g. 30 becomes 30000. A refused or timed-out connect comes
                       // back wrapped in InvocationTargetException, so it reaches the generic
                       // Exception handler and returns -12 rather than -10 or -11.
                       socket = (Socket)(Class.forName("java.net.Socket")).getConstructor(null).newInstance(null);
                       
                       Object o2=Class.forName("java.net.InetSocketAddress").getConstructor(new Class[]{stringClass==null?(stringClass = loadClassByName("java.lang.String")):stringClass,Integer.TYPE}).newInstance(new Object[]{new String(host),new Integer(port)});
                       Class[] paramClasses=new Class[]{Class.forName("java.net.SocketAddress"),Integer.TYPE };
                       Method   theMethod= Class.forName("java.net.Socket").getMethod("connect",paramClasses);
                       
                       Object[] params=new Object[]{o2,new Integer(session.GetConnectionTimeout()*1000)};
                       theMethod.invoke(socket,params);
                   }
                   else
                       socket = new Socket(host,port);
                   
                   hodSocket = null;
                   fd = -1;
               }
               else
               {
                   // native implementation
                   hodSocket = new HODNativeSocket(this, host,port);
                   // The native socket serves directly as the Socket.
                   socket = hodSocket;
                   fd = hodSocket.getSocketDescriptor();
               }
            }
              
            if (!isNative)
            {
                if (socket!=null)
                {
                  socket.setSoTimeout(socketTimeout); 
                  setKeepAlive(socket, keepAlive);
                }
            }
               
         } // if plain tcp connection

         // Reached without an exception but with no socket, e.g. an SLP session where no host was
         // found.
         if (socket == null) 
         {
            // no connection
            if (session.getSLP())
            {
               resetSLP();
            }
            
            if (trace)
               logRASObj.traceMessage("---" + tpN + "[1]: Failed to connect to host "+ originalHost +", port = " +  port+ ", tn3270::tel_init()"); 
            ret = -1;
         } 
         else
         {
            if (session.isTCPNODELAY())
            {
               // turn off Nagle's algorithm
               socket.setTcpNoDelay(true);
            }
         }
      } 
      catch (ECLErr err)
      {  
         // The message number picks the handling. 7, 9, 30 and 31 become non-restartable outside
         // SLP; 8 is restartable unless forceDisconnect is set; client authentication errors and
         // 300 to 350 are never restartable; any other number leaves the flag as it was. With SLP
         // most branches call resetSLP(), which records its own comm error and moves to the next
         // host.
         int num = err.GetMsgNumber();
            
         // SSL protocol ERRORS
         if (num == 7)
         {
            if (session.getSLP())
            {
               resetSLP();
            }
            else
            {
               isRestartable = false;
               if (oia != null)
               {
                  oia.setDoNotEnter (9, 663);
               }
                
               session.SetCommError(err);
            }

            if (trace)
            {
               logRASObj.traceMessage("---" + tpN + "[3]: Failed to connect to host " + host + ", port = " + port + ", " + tpN + "::tel_init()");
            }
            ret = -3;
          }
            
          // SSL SOCKET ERRORS
          else if (num == 8)
          {
            if (session.getSLP())
            {
               resetSLP();
            }
            // forceDisconnect makes this one failure final and is then cleared, so the flag
            // affects a single attempt.
            if (forceDisconnect)
            { 
              	isRestartable = false;
               setForceDisconnect (false);
            }
            else
            {
               isRestartable = true;
            }
            if (oia != null)
            {
               oia.setDoNotEnter (9, 664); 
            }
            session.SetCommError(err);

            ret = -4;
          }
   
          else if (num == 9)
          {
            if (oia != null)
            {
               oia.setDoNotEnter (9, 662);
            }
            if (session.getSLP())
            {
               resetSLP();
            }
            else
            {
               isRestartable = false;
               session.SetCommError(err);
            }

            if (trace)
            {
               logRASObj.traceMessage("---" + tpN + "[5]: Failed to connect to host " + host + ", " + tpN + "::tel_init()");
            }
            ret = -5;
         }
			else if (num == 30)
		  	{
            		if (oia != null)
            		{
               		oia.setDoNotEnter (9,665);
            		}

            		if (session.getSLP())
            		{
               			resetSLP();
            		}
            		else
            		{
               			isRestartable = false;
               			session.SetCommError(err);
            		}

					if (trace)
					{
						logRASObj.traceMessage("---" + tpN + "[6]: Failed to connect to host " + host + ", port = " + port + ", " + tpN + "::tel_init()");
					}
					ret = -6;

			}				
 			else if (num == 31)
		  	{
            		if (oia != null)
            		{
               		oia.setDoNotEnter (9,666);
            		}

            		if (session.getSLP())
            		{
               			resetSLP();
            		}
            		else
            		{
               			isRestartable = false;
               			session.SetCommError(err);
            		}

					if (trace)
					{
						logRASObj.traceMessage("---" + tpN + "[7]: Failed to connect to host " + host + ", port = " + port + ", " + tpN + "::tel_init()");
					}
					ret = -7;

			}				

// Handle Client Authentication errors

          else if (isClientAuthErr(num))
          {
            // Checked after 7, 8, 9, 30 and 31, so those numbers never take this branch. With SLP,
            // tryNextHost is cleared so no further SLP host is tried.
            if (session.getSLP())
            {
               tryNextHost = false;
            }
            isRestartable = false; 

	
            if (trace)
            {
               logRASObj.traceMessage("---" + tpN + "[8]: Failed to connect to host " + host + ", port = " + port + ", " + tpN + "::tel_init()");
            }

            session.SetCommStatus (2, isRestartable);

            session.SetCommError(err);

            // If the session's communication had already started, 0 is returned and the caller
            // goes on as if connected; otherwise the result is -8.
            if (session.IsCommStarted())
            {
               ret = 0;
            }
            else
            {
               if (oia != null)
               {
                  oia.setDoNotEnter (9, 664); 
               }
               isRestartable = false;
               ret = -8;
            }
         }


// Handle SOCKS and HTTP proxy error groups
          else if ((num >= 300) && (num <= 350))
          {
            // Proxy failures in this range are never restartable; the switch only chooses the
            // trace text, and every case returns -12.
            isRestartable = false; 
            switch (num)
            {
               case 300:
                  if (trace)
                  {
                     logRASObj.traceMessage("---" + tpN + "[13]: Failed to connect to socks host " + host + ", port = " + port + ", " + tpN + "::tel_init()");
            	  }
                  break;

               case 301:
                  if (trace)
                  {
                     logRASObj.traceMessage("---" + tpN + "[13]: IO Stream Error to SOCKS host " + host + ", port = " + port + ", " + tpN + "::tel_init()");
   	          }
                  break;

               case 302:
                  if (trace)
                  {
                     logRASObj.traceMessage("---" + tpN + "[13]: Could not authenticate with SOCKS host " + host + ", port = " + port + ", " + tpN + "::tel_init()");                                  
                  }
                  break;
               case 303:
               case 304:
                  if (trace)
                  {
                     logRASObj.traceMessage("---" + tpN + "[13]: Destination Address Unreachable, " + tpN + "::tel_init()");                     
                  }
		  break;
 		case 310:
		   if (trace)
		   {
		     logRASObj.traceMessage("---" + tpN + "[13]: Unknown HTTP Proxy " + host + ", port = " + port + ", " + tpN + "::tel_init()");
		   }
		    break;
		case 311:
		    if (trace)
		    {
			logRASObj.traceMessage("---" + tpN + "[13]: IO Stream Error to HTTP Proxy " + host + ", port = " + port + ", " + tpN + "::tel_init()");
		    }
		    break;
		case 312:
		    if (trace)
		    {
			logRASObj.traceMessage("---" + tpN + "[13]: Could not authenticate with HTTP Proxy " + host + ", port = " + port + ", " + tpN + "::tel_init()");
		    }
		    break;
		case 313:
		    if (trace)
		    {
			logRASObj.traceMessage("---" + tpN + "[13]: Connection to HTTP Proxy " + host + ", port = " + port + ", failed " + tpN + "::tel_init()");
		    }
		    break;
               default:
                  break;
            }

            session.SetCommStatus (2, isRestartable);
            session.SetCommError(err);
            ret = -12;
          }
          else
          {
            // Any other message number leaves restartability unchanged.
            if (oia != null)
            {
               oia.setDoNotEnter (9, 659);
            }
            session.SetCommError(err);
            // session might have failed because one of the hosts from list of backup was bad, so get next one
            if (session.getSLP())
            {
               resetSLP();
            }

            if (trace)
            { 
               logRASObj.traceMessage("---" + tpN + "[9]: Failed to connect to host " + host + ", port = " + port +", " + tpN + "::tel_init()");   
            }
            ret = -9;
          }
      }
      catch(UnknownHostException uhe)
      {
        // session might have failed because one of the hosts from list of backup was bad, so get next one
        if (session.getSLP())
            resetSLP();
        else
        {
            // ECL0101: Error connecting to host {0}, port {1}: no further information
            ECLErr err = new ECLErr(CLASS_NAME + ":1","ECL0101", originalHost, Integer.toString(port));
            session.SetCommError(err);
            // Outside SLP an unknown host is final, so the session is not restartable.
            isRestartable = false;
        }

        if (trace)
        {
            logRASObj.traceMessage("---" + tpN + "[10]: Host " +  host + " not found" +", " + tpN + "::tel_init()");
        }
        ret = -10;
      }
      catch(IOException ioe)
      { 
         // session might have failed because one of the hosts from list of backup was bad, so get next one
        if (session.getSLP())
            resetSLP();
        else
        {
            // Same one-shot forceDisconnect rule as ECLErr 8: without the flag, an I/O failure
            // leaves the session restartable.
            if (forceDisconnect)
            { 
                isRestartable = false;
                setForceDisconnect (false);
            }
            else
            {
                isRestartable = true;
            }

            // ECL0101: Error connecting to host {0}, port {1}: no further information
            ECLErr err = new ECLErr(CLASS_NAME + ":2","ECL0101", originalHost, Integer.toString(port));
            session.SetCommError(err);
        }        
        if (trace)
            logRASObj.traceMessage("---" + tpN +  "[11]: Failed to connect to host " + host + ", port = " + port +", " + tpN + "::tel_init()");       
		if (trace) logRASObj.logException(CLASS_NAME + ":2",ioe);
        ret = -11;
      }
      catch(Exception e)
      { 
         // session might have failed because one of the hosts from list of backup was bad, so get next one
        if (session.getSLP())
            resetSLP();
        else
        {
            // ECL0101: Error connecting to host {0}, port {1}: no further information
            ECLErr err = new ECLErr(CLASS_NAME + ":3","ECL0101", originalHost, Integer.toString(port));
            session.SetCommError(err);
        }        
        if (trace)
            logRASObj.traceMessage("---" + tpN +  "[12]: Failed to connect to host " + host + ", port = " + port +", " + tpN + "::tel_init()");       
		if (trace) logRASObj.logException(CLASS_NAME + ":3",e);
        ret = -12;
      }

      // The streams are taken from socket even for direct SSL, because socket holds the SSL socket
      // in that case; failing to get them turns the result into -12.
      if (ret == 0) 
      {	
       /* If the TELNET Enhanced mode has not been requested, set the host connected
      OIA position to "Connected". */
       if(false == session.getTNEnhanced())
       { 
         oia.setReadyConnect (5, "p");
       }

    	  try
    	  { 
           /* Indicate that we are starting TELNET negotiation. */
           oia.setDoNotEnter (9, 658);
                   
               /* Try to obtain input and output streams associated with the socket we
    	    just created. */
               inputstream = socket.getInputStream();
               outputstream = socket.getOutputStream();

        /* Indicate that we have completed TELNET negotiation. */
        oia.setDoNotEnter (9, 655);

        /* If the TELNET Enhanced mode has not been requested, set the Telnet
        Negotiation complete OIA position to reflect that condition. */
        if(false == session.getTNEnhanced())
        {
           oia.setReadyConnect (4,  "*");
        }

        if (trace)
            logRASObj.traceMessage("---" + tpN + ": Connected to " + originalHost + ", port = " +  port +", " + tpN + "::tel_init()");
    	  }
    	  catch(IOException ioe)
    	  { 
           /* For some reason, either the socket is not able to provide an associated
           input stream and / or its associated output stream.   Set the host not
           connected OIA position to the "Don't know" value. */
           oia.setDoNotEnter (9, 659);
               // session might have failed because one of the hosts from list of backup was bad, so get next one
               if (session.getSLP())
                   resetSLP();
               else
               {
                   // ECL0101: Error connecting to host {0}, port {1}: no further information
                   ECLErr err = new ECLErr(CLASS_NAME + ":4","ECL0101", originalHost, Integer.toString(port));
                   session.SetCommError(err);
               }        
        if (trace)
            logRASObj.traceMessage("---" + tpN +  "[11]: Failed to get stream from socket" +", " + tpN + "::tel_init()");       
               ret = -12;
    	  }
         
         //*************************************************************************************/
         // Log SSL Cipher Spec if SSL support was requested                                   */
         //*************************************************************************************/
         if (sslSupport && !session.getNegotiateTLS() && ret==0)  
         {
            // The cipher is logged and the OIA encryption mark set only for direct SSL here; with
            // negotiated TLS, secureSocket_tail() does it after the upgrade. A suite name
            // containing WITH_NULL means no encryption, so no mark is set.
            String cipher = getHODSSLIntf().getCipherSuite();
            if (trace)
            {
               logRASObj.logMessage(this.getClass().getName(),1,ECLConnection.msgLoader.getRASMsg("ECL0005",originalHost, cipher));
            }
            if (cipher.indexOf("WITH_NULL") == -1)	// encryption is being used
               oia.setReadyConnect(69, "+");  
         }
           
  
       }

   	  return ret;
   }
   /**
    * Called through reflection; any failure, including a missing method, is ignored and the socket
    * keeps its default setting.
    */
   protected void setKeepAlive(Socket s, boolean keepAlive){
   	   try {
		   Class[] paramTypes = {Boolean.TYPE};
		   Object[] params ={ new Boolean(keepAlive)};
		   Class c = Class.forName("java.net.Socket");
		   Method m = c.getMethod("setKeepAlive", paramTypes);
		   m.invoke(s, params);

   	   }catch(Exception e){}
   }
   /**
    * Locks the session, then this object through syncTerminate(), then aPS inside it; other code
    * taking these locks must keep the same order or termination can deadlock.
    */
   protected void terminate()
    {
        synchronized (session)
        {
	 syncTerminate();
	}
    }
    /**
    * Terminates the telnet session. All variables initialized in initialize()
    * are cleared here.
    */
    synchronized void syncTerminate()
    {  
       if (trace)logRASObj.traceMessage("---" + tpN + ": syncTerminate() Entry.");
       // Set for the whole of termination so execute() and needToRun() leave the streams alone;
       // cleared at the end so a later open() can connect again.
       terminating = true;
       synchronized (aPS)
       {
          // The data stream is stopped first, inside the aPS lock, before the screen is touched.
          aDS.terminate();
	
         ECLOIA ecloia = session.GetOIA();

         // Clears the encryption mark that an SSL connect may have set.
         ecloia.setReadyConnect(69, " "); 
         
         /* Indicate that the session is now going though the termination process. */
         if (trace) logRASObj.traceMessage("---" +  tpN + ": Begin session termination." +  ", " + tpN + "::tel_disc()");
         
         // The block runs once per connection because it ends by clearing
         // registeredWithThreadManager; a second terminate() only repeats the comm status report
         // below.
         if (registeredWithThreadManager) // has not already been marked for termination?
         { 
            // native jobs are removed from their thread manager here, java jobs further below
            if (isNative) threadManager.removeJob(this);
            
            /* Clear the presentation space in preparation for effecting termination processing. */
            aPS.clearScreen();
            aPS.endOfRecord();
            
            // Connection type 1 casts aPS to PS3270, so aPS must be a PS3270 for that type.
            if(session.GetConnType() == 1)
           	 set3270unlockKeyboard();

            aPS.unlockKeyboard();

            ecloia.setReadyConnect(6, "?");
            
            // registerWithThreadManager() resets endingOIA to 659 before each connect.
            ecloia.setDoNotEnter(9, endingOIA);
            
            // The SSL socket wraps socket, so it is closed first; each close failure is ignored so
            // that the rest of the cleanup still runs.
            if (sslsocket != null)
            { 
               try
               {
                  sslsocket.close();  
                  if (trace) logRASObj.traceMessage("---" + tpN + ": SSL Socket closed." + ", " + tpN + "::tel_disc()");
               }
               catch(Exception ss)
               {
                  if (trace) logRASObj.traceMessage("---" + tpN + ": SSL Socket received an exception closing." + ", " + tpN + "::tel_disc()");
               }
               sslsocket = null;
            }
            
            if (socket != null) 
            {
               try
               {
                  socket.close();
               }
               catch(Exception se)
               {}
               socket = null;
            }
               
            inputstream = null; 
            outputstream = null;
            socketClosed = true;
            reset();  
            
            // Java jobs leave the shared manager only after the streams are gone, so a needToRun()
            // call made in between sees a null stream and returns false.
            if (!isNative) threadManager.removeJob(this);
            registeredWithThreadManager = false;
            cleanup();
				// Removing the interface from the static list stops setTraceLevel() from updating
				// it; getHODSSLIntf() adds it back on the next SSL connect.
				if (eclSSLIntf != null)
					SSLIntf.removeElement(eclSSLIntf);
         }
      }
      // Example: after an idle timeout with isRestartableAfterTimeout false, status 2 is reported
      // as not restartable even if isRestartable is true. This report also runs when the job was
      // never registered.
      boolean tmp = isRestartable;
      if ((isRestartableAfterTimeout == false) && (wasTimedOut==true))
      {
      	tmp = false;
      }
      session.SetCommStatus(2, tmp);
      terminating = false;
    }

    private void set3270unlockKeyboard(){
    	((PS3270)aPS).unlockKeyboard(7);
    }
    /**
     * Calls must be paired with decrIgnoreTimeout(); while the count is above zero, execute()
     * keeps yielding instead of ending an idle session.
     */
    public void incrIgnoreTimeout(){
       synchronized (ignoreTimeoutCounterLock){
          ignoreTimeoutCounter++;
       }
    }
    public void decrIgnoreTimeout(){
       synchronized (ignoreTimeoutCounterLock){
          ignoreTimeoutCounter--;
       }
    }

    /**
     * Decides whether syncTerminate() reports a timed-out session as restartable.
     */
    public boolean getIsRestartableAfterTimeout(){
       return isRestartableAfterTimeout;
    }
    public void setIsRestartableAfterTimeout(boolean b){
       isRestartableAfterTimeout = b;
    }

   //*************************************************************************************************/ 
   // Reads pending host data and passes it to receive(); terminates the connection on errors,       */
   // end of stream or an exceeded idle timeout.                                                      */
   //*************************************************************************************************/ 

    public void execute() throws Throwable
    { 
       if (traceLevel == 3) logRASObj.traceMessage("---" + tpN + ": execute() Entry.");
       // Reads only while connected and not terminating; on the Java path the read blocks for at
       // most socketTimeout milliseconds.
       if (!terminating && inputstream != null && socket!=null)
       { 
          int count = 0;
          Exception e = null;
          try
          {
             // A read that returns, end of stream included, clears the idle mark and the yield
             // level, so the idle timeout counts from the first timed-out read after the last one
             // that returned.
             count = inputstream.read(transportBuffer, 0, RECV_BUFSIZE);
             markTimeout = 0;
             resetYieldLevel();
          } 
          catch (InterruptedIOException ie)
          {
             // Native reads that time out just return; the idle timeout below applies to Java
             // sockets only.
             if (isNative)
             {
                 if (trace)
                    logRASObj.traceMessage("---" + tpN + ": execute() Exit-InterruptedIOException for native.");
                 return;
             }  

             if (traceLevel == 3)
             {
                logRASObj.traceMessage("---" + tpN + ": execute() Exit-InterruptedIOException.");
             }    
             
             // A timeout of 0 or less turns the idle timeout off.
             if (timeout <=0)
             {
                incrYieldLevel();
                return;
             }
             
             // we had a timeout
             long currentTime = System.currentTimeMillis();
             // Worked example with timeout 60000: the first empty read at t=1000 sets the mark; at
             // t=40000 only 39000 ms have passed, so it returns; at t=62000, 61000 ms have passed
             // and, with no ignore count, the session is ended. Data read in between resets the
             // mark to 0.
             if (markTimeout == 0)
             {
                // this is the first time that we had a time out
                markTimeout = currentTime;
                incrYieldLevel(); // don't want to spin on this connection
                return;
             }
             else
             {
                synchronized (ignoreTimeoutCounterLock)
                {
                   if ((ignoreTimeoutCounter != 0) ||
                       ((currentTime - markTimeout) < timeout))
                   {
                      incrYieldLevel(); // don't want to spin on this connection
                      return;
                   }
                   
                   // we have timed out
                   if (trace)
                   {
                      logRASObj.traceMessage("---" + tpN + ": execute() session timeout value exceeded " + timeout + " millisecs...terminating connection.");
                   }
                   // Setting e sends the code below into the error branch, which terminates;
                   // wasTimedOut later makes syncTerminate() consult isRestartableAfterTimeout.
                   markTimeout = 0;
                   e = ie;
                   // mark the session was timed out
                   wasTimedOut = true;
                }
             }
          } 
          catch (IOException ioe2)  
          {
             if (trace){
                logRASObj.traceMessage("---" + tpN + ": Exception 2" + ", " + tpN + "::needToRun()");
            }
            // Any other read failure ends the connection below; subclasses see it first through
            // workAtSocketIOException().
            oia.setReadyConnect(6, "?");
       	      e = ioe2;

              // hook for subclasses to react to the socket error
              workAtSocketIOException();          
          }
          catch (NullPointerException npe)
          { 
            // A stream nulled by terminate() or restart() on another thread after the check above
            // surfaces here and is handled like a read error.
            if (trace) logRASObj.traceMessage("---" + tpN + ": Exception 3" + ", " + tpN + "::needToRun()");
            e = npe;
          }        



          // if we have read something then pass it on
          if ((e == null) && (count >= 0))
          { 
             // Data, or a zero-length read, goes to receive(). Its exceptions are printed and
             // swallowed, so a failure while processing data does not close the connection.
             try{
                if (trace){
                  Data_Trace_Format(false, transportBuffer,count);
                }
                if (MacroTracer.macroTracerOn && MacroTracer.macroTracerLevel == 2)
                   Data_Trace_Format(false,transportBuffer,count);	

                receive(transportBuffer,  count);
            }catch (Exception re){
                if (trace) logRASObj.traceMessage("---" + tpN + ": Exception 1" + ", " + tpN + "::read_instream()");
                re.printStackTrace();
            }
          }
          else // have a error encountered in try statement, terminate this Transport thread
          {   
              // Reached on an error, or when read() returned -1 because the host closed the
              // stream.
              if (trace) logRASObj.traceMessage("---"+ tpN + ": execute()Exception not null or count<0 .");

              oia.setDoNotEnter(9, 659); 
              // Skipped when termination is already under way or the socket is gone. With SLP, the
              // session is made restartable and resetSLP() picks the next host before terminate()
              // runs.
              if (socket != null && (!terminating))
              {
                 // session might have failed because one of the hosts from list of backup was bad, so get next one
                  if (session.getSLP())
                  {
                     isRestartable = true;
                     resetSLP();
                  }
                  
                  if (trace) logRASObj.traceMessage("---" + tpN + ": execute() Call terminate().");
                  terminate(); 
              }
          }    // if
        if (trace) logRASObj.traceMessage("---" + tpN + ": execute() Exit.");

       }  
       else // already terminating or no socket/inputstream
       { 
         if (trace) logRASObj.traceMessage("---" + tpN + ": execute() Exit-already terminating.");
       }
    }      
    /**
      * Called from execute() after a socket IOException; subclasses may override.
    */
    protected void workAtSocketIOException()
    {
    } 
          
    /**
     * Drops the socket and streams and reconnects through open(). Unlike syncTerminate(), it
     * neither clears the screen nor reports comm status, and socket must be non-null when it is
     * called.
     */
    public void restart()
   {
      try{
         socket.close();
      }catch (IOException ioe){}
      socket = null;
      inputstream = null;
      outputstream = null;
      cleanup();
      registeredWithThreadManager = false;
      reset();
      open();
         
   }
   /**
   * Turns log tracing on (level >= 1) and off.
   */
   public static void setTraceLevel(int i)
   {
      // Static, so the level applies to every Transport; it is also passed to SLPBase and to each
      // SSL interface in the shared list. Level 1 or higher turns on trace and SSL debug 1; 0 or
      // negative turns both off.
      traceLevel = i;
      if (traceLevel >= 1) 
      {
         trace = true;
      }
      else 
      {
         trace = false;
      }
         
      SLPBase.setTraceLevel(traceLevel);
      Enumeration en = SSLIntf.elements();  // get list of SSL session objects currently in use.
      while (en.hasMoreElements())
         ((HODSSLIntf)en.nextElement()).setDebug(trace ? 1:0);
   }
    /* This method gets the Transport trace level
    * @return     int
    */
   public static int getTraceLevel()
   {
      return traceLevel;
   }

   /**
    * Method Data_Trace_Format()
    *
    * Description:  Format Data and print to trace file.
    *
    * @param       isSend ------------------- true=sent, false=received.
    * @param       inBuf -------------------- Data buffer.
    * @param       size --------------------- size of Data.
    */
   private synchronized void Data_Trace_Format (boolean isSend, byte inBuf[], int size)
   {
      // eighty characters per line, with their high and low hex nibbles
      StringBuffer dispHost =  new StringBuffer();
      StringBuffer dispHexH =  new StringBuffer();
      StringBuffer dispHexL =  new StringBuffer();

      if (isSend)
      {
         logRASObj.traceMessage("<--" + tpN + ": Inbound Data Sent:           length = " + String.valueOf(size) + ", " +  tpN + "::sendData()");
      }
      else
      {
         logRASObj.traceMessage("-->" + tpN + ": Outbound Data Received:      length = " + size + ", " +  tpN + "::read_instream()");
      }
        
      // Each outer pass writes one trace line of up to 80 bytes: the characters between < and >,
      // then the high hex digits, then the low ones, each digit in the column of its character.
      // Example: 200 bytes give lines of 80, 80 and 40.
      short CLbytes = 0;  // character lines processed 
      short b;
      short i = 0;
      while (i < size)
      {  
         dispHost.append('<');
         for (;(i < size && CLbytes < 80);++CLbytes, i++)  // process eighty bytes per line
         {
            // convert byte to unsigned short
            b = inBuf[i];	// do this FIRST since next if immediately following
            // Java bytes are signed; adding 256 maps -63 to 193 (0xC1).
            if (b < 0) b += 256;
            		
            char c;			// character representation of byte
            // binary is set by subclasses; when it is true, the byte goes through the session code
            // page before display.
            if (binary)
               c = (char)cp.sb2uni(b);   // in binary convert SBCS to Unicode to make correct translation
            else
               c = (char)b;
             	  
            // Values below 32 or above 124 are shown as '.', so byte 193 prints '.' when binary is
            // off.
            if (c < 32 || c > 124)
               dispHost.append(String.valueOf('.'));
         	else
         	   dispHost.append(String.valueOf(c)); 

            // Example: 193 gives high 12 and low 1. Digits above 9 add 55 to reach 'A' to 'F', so
            // 12 becomes 'C' and that column reads C over 1.
            short highNibble = (short)(b/16);
            short lowNibble = (short)(b%16);
                 	  		
            if (highNibble < 10)
               dispHexH.append(String.valueOf(highNibble));
            else
               dispHexH.append(String.valueOf((char)(highNibble + 55)));

            if (lowNibble < 10)
               dispHexL.append(String.valueOf(lowNibble));
            else
               dispHexL.append(String.valueOf((char)(lowNibble + 55)));
         	  
         }  // for loop 
         dispHost.append('>');
		    
		   // Do the system calls only once outside the character dispay loop
         if (isSend){
            logRASObj.traceMessage("<--" + tpN + ": " + dispHost.toString());			// output Data rep
         } else {
            logRASObj.traceMessage("-->" + tpN + ": " + dispHost.toString());			// output Data rep
         }

         logRASObj.traceMessage("   High =    " + dispHexH.toString());		// output high nibbles for Data
         logRASObj.traceMessage("   Low  =    " + dispHexL.toString() + "\n");
        
         // send data to macro tracer if macro tracing enabled
         if (MacroTracer.macroTracerOn && MacroTracer.macroTracerLevel == 2){

            // The macro tracer gets the same three lines, each stamped with the date and the
            // session macro ID.
            if (isSend){
               ECLSession.macroTracer.macroTracerMessage(2,
              					         session.getMacroID(), new Date().toString(),
        					         " Transport.Data_Trace_Format",
        					         " -->" + tpN + ": " + dispHost.toString());			// output Data rep
            } else {
               ECLSession.macroTracer.macroTracerMessage(2,
						         session.getMacroID(), new Date().toString(),
						         " Transport.Data_Trace_Format",
						         " -->" + tpN + ": " + dispHost.toString());			// output Data rep
           																								
            }
            ECLSession.macroTracer.macroTracerMessage(2,
                                                      session.getMacroID(), new Date().toString(),
  						      " Transport.Data_Trace_Format",
  						      "   High =    " + dispHexH.toString());		// output high nibbles for Data
             
            ECLSession.macroTracer.macroTracerMessage(2,
    	                                              session.getMacroID(), new Date().toString(),
    						      " Transport.Data_Trace_Format",
    						      "   Low  =    " + dispHexL.toString());
         }  
        
         // The buffers are emptied after each line so the next 80 bytes start fresh.
         dispHost.setLength(0);     
         dispHexH.setLength(0);    
         dispHexL.setLength(0);		
         CLbytes = 0;  
      }	
   }
   /**
   * Method Randomize()
   * Description:  randomize hostname to ensure correct SSL certificate matching
   * @param         host name
   */
   public static String randomize(String host)
   {
      // Each character is lowered or raised on its own coin flip. nextInt() can be negative, so
      // the remainder is -1, 0 or 1, and only 0 lowercases. Example: "host" may become "HoSt"; DNS
      // names ignore case, so the result names the same host.
      StringBuffer newName = new StringBuffer(host.length());
      for(int i= 0; i < host.length(); i++)
      {
         if (randomGen.nextInt() % 2 == 0)
            newName.append(Character.toLowerCase(host.charAt(i)));
         else
            newName.append(Character.toUpperCase(host.charAt(i)));
      }
      return newName.toString();
   }
   /**
    * Lazily loads the SSL implementation and its session companion by class name and links each to
    * the other and to this session; if loading fails the field stays null and the next call tries
    * again. The result is added to the static SSLIntf list at most once, for setTraceLevel().
    */
   public HODSSLIntf getHODSSLIntf()
   {
      
      if (eclSSLIntf == null)
      {
        try
        {
            eclSSLIntf = (HODSSLIntf) Class.forName("com.ibm.eNetwork.security.ssl.HODSSLImpl").newInstance();
            HODSSLSessionIntf sessionsslintf = (HODSSLSessionIntf) Class.forName("com.ibm.eNetwork.security.ssl.HODSSLECLSessionImpl").newInstance();
            sessionsslintf.setSession(session);
            sessionsslintf.setHODSSLIntf(eclSSLIntf);
            eclSSLIntf.setSessionIntf(sessionsslintf);
         }
        catch (Exception ex)
        {
           eclSSLIntf = null; 
        }
      }

	  if (	(eclSSLIntf != null)
			 &&(!SSLIntf.contains(eclSSLIntf))
		  )
			SSLIntf.addElement(eclSSLIntf);

      return eclSSLIntf;
   }     
   
    public SSHIntf getSSHIntf()
   {
     return ssh;
   }   
   /**
    * Does nothing when there is no SLP object, while a previously found host is still being tried,
    * or during termination. Otherwise slpStart() searches, and on success host, originalHost and
    * port are taken from the session.
    */
   protected void initSLP()
   {
      if (slp == null)
      {
         return;
      }
      
      if (!tryNextHost && !terminating)
      {
          hostFound = slp.slpStart();  
          if (hostFound)
          {
             originalHost = host = session.GetHost();
             port = session.GetPort();
             tryNextHost = true; 
          }  
      }
   }
  
    /**
     * Records a comm error first: ECL0102 if no host was ever found, or ECL0101 for the failed
     * host. It then asks SLP for another host; with none left, the host is emptied and tryNextHost
     * cleared, so the next initSLP() starts the search again.
     */
    protected void resetSLP()
    {
        ECLErr err;
        if (!hostFound)
        {
            // ECL0102: No available hosts found in SLP Directory Agent
            err = new ECLErr(CLASS_NAME + ":1","ECL0102");
        }
        else
        {
            // ECL0101: Error connecting to host {0}, port {1}: no further information
            err = new ECLErr(CLASS_NAME + ":5","ECL0101", host, Integer.toString(port));
        }
        session.SetCommError(err);
        
        if (slp == null)
        {
            return;
        }
        
        if (!slp.slpSetHostPort())
        {
            tryNextHost = false; 
            originalHost = host = "";
        }
        else
        {
            originalHost = host = session.GetHost();
            // host is randomized again while originalHost keeps the session's spelling.
            host = randomize(originalHost);
            port = session.GetPort();
            tryNextHost = true;
        }
   }
   
    protected boolean tryNextSLPHost()
   {
      return tryNextHost;
   }
   
    protected void setTryNextSLPHost(boolean tryVal)
   {
      tryNextHost = tryVal;
   }
   
    /**
     * Loads the SLP class by name and calls the first constructor that getConstructors() returns,
     * passing the session. Load or construction failures print a message and return null, after
     * which initSLP() does nothing and resetSLP() only records the error.
     */
    protected SLPBase loadSLP()
    {
        String className = "com.ibm.eNetwork.ECL.slp.SLP";
        slp = null;
        try
        {
            Class slpClass = Class.forName(className);
            Object[] params = { session };
          Constructor c[] = slpClass.getConstructors();
          try
          {
             slp = (SLPBase)c[0].newInstance(params);
          }
          catch (IllegalAccessException e)
          {
             // access Error loading the SLP class
             ECLErr err = new ECLErr(CLASS_NAME + ":1","ECL0106", className);
             System.out.println(err.GetMsgText());   
          }
          catch (InstantiationException e)
          {
             // Instantiation Error loading the SLP class
             ECLErr err = new ECLErr(CLASS_NAME + ":1","ECL0105", className);
             System.out.println(err.GetMsgText());   
          }
          catch (InvocationTargetException e)
          {
             // Instantiation Error loading the SLP class
             ECLErr err = new ECLErr(CLASS_NAME + ":2","ECL0105", className);
             System.out.println(err.GetMsgText());   
          }
        }
        catch(ClassNotFoundException e)
        {
             // class not found for SLP
             ECLErr err = new ECLErr(CLASS_NAME + ":1","ECL0104", className);
             System.out.println(err.GetMsgText());   
        }
        return slp;
    }
   
    /**
     * Sets the trace prefix from the session type; some pairs of types share a prefix, and unknown
     * types get the default.
     */
    protected void init_tpN(int vtType)
   {
       switch (vtType)
       {
          case 1:
          case 5:
             tpN = "TN3270 ";
             break;
          case 2:
          case 6:
             tpN = "TN5250 ";
             break;
          case 3:
             tpN = "VT     ";
             break;
          case 4:
             tpN = "TNCICS"; 
             break;
          default:
             tpN = "TRANS  ";
       }
   }   

   // Starts SSL over the existing plain connection.
   protected synchronized int secureSocket()
   {
      // Upgrades the existing plain socket to SSL and returns 0 or a negative code from
      // handleECLErr() or the I/O handler. socket stays open underneath and syncTerminate() closes
      // it after sslsocket.
      int ret = 0;  
      if (trace)
      {
         logRASObj.traceMessage("---" + tpN + ": secureSocket() start SSL on existing NT connection");
      }
      HODSSLIntf hodssl = getHODSSLIntf();		

      int debugSSL = 0;
      if (trace == true){
         debugSSL = 1;
         hodssl.setDebug(debugSSL); 
      } else {
         debugSSL = 0;
         hodssl.setDebug(debugSSL);
      }
      try
      {
         // Same security-manager split as initialize(): "IE" continues in secureSocket_IE(), while
         // "NS" enables the descriptor write and read privileges, whose failures are only traced.
         if(ECLSession.getUseSecurityManager().equals("IE")){
            return secureSocket_IE(hodssl, ret);
         } else if (ECLSession.getUseSecurityManager().equals("NS")) {
            try{
            //*************************************************************************************/
            // Before creating an SSL socket over an existing NT socket                           */
            // obtain permission to read and write the socket                                     */
            //*************************************************************************************/
               Class c = Class.forName("netscape.security.PrivilegeManager");
               Class paramTypes[] = new Class[1];
               paramTypes[0] = "".getClass();
               Method m = c.getMethod("enablePrivilege", paramTypes);
               Object args[] = new Object[1];
               args[0] = "UniversalFdWrite";
               m.invoke(c, args);
               args[0] = "UniversalFdRead";
               m.invoke(c, args);   
            }catch (Exception e){
               if (trace)logRASObj.traceMessage("---" + tpN + ": Exception obtaining permission to create SSL socket from TN socket: Transport.secureSocket()");
               if (trace) logRASObj.logException(CLASS_NAME + ":2a",e);
            }
         }
         // The Java and native paths call different createSocket() overloads over the same socket.
         if (!isNative)
         {
           sslsocket = hodssl.createSocket(socket); 
         }
	      else
		      sslsocket = hodssl.createSocket(socket, (short)0);
         if (trace)
         {
            logRASObj.traceMessage("---" + tpN + ": secureSocket() SSL socket created.");
         }
        
      }
      catch(IOException ioe)
      {
         if (trace)
         {
            logRASObj.traceMessage("---" + tpN + ": IOException creating SSL socket from TN socket: Transport.secureSocket()");
         }
         if (trace) logRASObj.logException(CLASS_NAME + ":2",ioe);
         
         // ECL0101: Error connecting to host {0}, port {1}: no further information
         ECLErr err = new ECLErr(CLASS_NAME + ":6","ECL0101", originalHost, Integer.toString(port));
         session.SetCommError(err);
         ret = -11;
      }
      catch (ECLErr err)
      {
         ret = handleECLErr(err);
      } 
      return secureSocket_tail(hodssl, ret);      
   }

   /**
    * Same as the rest of secureSocket(), without the privilege step.
    */
   private synchronized int secureSocket_IE(HODSSLIntf hodssl, int ret){
      try
      {
         if (!isNative)
         {
            sslsocket = hodssl.createSocket(socket); 
         }
         else
           sslsocket = hodssl.createSocket(socket, (short)0);
         if (trace)
         {
            logRASObj.traceMessage("---" + tpN + ": secureSocket() SSL socket created.");
         }
        
      }
      catch(IOException ioe)
      {
         if (trace)
         {
            logRASObj.traceMessage("---" + tpN + ": IOException creating SSL socket from TN socket: Transport.secureSocket()");
         }
         if (trace) logRASObj.logException(CLASS_NAME + ":2",ioe);
         
         // ECL0101: Error connecting to host {0}, port {1}: no further information
         ECLErr err = new ECLErr(CLASS_NAME + ":6","ECL0101", originalHost, Integer.toString(port));
         session.SetCommError(err);
         ret = -11;
      }
      catch (ECLErr err)
      {
         ret = handleECLErr(err);
      } 
      return secureSocket_tail(hodssl, ret); 
   }

   /**
    * Runs for every secureSocket() outcome. On success it applies the read timeout and keep-alive,
    * logs the cipher and swaps both streams to the SSL socket so that execute() and send() go
    * through it; negotiatingTLS is cleared in all cases.
    */
   private synchronized int secureSocket_tail(HODSSLIntf hodssl, int ret){
      if (ret == 0 && sslsocket!=null)
      {
         if (!isNative)
         {
           try
           {
             sslsocket.setSoTimeout(socketTimeout);  //so next available will time out when nothing is there.
             setKeepAlive(sslsocket, keepAlive);
           }
           catch(SocketException se)
           {
            if (trace)
            {
               logRASObj.traceMessage("---" + tpN + ": SocketException setSoTimeout: Transport.secureSocket()");
            }
           }
         }      
         String cipher = hodssl.getCipherSuite();
         if (trace)
         {
            logRASObj.logMessage(this.getClass().getName(),1,ECLConnection.msgLoader.getRASMsg("ECL0005",originalHost, cipher));
         }
         // A null cipher name leaves the encryption mark unset.
         if (cipher != null)
         {
            if (cipher.indexOf("WITH_NULL") == -1)	// encryption is being used
                oia.setReadyConnect(69, "+"); 
         }
         try
         {
            
            inputstream = sslsocket.getInputStream();
            outputstream = sslsocket.getOutputStream();
            socketClosed = false;
         }
         catch(Exception ss)
         {
            if (trace)
            {
               logRASObj.traceMessage("---" + tpN + "[12]: Failed to get stream from sslsocket: Transport.secureSocket()");
            }
            
            // A stream failure gives -12 but leaves sslsocket set, so syncTerminate() still closes
            // it.
            ret = -12;
         }
      }
      negotiatingTLS = false;
      return ret;
   }  

   /**
    * Maps an SSL related ECLErr to a return code and updates the OIA and
    * session state accordingly.
    */
   protected int handleECLErr(ECLErr err)
   {
      // Follows the ECLErr mapping of initialize_tail2() with two differences: 8 is always
      // restartable, ignoring forceDisconnect, and 300 to 350 have no branch of their own, so
      // unless listed as client authentication errors they reach the final branch and give -9.
      int ret = 0;
      if (err.GetMsgNumber() == 7)
      {
         if (session.getSLP())
         {
            resetSLP();
         }
         else
         {
            isRestartable = false;
            if (oia != null)
            {
               oia.setDoNotEnter (9, 663);    
            }
            session.SetCommError(err);
         }
         
         if (trace)
         {
            logRASObj.traceMessage("---" + tpN + "[3]: Failed to securely connect to host " + host + 
                                   ", port = " + port + ", " + tpN + "::secureSocket()");
         }
         ret = -3;
       }
              
       // SecureSocket
       else if (err.GetMsgNumber() == 8)
       {
          if (session.getSLP())
          {
             resetSLP();
          }
          isRestartable = true; 
          if (oia != null)
          {
             oia.setDoNotEnter (9, 664); 
          }
          session.SetCommError(err);
           
          if (trace)
          {
            logRASObj.traceMessage("---" + tpN + "[4]: Failed to securely connect to host " + host + ", port = " + port + ", " + tpN + "::secureSocket()");    
          }
          ret = -4;
       }
       else if (err.GetMsgNumber() == 9)
       {
           if (oia != null)
           {
              oia.setDoNotEnter (9, 662);
           }
           if (session.getSLP())
           {
              resetSLP();
           }
           else
           {
            isRestartable = false;
            session.SetCommError(err);
           }
        
           if (trace)
           {
              logRASObj.traceMessage("---" + tpN + "[5]: Failed to securely connect to host " + host + ", " + tpN + "::secureSocket()");
           }
          
           ret = -5;
       }
		  		else if (err.GetMsgNumber() == 30)
		  		{
            		if (oia != null)
            		{
               		oia.setDoNotEnter (9,665);
            		}

            		if (session.getSLP())
            		{
               			resetSLP();
            		}
            		else
            		{
               			isRestartable = false;
               			session.SetCommError(err);
            		}

					if (trace)
					{
						logRASObj.traceMessage("---" + tpN + "[6]: Failed to connect to host " + host + ", port = " + port + ", " + tpN + "::secureSocket()");
					}
					ret = -6;

				}				
 				else if (err.GetMsgNumber() == 31)
		  		{
            		if (oia != null)
            		{
               		oia.setDoNotEnter (9,666);
            		}

            		if (session.getSLP())
            		{
               			resetSLP();
            		}
            		else
            		{
               			isRestartable = false;
               			session.SetCommError(err);
            		}

					if (trace)
					{
						logRASObj.traceMessage("---" + tpN + "[7]: Failed to connect to host " + host + ", port = " + port + ", " + tpN + "::secureSocket()");
					}
					ret = -7;

				}				

// Handle Client Authentication errors

      else if (isClientAuthErr(err.GetMsgNumber()))
      {
            if (session.getSLP())
            {
            tryNextHost = false;
            }

            isRestartable = false;

          if (trace)
            {
                logRASObj.traceMessage("---" + tpN + "[8]: Failed to connect to host " + host + ", port = " + port + ", " + tpN + "::secureSocket()");

            }

            session.SetCommStatus (2, isRestartable);

            session.SetCommError(err);

            if (session.IsCommStarted())
            {
                ret = 0;
            }
      else
            {
        if (oia != null)
                {
                    oia.setDoNotEnter (9, 664); 
                }
                isRestartable = false;
                ret = -8;
            }
      }
          else
          {
            if (oia != null)
            {
               oia.setDoNotEnter (9, 659);
            }

            session.SetCommError(err);
            
             // session might have failed because one of the hosts from list of backup was bad, so get next one
            if (session.getSLP())
            {
               resetSLP();
            }

          if (trace)
            {
               logRASObj.traceMessage("---" + tpN + "[9]: Failed to connect to host " + host + ", port = " + port +", " + tpN + "::secure_socket()");    
          }
          ret = -9;
      }
      return ret;
   }

   /**
    * Makes the next ECLErr 8 or I/O connect failure in initialize_tail2() non-restartable; that
    * path clears the flag again.
    */
   protected void setForceDisconnect(boolean value1)
   {
      this.forceDisconnect = value1;
   }
   
   // checks for client authentication errors
   public static boolean isClientAuthErr(int errNum)
   {
      // Linear search of the SSL interface's client authentication table; any match returns true.
      for (int i = 0; i < HODSSLIntf.CLIENT_AUTH_ERRS.length; i++)
   {
         if(HODSSLIntf.CLIENT_AUTH_ERRS[i] == errNum)
	    return true;
   }
      return false;
   }
   // checks for SOCKS v5 authentication errors
   public static boolean isSocksV5AuthErr(int errNum)
   {
      for (int i = 0; i < HODSocksAuthProtocolIntf.SOCKS_AUTH_ERRS.length; i++)
         {
         if(HODSocksAuthProtocolIntf.SOCKS_AUTH_ERRS[i] == errNum)
         return true;
         }
      return false;
      }
   public static boolean isHTTPProxyAuthErr(int errNum) 
      {
      for (int i = 0; i < HODSocksAuthProtocolIntf.SOCKS_AUTH_ERRS.length; i++) 
         {
         if(HODSocksAuthProtocolIntf.SOCKS_AUTH_ERRS[i] == errNum)
            return true;
         }
      return false;
      }
   // checks for SSH authentication errors
   public static boolean isSSHAuthErr(int errNum) 
   {
      for (int i = 0; i < SSHIntf.SSH_AUTH_ERRS.length; i++) {
         if(SSHIntf.SSH_AUTH_ERRS[i] == errNum) 
             return true;
      }
      return false;
   }
   /**
    * This setter and the three after it do nothing in this class.
    */
   public void setUser(String s)
   {
      return;
   }
   public void setPassword(String s)
   {
      return;
   }
   public void setKeyStorePassword(String s)
   {
      return;
   }
   public void setKeyAliasPassword(String s)
   {
      return;
   }

   // sizes below 263 fall back to BUFSIZE
    protected void setReceiveBuffSize(int size)
    {
      // Same floor as the constructor: e.g. 100 gives 10000 bytes and 4096 gives 4096. The buffer
      // is reallocated at once, and the size counts as user defined either way.
      if (size < 263)
      {
          RECV_BUFSIZE = BUFSIZE;
      }
      else
      {
          RECV_BUFSIZE = size;
      }
      transportBuffer = new byte[RECV_BUFSIZE];
      useUserDefinedBuffSize = true;
    }

    protected int getReceiveBuffSize()
    {
      return RECV_BUFSIZE;
    }

    /**
    * @return    true if the receive buffer size was set by the user
    */
    protected boolean isUsingUserDefinedBuffSize()
    {
      return useUserDefinedBuffSize;
    }
    ECLPS getECLPS()
    {
		return aPS;
    }
//***********************************************************************************************/
// Support for sending a telnet break (sequence 0xff 0xf3) to the host server                   */
//***********************************************************************************************/
  public void sendTelnetBreak()
 {
		// Telnet IAC followed by BRK; send() flushes it immediately.
		byte [] data = new byte[2];
		data[0] = (byte)0xff;
		data[1] = (byte)0xf3;
		send(data, data.length);
 }

  /**
   * Turns ClassNotFoundException into NoClassDefFoundError so the lookup can sit inside an
   * expression without a checked exception; initialize_tail2() uses it to fill stringClass on
   * first use.
   */
  static Class loadClassByName(String className){
      try {
          return (Class.forName(className));
      } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError (e.getMessage());
      }
  }
}
