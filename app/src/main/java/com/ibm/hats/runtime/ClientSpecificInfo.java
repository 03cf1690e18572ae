package com.ibm.hats.runtime;

import com.ibm.hats.portlet.runtime.JsrStandardPortletSession;
import com.ibm.hats.util.Ras;
import com.ibm.hats.web.runtime.WebSession;

import java.io.File;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * 
 * This class is used to handle the storage of specific application (i.e. macro) information
 * on a per client basis.
 * 
 * This class will act like a manager in which the user's
 * macro's will query in order to get application specific
 * information.
 * 
 * This client information can be as simple as a data object or
 * a series of GUI components in which macros communicate 
 * directly.
 * 
 *
 */
//TODO Make all APIs consistent - if one checks, all check. Either checkIn OR failApplication on an application which is not stored.
public class ClientSpecificInfo{
	private static String CLASSNAME = "com.ibm.hats.runtime.ClientSpecificInfo";
	
	private final static String Copyright = "© Copyright IBM Corp. 2007, 2013.";

	private Hashtable checkedout = new Hashtable();
	private Hashtable applications = new Hashtable();
	private Hashtable variables = new Hashtable();
	
	//A flag to decide whether or not to reload the application
	private boolean reloadApplication = false;
	
	//This is a quick accessor to let us know where to clear
	private String clientFolderPath;
	
	//Unique identifier which distinguishes this client from the other
	private String uniqueID;
	
	private boolean hashttpsessionwatcher = false;
	
	/**
	 * Constructor which doesn't hook us into an HttpSession
	 * for tracking purposes.
	 * 
	 * @param uniqueID
	 */
	public ClientSpecificInfo(String uniqueID){
		this.uniqueID = uniqueID;

		if(Ras.anyTracing) Ras.traceCreate(CLASSNAME,"<init>",this);
	}
	
	/**
	 * Constructor which takes in a session object and
	 * attaches a session monitor to it.
	 * 
	 * @param uniqueID
	 * @param session
	 * @param realpath
	 */
	public ClientSpecificInfo(String uniqueID, ISession session, String realpath){
		this(uniqueID);
		addHttpSessionMonitor(session, realpath);
	}
	
	/**
	 * Method to get an HttpSessionListener-type object to
	 * monitor the HTTPSession for when it expires.
	 * 
	 * Only one monitor is attached per client.
	 * 
	 */
	public void addHttpSessionMonitor(ISession session, String rootpath){
		if(session instanceof WebSession || session instanceof JsrStandardPortletSession){
			// The flag stops a second watcher from being attached when this is called again, for
			// example from the three-argument constructor and then directly.
			if(hashttpsessionwatcher)
				return;
			hashttpsessionwatcher = true;
			HttpSessionWatcher watch = new HttpSessionWatcher(rootpath);
			// Other session types are ignored, and the flag stays false for them.
			watch.addToISession(session);
		}
	}

	/**
	 * Method to remove the HttpSession listener from the HttpSession
	 * object.
	 * 
	 * @param httpsession
	 */
	private void removeHttpSessionMonitor(ISession httpsession){
		if(httpsession instanceof WebSession || httpsession instanceof JsrStandardPortletSession){
			if(!hashttpsessionwatcher)
				return;
			hashttpsessionwatcher = false;

			// Only the attribute is removed here. The watcher object is not touched, and the flag
			// is cleared even if the attribute was never set.
			httpsession.removeAttribute("hatsHttpSessionBindingListener");
		}
	}

	
	/**
	 * 
	 * Please make sure to only call this command when you are SURE the HttpSession has timed out.
	 * The entire point of this class is to allow retrieval of active apps if the HttpSession has
	 * not timed out.
	 * 
	 * Will ensure that there is nothing currently active, then destroy the client.
	 * 
	 */
	public void destroy(ISession session){
		// The information is cleared before the monitor is removed, so applications are failed
		// while the session link still exists.
		clearInfo();
		removeHttpSessionMonitor(session);
	}

