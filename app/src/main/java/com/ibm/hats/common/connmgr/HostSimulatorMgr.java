/*
 * Keeps one registry of host simulators, each recording or playing back a host session, keyed by
 * application, simulation name and session id. getManager hands out a single shared instance, but
 * only while the runtime reports it is running. startSimulatorService is the main entry: it reuses
 * or loads a playback simulation for a connection, and it can start a recording simulator chained
 * in front of it. The add methods start a simulator's service before storing it, and the stop
 * methods stop it before removing it. After shutdown, the instance's stopped flag makes most
 * public methods return null or false.
 */
package com.ibm.hats.common.connmgr;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.HHostSimulator;
import com.ibm.hats.common.HatsException;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.runtime.AppManager;
import com.ibm.hats.runtime.IContext;
import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.RuntimeConstants;
import com.ibm.hats.runtime.RuntimeFunctions;
import com.ibm.hats.runtime.RuntimeResourceProvider;
import com.ibm.hats.runtime.connmgr.RteException;
import com.ibm.hats.runtime.connmgr.RteMsgs;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.RuntimeConfig;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class HostSimulatorMgr implements HatsConstants, RuntimeConstants {

	/**
	 * Class name passed to every trace and log call.
	 */
	static private final String ClassName = "com.ibm.hats.common.connmgr.HostSimulatorMgr";

	/**
	 * Lazily created singleton; shutdown resets it to null so the next getManager call builds a
	 * fresh manager with empty tables.
	 */
	private static HostSimulatorMgr myself = null;

	/**
	 * Maps HostSimulatorKey to HHostSimulator, so lookups follow the key's equals and hashCode
	 * rules; created by the constructor and cleared by shutdown.
	 */
	private static Hashtable hostsimTable = null;

	/**
	 * Used as a set of simulation names already handed out by generateSimulationName, with each
	 * name stored as both key and value, so two calls can never reuse the same suffix before
	 * shutdown.
	 */
	private static Hashtable simulationFileName = null;

	/**
	 * Set by stop during shutdown; once true, lookups return null, adds and stops return false,
	 * and service starts return -1.
	 */
	private boolean stopped=false;
	


	/**
	 * Synchronized so concurrent first calls create only one instance; a stopped runtime raises
	 * RteException, even when an instance already exists.
	 */
	public static synchronized HostSimulatorMgr getManager() throws HatsException
	{
		if (Ras.anyTracing) Ras.traceEntry(ClassName, "getManager");
		// Check the runtime status
		if (!RuntimeUtil.RteIsRunning()) throw new RteException(RteMsgs.genMsg("RTE_NOT_RUNNING"));
		if (null == myself) {
			myself = new HostSimulatorMgr();
		}
		if (Ras.anyTracing) Ras.traceExit(ClassName, "getManager", myself);
		return myself;		
	}

	
	/**
	 * Stops every simulator whose state is not stopped, then clears both tables and drops the
	 * singleton. An exception while stopping one simulator ends the loop, but the tables are still
	 * cleared afterwards.
	 */
	public static void shutdown()
	{
		if (Ras.anyTracing) Ras.traceEntry(ClassName, "shutdown");
		try
		{
			if (null != myself) {
				// Clean up
				myself.stop();
	
				try 
				{	// Clean up
					
					Enumeration e = hostsimTable.keys();
					while(e.hasMoreElements())
					{
						HostSimulatorKey key = (HostSimulatorKey)e.nextElement();
						HHostSimulator hostsim = (HHostSimulator)hostsimTable.get(key);
						
						if (hostsim.getState() != HostSimulatorMgr.HOST_SIMULATOR_STATE_STOPED)
						{			
							hostsim.stopHostSimulator();
						}
					}
				}
				catch(Exception ex)
				{
					Ras.logMessage(4L, ClassName, "shutdown", 8,  RuntimeUtil.getMsgs(), "STOP_HOST_SIMULATOR_EXCEPTION",ex.toString());
				}
				if (null != hostsimTable)	hostsimTable.clear();
				if (null != simulationFileName)	simulationFileName.clear();

				myself = null;
			}
		}
		catch (Exception e)
		{
			Ras.logMessage(4L, ClassName, "shutdown", 8,  RuntimeUtil.getMsgs(), "STOP_HOST_SIMULATOR_EXCEPTION",e.toString());
		}
		if (Ras.anyTracing) Ras.traceExit(ClassName, "shutdown");
	}
	

	/**
	 * Private so that instances come only from getManager; it replaces the static tables with new
	 * empty ones.
	 */
	private HostSimulatorMgr() throws HatsException {
		if (Ras.anyTracing) Ras.traceEntry(ClassName, "HostSimulatorMgr");
		hostsimTable = new Hashtable();
		simulationFileName = new Hashtable();
		stopped = false;
		if (Ras.anyTracing) Ras.traceExit(ClassName, "HostSimulatorMgr");
	}


	private void stop() {
		stopped = true;
	}

	/**
	 * Lookup key whose null fields become empty strings, so equals and hashCode never see null.
	 */
	private class HostSimulatorKey
	{
		private String applicationName = "";		
		private String simulationName = "";		
		private String session_id = "";
		
		public HostSimulatorKey(String appName, String hostsimName, String id)
		{
			if (appName != null) applicationName = appName;
			if (hostsimName != null) simulationName = hostsimName;			
			if (id != null) session_id = id;
		}
		
		public String getApplicationName()
		{
			return applicationName;			
		}

		public String getSimulationName()
		{
			return simulationName;			
		}

		public String getSession_id()
		{
			return session_id;
		}

		/**
		 * A non-blank session id alone decides equality: two keys with session id "s1" match even
		 * when their application or simulation names differ. Keys with a blank session id match
		 * only when all three fields are equal.
		 */
		public boolean equals(Object anObject) {
		    
			if (this == anObject) {
				return true;
			}
		    
			if (!(anObject instanceof HostSimulatorKey)) {
				return false;
			}
		    
			HostSimulatorKey key = (HostSimulatorKey) anObject;
		    
			// compare session ids first
			if (!getSession_id().trim().equals("") && getSession_id().equals(key.getSession_id()))
			{
				return true;
			}
			
			// compare application name
			if (!getApplicationName().equals(key.getApplicationName())) {
				return false;
			}
		    
			// compare simulation names
			if (!getSimulationName().equals(key.getSimulationName())) {
				return false;
			}
		    
			// compare session ids if any
			if (!getSession_id().equals(key.getSession_id())) {
				return false;
			}
			
			return true;
		}

		/**
		 * Uses the session id alone when it is not blank, otherwise combines all three fields.
		 */
		public int hashCode() {
			// Consistent with equals: keys that match on session id alone must share a hash, so
			// only that id is hashed. Blank example: application "" and simulation "" give 0, then
			// 17*0+0, then 31*0+0, so 0.
			if (!getSession_id().trim().equals("")) return getSession_id().hashCode();
			int result = getApplicationName().hashCode();
			result = 17 * result + getSimulationName().hashCode(); 
			result = 31 * result + getSession_id().hashCode(); 
			return result;
		}

	}// End of class hostsimKey
	
	/**
	 * Passes empty ids, so the key's session id is blank and the match is on application and
	 * simulation name alone.
	 */
	public synchronized HHostSimulator getHostSimulator(String appName, String simulationName)
	{
		if (stopped) return null; 
		return getHostSimulator(appName, simulationName, "","");
	}

	/**
	 * In the rich client platform the asiId is the session id, otherwise the csiId; the add and
	 * stop methods choose the same way, so keys built here match the stored ones.
	 */
	public synchronized HHostSimulator getHostSimulator(String appName, String simulationName, String asiId, String csiId)
	{
		if (stopped) return null;
			
		return getHostSimulator(new HostSimulatorKey(appName,simulationName,RuntimeFunctions.isInRCP()?asiId:csiId));
	}
	
	public synchronized HHostSimulator getHostSimulator(HostSimulatorKey keyObject)
	{
		return (hostsimTable.containsKey(keyObject) ? (HHostSimulator)hostsimTable.get(keyObject): null);
	}
	
	/**
	 * Returns null after shutdown but an empty Vector when nothing matches; passing -1 for mode or
	 * state (the ALL constants) disables that filter.
	 */
	public synchronized Vector getHostSimulators(String appName, int mode, int state)
	{
		if (stopped) return null;
			
		Vector hostsimVector = new Vector();
		
		Enumeration e = hostsimTable.keys();
		while(e.hasMoreElements())
		{
			HostSimulatorKey key = (HostSimulatorKey)e.nextElement();
			if (key.getApplicationName().equals(appName))
			{
				HHostSimulator hostsim = (HHostSimulator)hostsimTable.get(key);
				// if mode ==-1 then return all
				// if state ==-1 then return all
				
				if ((mode == HOST_SIMULATOR_MODE_ALL || hostsim.getMode()==mode) && 
					(state == HOST_SIMULATOR_STATE_ALL || hostsim.getState()==state))
					hostsimVector.add(hostsim);
			}			
		}
		
		return hostsimVector;		
	}
	
	public synchronized boolean addHostSimulator(String appName, HHostSimulator hostsim, boolean run)
	{
		return addHostSimulator(appName, hostsim.getName(), hostsim, run);
	}

	/**
	 * Stores the simulator with blank ids, so later lookups by application and simulation name
	 * find it.
	 */
	public synchronized boolean addHostSimulator(String appName, String hostsimName, HHostSimulator hostsim, boolean run)
	{
		return addHostSimulator(appName, hostsimName, "", "", hostsim, run);
	}

	/**
	 * With run true, a record-mode simulator gets a record service and any other mode a playback
	 * service. A -1 port from either means nothing is stored and false is returned. The runtime
	 * application name and session id are set on the simulator so stopHostSimulator can recover
	 * them later.
	 */
	public synchronized boolean addHostSimulator(String appName, String hostsimName, String asiId, String csiId, HHostSimulator hostsim, boolean run)
	{
		if (stopped) return false;
		
		String session_id = (RuntimeFunctions.isInRCP()?asiId:csiId);
		boolean success = true;

		if (run){
			int port = -1;
			if (hostsim.getMode()== HOST_SIMULATOR_MODE_RECORD)			
				port = startRecordService(hostsim);
				else
					port = startPlaybackService(hostsim);

			if (port == -1)return false;
		}
			
				
		hostsim.setRuntimeApplicationName(appName);
		hostsim.setRuntimeSession_id(session_id);
		// If the table already holds an equal key, for example the same non-blank session id, this
		// replaces that key's simulator.
		hostsimTable.put(new HostSimulatorKey(appName,hostsimName,session_id), hostsim);
				
		return success;
	}
	
	/**
	 * Scans every key and removes each one that equals the argument, using the same session-id
	 * rules as lookups, and traces the removed application and simulation names.
	 */
	public synchronized void removeHostSimulator(HostSimulatorKey keyObject)
	{
		Enumeration e = hostsimTable.keys();
		
		while(e.hasMoreElements())
		{
			HostSimulatorKey key = (HostSimulatorKey)e.nextElement();
			if (key.equals(keyObject)){
				hostsimTable.remove(key);
				Ras.trace(ClassName, "removeHostSimulator", key.getApplicationName() + key.getSimulationName());					
			}
		}
	}	

	
	public synchronized boolean stopHostSimulator(String appName, String hostsimName)
	{
		return stopHostSimulator(appName, hostsimName, "", "");
	}

	/**
	 * Returns false when no running simulator matches, and also drops any stale entry for that
	 * key. A recording is stopped and handed to the application's resource loader before the
	 * simulator itself is stopped and unregistered. Any exception is traced and returns false.
	 */
	public synchronized boolean stopHostSimulator(String appName, String hostsimName, String asiId, String csiId)
	{
		if (stopped) return false;
		
		if (Ras.anyTracing) Ras.traceEntry(ClassName, "stopHostSimulator");
		try 
		{
			HHostSimulator hostsim = getHostSimulator(appName, hostsimName, asiId, csiId);			
			HostSimulatorKey key = new HostSimulatorKey(appName, hostsimName, RuntimeFunctions.isInRCP()?asiId:csiId);
				
			if (hostsim == null || hostsim.getState() == HostSimulatorMgr.HOST_SIMULATOR_STATE_STOPED)
			{			
				removeHostSimulator(key);
				return false;
			}

			// A blank application name falls back to the one recorded by addHostSimulator, which
			// the application lookup below needs.
			if (appName.trim().equals(""))
				appName = hostsim.getRuntimeApplicationName();
			
			if (hostsim.getMode() == HostSimulatorMgr.HOST_SIMULATOR_MODE_RECORD)
			{
				hostsim.stopSimulationRecord();
				
				AppManager manager = AppManager.getInstance();
				Application app = manager.getApplication(appName);
				ResourceLoader loader = app.getResourceLoader();
				loader.putHostSimulation(appName, hostsim);
			}

			hostsim.stopHostSimulator();
			removeHostSimulator(key);
		}
		catch (Exception e)
		{
			Ras.traceException(ClassName, "stopHostSimulator", 1, e);
			return false;
		}

		if (Ras.anyTracing) Ras.traceExit(ClassName, "stopHostSimulator");
			return true;
	}

	/**
	 * Picks a free port through the simulator, sets it as the record port and starts recording;
	 * any throwable turns the result into -1, and the configured port range is traced.
	 */
	private synchronized int startRecordService(HHostSimulator hostsim)
	{
		if (stopped) return -1;
		
		int port = -1;
		if (hostsim != null)
		{
			try
			{	// Create record host simulator service
				port = hostsim.getUsablePort();
				if (port != -1)
				{
					hostsim.setRecordPort(port);
					hostsim.startSimulationRecord();
				}
			}
			catch (IllegalArgumentException e)
			{
				Ras.traceException(ClassName, "startRecordService", 1, e);
				port = -1;
			}
			catch (Throwable t)
			{
				Ras.traceException(ClassName, "startRecordService", 1, t);
				port = -1;
			}	
		}
		
		if (port == -1 && Ras.anyTracing)
		{
			Ras.trace(ClassName, "startRecordService", 
					"Invalid port range:" + hostsim.getStartPort() + "~" + hostsim.getEndPort());
		}
		
		return port;
	}

	/**
	 * Like startRecordService, except that the mode is switched to the instead-of-connection value
	 * before playback starts, so a started playback simulator reports mode 3, not PLAYBACK.
	 */
	private synchronized int startPlaybackService(HHostSimulator hostsim)
	{
		if (stopped) return -1;
		
		int port = -1;
		if (hostsim != null)
		{
			try
			{	// Create play back host simulator service
				port = hostsim.getUsablePort();
				if (port != -1)
				{
					hostsim.setMode(HostSimulatorMgr.HOST_SIMULATOR_MODE_INSTEAD_OF_CONNECTION);
					hostsim.setPlaybackPort(port);
					hostsim.startSimulationPlayback();
				}
			}
			catch (IllegalArgumentException e)
			{
				Ras.traceException(ClassName, "startPlaybackService", 1, e);
				port = -1;
			}
			catch (Throwable t)
			{
				Ras.traceException(ClassName, "startPlaybackService", 1, t);
				port = -1;
			}			
		}		

		if (port == -1 && Ras.anyTracing)
		{
			Ras.trace(ClassName, "startPlaybackService", 
					"Invalid port range:" + hostsim.getStartPort() + "~" + hostsim.getEndPort());
		}
		
		return port;
	}
	

	/**
	 * Returns the recording simulator when one was created, otherwise the playback one, or null
	 * when neither was set up or an exception occurred.
	 */
	public synchronized HHostSimulator startSimulatorService(
			Application app, HodPoolSpec hodPoolSpec, IRequest request, String asiId, String csiId)
	{
		if (Ras.anyTracing) Ras.traceEntry(ClassName, "startSimulatorService");
		
		if (stopped) return null;
		
		HHostSimulator rHostsim = null;
		HHostSimulator pHostsim = null;
		
        // get the host simulator from the app using the host simulation (trace) name  
        if (hodPoolSpec != null && hodPoolSpec.useHostSimulationTrace())
        {
        	try
        	{
        		boolean useHostsim = true;
        		
	        	// First looks for an already registered simulator by application and simulation
	        	// name, so repeated connections share one playback simulator.
	        	pHostsim = getHostSimulator(app.getName(), hodPoolSpec.getHostSimulationName());
	        	if (pHostsim == null)
	        	{
	        		ResourceLoader loader = app.getResourceLoader();
	        		if (loader != null)
	        		{
		        		// Not registered yet: load the named simulation from the application's
		        		// resources, then register and start it; addHostSimulator chooses record
		        		// or playback from its mode.
		        		pHostsim = loader.getHostSimulation(app.getName(), hodPoolSpec.getHostSimulationName());
		        		
	        			if (pHostsim != null)
	        			{// Start host simulator if it is a running mode one.
	        				useHostsim = addHostSimulator(app.getName(), pHostsim, true);

	        				int port = (pHostsim.getMode() == HostSimulatorMgr.HOST_SIMULATOR_MODE_RECORD)?
	        						pHostsim.getRecordPort():pHostsim.getPlaybackPort();

	        				if (port == -1) 
	        				{
	        					Ras.trace(ClassName, "startSimulatorService", "Invalid port number:" + port);
	        				}
	        			}//End if
	        		}
	        	}//end if
        	}
    		catch (Exception e)
    		{
    			Ras.traceException(ClassName, "startSimulatorService", 1, e);
    			
    			return null;
    		}        		
        }
        
		// Recording is opt-in through the runtime setting, which defaults to false.
		boolean enableSimulationRecording = RuntimeConfig.getBoolean("recordSimulationTrace", false);
		
		if (enableSimulationRecording){
			try
			{
				// File retention applies only in the rich client platform (default 10). Elsewhere
				// the cap is Integer.MAX_VALUE, which no file count reaches, so old files are
				// never deleted.
				int maxSimulationFiles = RuntimeFunctions.isInRCP()? RuntimeConfig.getInt("maxSimulationFiles", 10) :	Integer.MAX_VALUE; 
				
				// Port range from which getUsablePort picks the recording port; the defaults are
				// 7021 to 7050.
				int simulatorPortStart = RuntimeConfig.getInt("startPort", 7021);
				int simulatorPortEnd = RuntimeConfig.getInt("endPort", 7050);
		
				HostSimulatorMgr hostsimMgr = HostSimulatorMgr.getManager();
				rHostsim = new HHostSimulator();
				
				rHostsim.setStartPort(simulatorPortStart);
				rHostsim.setEndPort(simulatorPortEnd);
		
				// Create a simulation name for record purpose 
				String simulationName = generateSimulationName(app, hodPoolSpec, request, maxSimulationFiles);
		
				// An empty or null name, including the null returned after shutdown, aborts
				// without registering anything.
				if (simulationName==null || simulationName.equals(""))return null;
				
				rHostsim.setName(simulationName);
				rHostsim.setVerbose(false);
				rHostsim.setConnectionParameters(hodPoolSpec);
		
				// Set host information if it is running as play back mode 
				if (pHostsim != null)
				{		
					rHostsim.setHostAddress(pHostsim.getHostAddress());
					rHostsim.setHostPort(pHostsim.getPlaybackPort());
				}			
	
				// Add the simulator and set the mode
				rHostsim.setMode(HostSimulatorMgr.HOST_SIMULATOR_MODE_RECORD);
				
				// Registered under the empty simulation name with the session ids, so
				// stopHostSimulator finds it by those ids.
				hostsimMgr.addHostSimulator(app.getName(), "", asiId, csiId, rHostsim, true);
			}
			catch (Exception e)
			{
				Ras.traceException(ClassName, "startSimulatorService", 1, e);
				return null;
			}
		}
		if (Ras.anyTracing) Ras.traceExit(ClassName, "startSimulatorService");	

		return (rHostsim == null)?pHostsim:rHostsim;
	}
	
	/**
	 * Builds application_connection_timestamp_N, where N is the first index not yet reserved. For
	 * application A and connection B the first call gives A_B_<yyyyMMdd_HHmmss>_0 and a second
	 * call in the same second gives ..._1. It also creates the hostsimulations folder and trims
	 * old simulation files down to the limit.
	 */
	private synchronized String generateSimulationName (Application app, HodPoolSpec hodPoolSpec, IRequest request, int maxSimulationFiles)
	{
		if (stopped) return null;
		
		if (Ras.anyTracing) Ras.traceEntry(ClassName, "generateSimulationName");

		SimpleDateFormat formatter  =  new SimpleDateFormat ( TIMESTAMP_PATTERN );

		String timestamp = formatter.format(new Date()); 

		String prefix = app.getName() + FILENAME_SEPARATOR + hodPoolSpec.getName() + FILENAME_SEPARATOR + timestamp;
		String simulationName = null;
		
		// If there are more then n files, delete the oldest.

		try
		{
			IContext context = request.getSession().getContext();
			RuntimeResourceProvider rrp = RuntimeResourceProvider.getInstance(context);
			String contextRoot = context.getRealPath("/");
			// In the rich client platform on a system whose separator is "/", a context root
			// without a leading "/" would be treated as a relative path, so one is added.
			if (RuntimeFunctions.isInRCP() && File.separator.equals("/") && !contextRoot.startsWith("/"))
				contextRoot = "/" + contextRoot;
			String simulationFolder = contextRoot + rrp.getFullPathToResource("hostsimulations");
			
			File simulationDir = new File(simulationFolder);
			if (!simulationDir.exists()){
				simulationDir.mkdir();
			}
			
			// Reserving the name while holding the lock is what keeps the suffixes unique.
			// Hashtable.contains checks values, which here equal the keys.
			synchronized (simulationFileName) {
				int index = 0;
				// Get the file name
				simulationName = prefix + FILENAME_SEPARATOR + index++;
				while (simulationFileName.contains(simulationName)){
					simulationName = prefix + FILENAME_SEPARATOR + index++;
				}
				simulationFileName.put(simulationName, simulationName);
				}
			
			// Clean up simulation files if they are more than maxSimulationFiles (a user property)
			String[] simulations = simulationDir.list(new RuntimeSimulationFileNameFilter(app.getName(), hodPoolSpec.getName()));
		
			if (simulations!=null && simulations.length > 0)
			{
				// The fixed-width timestamp runs from most to least significant field, so for one
				// application and connection, sorting the names puts them in time order, oldest
				// first.
				Arrays.sort(simulations);
				
				if (simulations.length >= maxSimulationFiles)
				{
					// Deletes the oldest length-max+1 files, making room for the new one. With 12
					// files and a limit of 10, i runs 2, 1, 0, so three are deleted and nine
					// remain; with exactly 10, only index 0 is deleted.
					for(int i = simulations.length-maxSimulationFiles; i>=0; i--)
					{		
						/**
						 * Do not delete the simulation file if it is being used
						 */
						if ((hodPoolSpec.getHostSimulationName() != null) && 
							(hodPoolSpec.getHostSimulationName() + ".hhs").toLowerCase().equals(simulations[i].toLowerCase()))
							continue;
						
						File file = new File(simulationFolder + "/" + simulations[i]);
						if(!file.delete())
						{
							Ras.logMessage(4L, ClassName, "deleteSimulationFile", 1,  "FAILED_TO_DELETE_FILE", file.getPath());
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			Ras.traceException(ClassName, "generateSimulationName", 1, e);
			// After any failure the fixed suffix 1 is used, and that name is not reserved in the
			// name table.
			simulationName = prefix + FILENAME_SEPARATOR + "1";			
		}

		if (Ras.anyTracing) Ras.traceExit(ClassName, "startSimulatorService", simulationName);
			return simulationName;
	}

	
	/**
	 * Selects only files this class could have named: a case-insensitive application_connection_
	 * prefix, a .hhs ending, and a timestamp between the prefix and the last separator that parses
	 * with the timestamp pattern.
	 */
	private class RuntimeSimulationFileNameFilter implements FilenameFilter
	{
		
		private String appName;
		private String connName;

		public RuntimeSimulationFileNameFilter(String appName, String connName)
		{
			this.appName = appName.toLowerCase();
			this.connName = connName.toLowerCase();
		}
		public boolean accept(File dir, String name) 
		{
			File f = new File(dir, name);
			String fileName = f.getName().toLowerCase();
			
			String prefix = appName + FILENAME_SEPARATOR + connName + FILENAME_SEPARATOR;
			
			boolean accept = !f.isDirectory() && fileName.startsWith(prefix) 
					&& fileName.endsWith(".hhs") ;
				
			if (accept)
			{
				int timeStampStartIndex = prefix.length();
				// The timestamp itself contains the separator, so the last separator is the one
				// before the index suffix, and the substring keeps both date and time.
				int timeStampEndIndex = f.getName().lastIndexOf(FILENAME_SEPARATOR);

				// Nothing between the prefix and the last separator means no timestamp, so the
				// file is rejected.
				if (timeStampStartIndex >= timeStampEndIndex) return false;

				String timeStamp = f.getName().substring(timeStampStartIndex,timeStampEndIndex);
				
				try
				{
					SimpleDateFormat formatter  =  new SimpleDateFormat ( TIMESTAMP_PATTERN );
					formatter.parse(timeStamp);
				}
				catch (Exception e)
				{
					return false;
				}
			}
		    return accept;
		}	
	}
	

	/***********************************************************************************
	 * Constants
	 ***********************************************************************************/
	
	public final static int HOST_SIMULATOR_MODE_ALL = -1;
	/**
	 * Mode values compared with HHostSimulator.getMode; -1 (ALL) is only a wildcard for
	 * getHostSimulators.
	 */
	public final static int HOST_SIMULATOR_MODE_NONE = 0;
	public final static int HOST_SIMULATOR_MODE_RECORD = 1;
	public final static int HOST_SIMULATOR_MODE_PLAYBACK =2;
	public final static int HOST_SIMULATOR_MODE_INSTEAD_OF_CONNECTION =3;
	
	/**
	 * State values compared with HHostSimulator.getState; -1 (ALL) is likewise only a filter
	 * wildcard.
	 */
	public final static int HOST_SIMULATOR_STATE_ALL = -1;
	public final static int HOST_SIMULATOR_STATE_STOPED = 0;
	public final static int HOST_SIMULATOR_STATE_RECORDING = 1;
	public final static int HOST_SIMULATOR_STATE_PLAYBACK = 2;
	public final static int HOST_SIMULATOR_STATE_CONNECTION_REFUSED =3;
	/**
	 * Separator between the name parts; the filter and the retention logic rely on this value and
	 * on the timestamp pattern.
	 */
	private final static String FILENAME_SEPARATOR = "_";
	private final static String TIMESTAMP_PATTERN  =  "yyyyMMdd_HHmmss";	
}