	/**
	 * 
	 * Clears out the client specific information when it can no longer be used
	 * (IE. it is known that the HttpSession is about to drop, so any apps are closed out)
	 * 
	 */
	public void destroy(){
		clearInfo();
	}
	
	
	/**
	 * Method to clear all information
	 * from this client only. 
	 * 
	 * NOTE: DOES NOT RELEASE THE UNIQUE IDENTIFIER 
	 * TO BE REUSED BY ANOTHER CLIENT
	 * 
	 */
	public void clearInfo(){
		cleanseClient();
	}
	
	/**
	 * Checks that there are no applications checked out or checked in
	 * and no global variables stored.
	 * 
	 */
	public boolean canBeCleanedUp(){
		if(
			(checkedout.isEmpty())
				&&
			(applications.isEmpty())
				&&
			(variables.isEmpty())
		)
			return true;
		return false;
	}
	/**
	 * Returns whether or not this client's information may be discarded. 
	 * Synonymous with {@link #canBeCleanedUp()}
	 * @return
	 * 	Returns true if nothing is stored on this client. Returns false otherwise.
	 */
	public boolean hasNothing(){
		return canBeCleanedUp();
	}
	
	/**
	 * Method which will clean up and destroy the client if it can
	 * be cleaned up. Otherwise this method will return a false result
	 * indicating that something is still stored.
	 * 
	 * 
	 * @param session
	 * @return
	 *  Return a true for cleaned up and a false for unable to be cleaned
	 */
	public boolean cleanUpIfPossible(ISession session){
		// Only a client with no checked-in or checked-out applications and no global variables is
		// destroyed; otherwise nothing changes.
		if(!canBeCleanedUp())
			return false;
		destroy(session);
		return true;
	}
	/**
	 * Method which will cleanup and destroy the client information IF it is
	 * able to safely be done so. No application should be checked out at this
	 * point or it will be lost.
	 * <br>
	 * <br>
	 * It is highly suggested that you check that this client can be cleaned up
	 * before cleaning it up though this method.
	 * @return
	 * 	Returns true if it was able to cleanup the client safely. False
	 *  otherwise.
	 */
	public boolean cleanUpIfPossible(){
		if(!canBeCleanedUp())
			return false;
		clearInfo();
		return true;
	}
	
	/**
	 * Adds an application to this client as a checked in
	 * application.
	 * 
	 * NOTE: DOES NOT ADD IF AN APPLICATION WITH THE SAME ID IS ALREADY STORED!
	 * 
	 * @param value
	 * 		The application to add to this client.
	 * @return
	 * 		True if it was successfully added to the client, false otherwise.
	 */
	public synchronized boolean addApplication(ApplicationSpecificInfo value){
		if(Ras.anyTracing) Ras.traceEntry(CLASSNAME,"addApplication", value);
		boolean rc = false;
		try{
			// A null value, a null ID or an ID already held either checked in or checked out
			// leaves both tables unchanged and returns false.
			if(checkedout != null && applications != null && value != null){
				String hsid = value.getUniqueID();
				if(hsid != null && !containsKey(hsid)){
					applications.put(hsid, value);
					// The timestamps are updated only after the put succeeds, so a rejected add
					// leaves the object untouched.
					value.updateTimestamps();
					rc = true;
				}
			}
	    }catch(Exception e){
	    	Ras.traceException(CLASSNAME,"nullcheck",3, e);
	    }
		
		if (Ras.anyTracing) Ras.traceExit(CLASSNAME,"addApplication", rc);
		return rc;
	}
	
	/**
	 * Adds the application specific information to our list of
	 * checked in applications.
	 * 
	 * @param value
	 * @return
	 * 	Returns true if it was checked in successfully, return
	 * 	false if it was not checked in succesfully.
	 */
	public synchronized boolean checkIn(ApplicationSpecificInfo value){
		if(Ras.anyTracing) Ras.traceEntry(CLASSNAME,"checkIn", value);
		boolean rc = false;
		try{
			if(value != null && applications != null && checkedout != null){
				String hsid = value.getUniqueID();
				
				if(hsid != null){
					//Is it in the checkedOut list?
					if(checkedout.containsKey(hsid)){
						// The stored object moves from checked out to checked in under the same
						// key; the object passed in is not what gets stored, only what gets its
						// timestamps updated.
						applications.put(hsid, checkedout.remove(hsid));
						if(value != null){
							value.updateTimestamps();
							rc = true;
						}
					}
					//if not try to add it instead of replace
					else{
						// An ID that was never checked out is treated as a new add, so an ID
						// already checked in makes this return false rather than replace it.
						rc = addApplication(value);
					}
				}
			}
	    }catch(Exception e){
	    	Ras.traceException(CLASSNAME,"nullcheck",3, e);
	    }

		
		if(Ras.anyTracing) Ras.traceExit(CLASSNAME,"checkIn", rc);
		
		//checks to see if we should reload the apps
		reloadApplicationIfNecessary();
	 	
		return rc;
	}
	
	
	/**
	 * Checks an item in by using its identifying tag.
	 * 
	 *  
	 * @param identifier
	 * 	The identifier used to identify the item
	 * @return
	 * 	Returns true if it was checked in successfully, return
	 * 	false if it was not checked in successfully
	 */
	public synchronized boolean checkIn(String identifier){
		if(Ras.anyTracing) Ras.traceEntry(CLASSNAME,"checkIn", identifier);
		
		boolean rc = false;
		
	    try{
	    	if(applications != null && checkedout != null && identifier != null){
	 	    	// Only a checked-out ID can be checked in by name; an unknown ID returns false and
	 	    	// changes nothing.
	 	    	if(checkedout.containsKey(identifier)){
			 		ApplicationSpecificInfo value = (ApplicationSpecificInfo)checkedout.remove(identifier);
			 		applications.put(identifier, value);
			 		// A null stored under the key is still moved into the checked-in table, but
			 		// the call reports false.
			 		if(value != null){
				 		value.updateTimestamps();
				 		rc = true;
			 		}
		 		}
	 		}
	    }catch(Exception e){
	    	Ras.traceException(CLASSNAME,"nullcheck",3, e);
	    }
	 	
	    
		if(Ras.anyTracing) Ras.traceExit(CLASSNAME,"checkIn", rc);
		
		//checks to see if we should reload the apps
		reloadApplicationIfNecessary();
	    
		return rc;
	}
	
	/**
	 * Peeks for an application specific info which is currently
	 * checked out. This will not remove it or otherwise affect it.
	 * 
	 * @param identifier
	 * 	The tag identifier to search for the item with
	 * 
	 * @return
	 * 	The ApplicationSpecificInfo object of the item searched
	 * 	for, null if it doesn't exist.
	 */
	public synchronized ApplicationSpecificInfo peekCheckedOut(String identifier) {
		if(Ras.anyTracing) Ras.traceEntry(CLASSNAME,"peekCheckedOut",identifier);
	 	ApplicationSpecificInfo asi = null;
	 	if(checkedout != null && identifier != null)
	 		if(checkedout.containsKey(identifier))
	 			asi = (ApplicationSpecificInfo)checkedout.get(identifier);
		
		if(Ras.anyTracing) Ras.traceExit(CLASSNAME,"peekCheckedOut",asi);
		return asi;
	}

	/**
	 * Peeks for an application specific info which is currently checked in.
	 * This will not remove it from the list or otherwise affect.
	 * 
	 * @param identifier
	 * 	The tag identifier to search for the item with
	 * 
	 * @return
	 * 	The ApplicationSpecific info object of the item searched
	 * 	for, null if it doesn't exist.
	 */
	public synchronized ApplicationSpecificInfo peekCheckedIn(String identifier){
		if(Ras.anyTracing) Ras.traceEntry(CLASSNAME,"peekCheckedIn",identifier);
	 	ApplicationSpecificInfo asi = null;
	 	if(applications != null && identifier != null)
	 		if(applications.containsKey(identifier))
	 			asi = (ApplicationSpecificInfo) applications.get(identifier);
		
		if(Ras.anyTracing) Ras.traceExit(CLASSNAME,"peekCheckedIn",asi);
		return asi;
	}

	/**
	 * Method which will check against the checkedIn and
	 * checkedOut ApplicationSpecificInfo objects to try
	 * to find the appropriate ApplicationSpecificInfo object
	 * specified by the String identifier. Checked in objects
	 * are searched first.
	 * 
	 * @param identifier
	 * 		The string used to uniquely identify the specific
	 * 		ApplicationSpecificInfo object stored in this
	 * 		clientSpecificInfo object
	 * @return
	 * 		Returns the object found, null if it doesn't exist.
	 */
	public synchronized ApplicationSpecificInfo peekAll(String identifier){
		if(Ras.anyTracing) Ras.traceEntry(CLASSNAME,"peekAll",identifier);
		ApplicationSpecificInfo asi = peekCheckedIn(identifier);
		if(null == asi)
			asi = peekCheckedOut(identifier);
		
		if(Ras.anyTracing) Ras.traceExit(CLASSNAME,"peekAll",asi);
		return asi;
	}

	/**
	 * Method to get the specified application specific information
	 * identified by a specific identifier
	 *
	 * @param identifier
	 * 		The identifier by which the ApplicationSpecificInfo object
	 * 		is identified by.
	 * @return
	 * 		Returns the checked out object, null if the check out failed.
	 */
	public synchronized ApplicationSpecificInfo checkOut(String identifier){
		if(Ras.anyTracing) Ras.traceEntry(CLASSNAME,"checkOut", identifier);
		ApplicationSpecificInfo asi = null;
		
		try{
	 	if(checkedout != null && applications != null && identifier != null){
	 		// An ID that is already checked out returns null, so one object is never handed out
	 		// twice at the same time.
	 		if(!checkedout.containsKey(identifier)){
				if(applications.containsKey(identifier)){
					// The entry leaves the checked-in table before it enters the checked-out
					// table, so it is never listed in both.
					ApplicationSpecificInfo temp = (ApplicationSpecificInfo) applications.remove(identifier);
					if(temp != null){
						checkedout.put(identifier, temp);
						
						asi = (ApplicationSpecificInfo) checkedout.get(identifier);
						if(asi != null)
							asi.updateTimestamps();
					}
				}
			}
			else
				asi = null;
	 	}else{
	 		asi = null;
	 	}
	    }catch(Exception e){
	    	Ras.traceException(CLASSNAME,"nullcheck",3, e);
	    }

		
		if(Ras.anyTracing) Ras.traceExit(CLASSNAME,"checkOut", asi);
		return asi;
	}
	
	/**
	 * Method which will check to see if we should reload the
	 * application, and does so.
	 */
	private synchronized void reloadApplicationIfNecessary(){
		// The reload is deferred until every checked-out application is back, so running macros
		// are not cleared midway; the flag is reset only once the reload has run.
		if(checkedout.isEmpty() && reloadApplication){
			// Every checked-in application is also marked dirty as a second measure, so each
			// reloads on its next use.
			AppManager.getInstance().clear();
			
			//extra measure
			Enumeration list = applications.elements();
			while(list.hasMoreElements())
				((ApplicationSpecificInfo)list.nextElement()).setDirtyApplication(true);
			
			reloadApplication = false;
	 	}
	}
	
	//TODO: Make a better implementation that keeps a hashset of
	//the keys available. This could dramatically speed things up
	
	/**
	 * Returns whether or not an ApplicationSpecificInfo object
	 * exists with the specified identifier
	 * 
	 * @param identifier
	 * 		The unique identifier to search for
	 * @return
	 * 		Returns true if the item has been found, false otherwise
	 */
	public synchronized boolean containsKey(String identifier){
		if(identifier == null)
			return false;
		// Checked-in entries are searched first; an ID is expected to sit in at most one of the
		// two tables.
		return isCheckedIn(identifier) || isCheckedOut(identifier);
	}
	
	/**
	 * Returns whether or not an applicationSpecificInfo object
	 * exists with the specified identifier.
	 * 
	 * NOTE: DOES NOT CHECK IF THE ITEM HAS BEEN
	 * CHECKED OUT. Only checkedIn. Use {@link #isCheckedOut(String)} to check those.
	 * 
	 * @param identifier
	 * 		The unique identifier to search for.
	 * @return
	 * 		Returns true if the item has been found, false otherwise
	 */
	public synchronized boolean isCheckedIn(String identifier){
		if(identifier == null || applications == null)
			return false;
		return applications.containsKey(identifier);
	}
	
	/**
	 * Returns whether or not an applicationSpecificInfo object
	 * exists with the specified identifier.
	 * 
	 * NOTE: DOES NOT CHECK IF THE ITEM HAS BEEN
	 * CHECKED IN! Only checkedOut. Use {@link #isCheckedIn(String)}
	 * to check those.
	 * 
	 * @param identifier
	 * 		The identifier by which to identify the specified object
	 * 
	 * @return
	 * 		Returns false if the object has not been found.
	 */
	public synchronized boolean isCheckedOut(String identifier){
		if(identifier == null || checkedout == null)
			return false;
		return checkedout.containsKey(identifier);
	}
	
	
	//Timestamp values
	private Date dateCreated = null;
	private Date dateLastAccessed = null;

	/**
	 * Method which will get the time which this application with this information
	 * was originally created.
	 * 
	 * @return
	 * 		Returns the Date which this object was created
	 * 
	 */
	public Date getDateCreated(){
		// This throws NullPointerException until updateTimestamps has run at least once, because
		// dateCreated starts out null.
		return (Date) dateCreated.clone();
	}
	
	/**
	 * Method which gets the time which this application information was last 
	 * accessed.
	 * 
	 * @return
	 * 		Returns the DATE which the item was last accessed (COPY MADE!)
	 */
	public Date getDateLastAccessed(){
		// This also throws NullPointerException until updateTimestamps has run. A copy is
		// returned, so callers cannot change the stored time.
		return (Date) dateLastAccessed.clone();
	}
	
	/**
	 * Updates the access times
	 */
	public void updateTimestamps(){
		Date temp = new Date();
		// The creation time is set once, on the first update; every later call moves only the
		// last-access time.
		if(null == dateCreated)
			dateCreated = temp;
		dateLastAccessed = temp;
	}

	
	/**********************************************************
	 * 
	 * OTHER VARIABLE OPERATIONS
	 * 
	 **********************************************************/
	
	
	
	/**
	 * @return Returns the clientFolderPath.
	 */
	public String getClientFolderPath(){
		return clientFolderPath;
	}
	
	/**
	 * Deletes the contents and the folder located at the clientFolderPath
	 * attribute of this class if it exists.
	 * 
	 * If the folder cannot be deleted, a message is logged.
	 * 
	 * This method tries to ensure that it does not fill drives with 
	 * empty folders!
	 *
	 */
	public void deleteClientFolder(){
		//This is the known location. From this point we should be able to find EVERYTHING
		if(getClientFolderPath() == null)
			return;
		File clientFolder = new File(getClientFolderPath());
		// The method deletes only the folder's direct files. A subfolder that is not empty cannot
		// be deleted, which makes the final folder delete fail and log a message.
		if(clientFolder.exists()){
			File fileArray[];
			
			fileArray = clientFolder.listFiles();
			if (fileArray != null){
				for(int i = 0; i < fileArray.length; i++){
					// A failed delete of a single file is ignored here; it shows up only when the
					// folder delete fails.
					fileArray[i].delete();
				}
			}
	
			//Now we should have cleared everything out. Now to delete the folder.
			if(!clientFolder.delete())
				Ras.logMessage(4L,
						CLASSNAME,"deleteClientFolder", 1, "FAILED_TO_DELETE_FILE" + getClientFolderPath());
		}
	}
	
	/**
	 * @return Returns the uniqueID.
	 */
	public String getUniqueID() {
		return uniqueID;
	}
	
	/**
	 * @param uniqueID The uniqueID to set.
	 */
	public void setUniqueID(String uniqueID) {
		this.uniqueID = uniqueID;
	}
	
	
	/**********************************************************
	 * 
	 * ADVANCED FEATURES
	 * 
	 **********************************************************/
	
	//TODO EVALUATE!!!!! IF YOU SET THIS TO BE TRUE WHEN YOU CHECK IN, ARE YOU SETTING EVERY
	//APP IN EVERY SESSION TO BE TRUE
	
	/**
	 * Bit wise switch which will turn this macro on/off. This is to make sure
	 * that the object always has reloaded data.
	 * 
	 * @param dirtyBit
	 * 		If true, it will flush out the info and refresh, else it will run it.
	 */
	public synchronized void setDirtyApplications(boolean dirtyBit){
		// Only checked-in applications are marked; checked-out ones keep their dirty state.
		Enumeration list = applications.elements();
		while(list.hasMoreElements())
			((ApplicationSpecificInfo)list.nextElement()).setDirtyApplication(dirtyBit);
			
	}
	
	
	/**
	 * Method which tell all applications to stop. Does not terminate them
	 * or remove them from the list in which they reside.
	 */
	public synchronized void stopAllApplications(){
		Enumeration list = applications.elements();
		ApplicationSpecificInfo asi;
		while(list.hasMoreElements()){
			asi = (ApplicationSpecificInfo) list.nextElement();
			// A throwaway engine is built around each application only to send it the stop
			// request; the entries stay in the table.
			AppProcessingEngine ape = new AppProcessingEngine(asi, null, null, null);
			ape.stoprun();
		}
	}
	
	/**
	 * Method which will stop all applications, then drop them on the floor
	 * to be collected by the GC.
	 */
	public synchronized void cleanseClient(){
		// Checked-in applications are stopped before they are failed; checked-out ones are only
		// flagged to terminate, since their owner is still running them.
		killAllApplications();
		killAllCheckedOut();
	}
	
	
	/**
	 * Method which marks every checked out application to terminate and
	 * fails it, removing it from the checked out list.
	 */
	public synchronized void killAllCheckedOut(){
		// failApplication removes from the table being enumerated; Hashtable enumerations are not
		// fail-fast, so this loop does not throw ConcurrentModificationException.
		Enumeration list = checkedout.elements();
		ApplicationSpecificInfo asi;
		while(list.hasMoreElements()){
			asi = (ApplicationSpecificInfo) list.nextElement();
			asi.terminateApplication = true;
			failApplication(asi.getUniqueID());
		}
	}
	
	/**
	 * Method which stops every checked in application and then fails it,
	 * removing it from the checked in list.
	 */
	public synchronized void killAllApplications(){
		Enumeration list = applications.elements();
		ApplicationSpecificInfo asi;
		while(list.hasMoreElements()){
			asi = (ApplicationSpecificInfo) list.nextElement();
			stopApplication(asi);
			failApplication(asi.getUniqueID());
		}
	}
	
	/**
	 * Method which tells a macro to stop running within
	 * the context of the incoming ApplicationSpecificInfo
	 * object. This does NOT mean to terminate the specific
	 * object!
	 *  
	 * @param asi
	 * 		The ApplicationSpecificInfo data to stop.
	 */
	public static void stopApplication(ApplicationSpecificInfo asi){
		AppProcessingEngine ape = new AppProcessingEngine(asi, null, null, null);
		ape.stoprun();
	}
	
	/**
	 * This method fails the specified application and then proceeds to terminate and
	 * destroy the ApplicationSpecificInfo object.
	 * 
	 * @param id
	 * 		The identifier by which the application is identified by
	 */
	public synchronized void eradicateApplication(String id){
		// Removal and folder deletion happen first, so the application can no longer be found by
		// ID while it is being torn down.
		ApplicationSpecificInfo asi = failApplication(id);
		
		if(asi != null){
			asi.removeECLPSListener();
			stopApplication(asi);
			//Not really terminating so much by connecting two items together. The entire
			//point of this method is an application you can't use, so this will
			//just ensure disconnecting the item removing the IOQueue/QueueListener links
			//while the GC picks up the rest of it.
			asi.destroy();
		}
	}
	
	/**
	 * Method which removes an application from its respective list and
	 * deletes its client folder, without terminating it.
	 * 
	 * @param identifier
	 * 		The string used to uniquely identify the specific
	 * 		ApplicationSpecificInfo object stored in this
	 * 		clientSpecificInfo object
	 * @return
	 * 		The removed object, null if it was not found.
	 */
	public synchronized ApplicationSpecificInfo failApplication(String identifier){
		if(Ras.anyTracing) Ras.traceEntry(CLASSNAME,"failApplication", identifier);
		
		ApplicationSpecificInfo asi = null;
		
		try{
			if(checkedout != null && applications != null && identifier != null){
		 		// Checked out is searched before checked in, the reverse of peekAll; an ID is
		 		// expected to be in only one table.
		 		if(checkedout.containsKey(identifier)){
					asi = (ApplicationSpecificInfo)checkedout.remove(identifier);
		 		}else if(applications.containsKey(identifier)){
		 			asi = (ApplicationSpecificInfo)applications.remove(identifier);	 			
		 		}
		 	}else{
		 		asi = null;
		 	}
			
			if(null != asi){
				asi.updateTimestamps();
				
				// Both timestamps are updated and the application's folder is deleted, but the
				// object itself is not stopped or destroyed here.
				asi.deleteClientFolder();
		 	}
		}catch(Exception e){
	    	Ras.traceException(CLASSNAME,"nullcheck",3, e);
	    }

		if(Ras.anyTracing) Ras.traceExit(CLASSNAME,"failApplication", asi);
		return asi;
	}

	
	//Variables global to this object
	//May include questions, sessions to other backends, etc
	
	/**
	 * @return Returns the variables.
	 */
	public Hashtable getGlobalVariables() {
		// The live table is returned, not a copy, so callers' changes affect canBeCleanedUp and
		// hasGlobalVariables directly.
		return variables;
	}
	
	/**
	 * @param variables The variables to set.
	 */
	public void putGlobalVariables(Hashtable variables) {
		// The table is replaced by reference; passing null makes canBeCleanedUp and
		// hasGlobalVariables throw NullPointerException.
		this.variables = variables;
	}

	/**
	 * Tells you whether this object has applications, nested or otherwise
	 * stored.
	 * 
	 * @return
	 * 		Returns true if there are no applications stored, false otherwise
	 */
	public boolean hasNoApplications() {
		return applications.isEmpty();
	}
	
	/**
	 * Returns true if there are no applications checked out, false otherwise.
	 * 
	 * @return
	 * 		Returns true if the item specified doesn't have anything checked out
	 */
	public boolean hasNoApplicationsCheckedOut() {
		return checkedout.isEmpty();
	}

	/**
	 * Returns true if there are no applications stored inside, false if there exists
	 * Macros inside.
	 * 
	 * @return
	 * 		Returns true if there are no items stored inside the ClientSpecificInfo object
	 */
	public boolean isEmpty() {
		// Unlike canBeCleanedUp, this ignores global variables.
		return applications.isEmpty() && checkedout.isEmpty();
	}

	/**
	 * Returns true if there are any gvs
	 * @return
	 * 		Returns true if there are global variables stored, false otherwise.
	 */
	public boolean hasGlobalVariables() {
		return !variables.isEmpty();
	}

	/**
	 * Method which returns the Stored Hashtable within the ClientSpecificInfo
	 * whose keys represent identifiers to checked in ApplicationSpecificInfo objects.
	 * @return
	 * 		The hashtable representation of the ApplicationSpecificInfo contained
	 * 		{@link Hashtable}
	 */
	public Hashtable getApplications() {
		return applications;
	}
	
	/**
	 * Method returns the hashtable of applications the user currently has
	 * checked out.
	 * 
	 * @return
	 * 		The hashtable representing the checked out applications
	 * 
	 */
	public Hashtable getCheckedOutApplications(){
		return checkedout;
	}

}
