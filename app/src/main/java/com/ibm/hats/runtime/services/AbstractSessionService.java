package com.ibm.hats.runtime.services;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.core.sdo.IHostScreenDataAccessService;
import com.ibm.hats.core.sdo.IParameterDataAccessService;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.ClientContainer;
import com.ibm.hats.runtime.ClientSpecificInfo;
import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.ISession;
import com.ibm.hats.runtime.events.CommandEvent;
import com.ibm.hats.runtime.events.IPresentationListener;
import com.ibm.hats.runtime.events.ISessionServiceListener;
import com.ibm.hats.runtime.events.PresentationEvent;
import com.ibm.hats.runtime.events.StateChangeEvent;
import com.ibm.hats.runtime.presentation.DisconnectPresentable;
import com.ibm.hats.runtime.presentation.IPresentable;
import com.ibm.hats.runtime.presentation.ProgressPresentable;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.util.CheckParms;
import com.ibm.hats.util.CheckResults;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.HatsLocale;
import com.ibm.hats.util.InvalidArgumentException;
import com.ibm.hats.util.InvalidResultException;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.State;
import com.ibm.hats.util.StateType;

import commonj.sdo.ChangeSummary;
import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * The AbstractSessionService class is an abstract class implements functionality common to all
 * ISessionService implementations. Refer to the ISessionService interface for specification details.
 *
 */
public abstract class AbstractSessionService extends AbstractService implements ISessionService, HatsConstants {
    
	private static final String COPYRIGHT = "\u00a9 Copyright Acme Holdings 2007, 2013.";
    private static final String CLASSNAME = AbstractSessionService.class.getName();
    private static final String BUSY = "The system is busy."; //$NON-NLS-1$

    private IApplicationService appService;
    private IClientService clientService;
    private ISession session;
    private String viewId;
    private String myApplicationId;
    private String myClientId;
    private List sessionServiceListeners;
    protected List presentationListeners;
    private State currentState = new State(StateType.NOSTATE);
    private String functionName = null;
    
    // BIDI
    protected Hashtable biDiStore = new Hashtable();

    /**
     * Constructs a new instance of AbstractSessionService.
     */
    protected AbstractSessionService() {
    }

    /**
     * Constructs a new instance of AbstractSessionService.
     *
     * @param theApplicationId application identifier.
     * @param theClientId client identifier.
     * @param theViewId view identifier.
     * @param theServiceManager IServiceManager instance.
     *
     */
    public AbstractSessionService(String theApplicationId, String theClientId, String theViewId, IServiceManager theServiceManager) {

        super(theServiceManager);

        currentState = new State(StateType.INITIALIZING);

        String methodName = "AbstractSessionService";          //$NON-NLS-1$
        
        try {
            // All three identifiers are required. On null the state is reset to NOSTATE and
            // construction fails before any field is set.
            CheckParms.checkForNullParms(theApplicationId, theClientId, theViewId);
        }
        catch (InvalidArgumentException invalidArgEx) {
            Ras.logExceptionMessage(CLASSNAME, methodName, 1, invalidArgEx);
            currentState = new State(StateType.NOSTATE);
            throw new IllegalArgumentException();
        }

        viewId = theViewId;
        myClientId = theClientId;
        myApplicationId = theApplicationId;

        initAbstractSessionService();

        // Goes through modifyState, so the change from INITIALIZING fires a state event, but no
        // listener can be registered yet.
        modifyState(StateType.INITIALIZED);
    }

    /**
     * Adds the specified <code>IPresentationListener</code> as a presentation listener to this session service.
     *
     * @param listener how to get notified when presentation of this sessionService has updated.
     *
     */
    public void addPresentationListener(IPresentationListener listener) {

    	String methodName = "addPresentationListener";                              //$NON-NLS-1$
    	if (Ras.anyTracing ) {
    		Ras.traceEntry(CLASSNAME, "addPresentationListener");
    	}
    	// The lock is a string literal, which the JVM interns, so every instance shares the same
    	// lock. It guards only the lazy creation; the add below runs outside it on a plain
    	// ArrayList.
    	synchronized (methodName) {
    		if (presentationListeners == null) {
    			presentationListeners = new ArrayList();
    		}
    	}
    	presentationListeners.add(listener);
    	if (Ras.anyTracing ) {
    		Ras.traceExit(CLASSNAME, "addPresentationListener");
    	}
    }

    /**
     * Adds the specified <code>ISessionServiceListener</code> as a session service listener to this sessionService.
     *
     * @param listener how to get notified when the state of this sessionService changes.
     *
     */
    public void addSessionServiceListener(ISessionServiceListener listener) {

    	String methodName = "addSessionServiceListener";                      //$NON-NLS-1$
    	if (Ras.anyTracing ) {
    		Ras.traceEntry(CLASSNAME, "addSessionServiceListener");
    	}
    	// Same shared lock on an interned literal as in addPresentationListener; only the lazy
    	// creation is guarded.
    	synchronized (methodName) {
    		if (sessionServiceListeners == null) {
    			sessionServiceListeners = new ArrayList();
    		}
    	}
    	sessionServiceListeners.add(listener);
    	if (Ras.anyTracing ) {
    		Ras.traceExit(CLASSNAME, "addSessionServiceListener");
    	}
    }

    /**
     * Reports whether or not the system can currently accept a command. The system is busy while it is
     * starting, processing a command or disconnecting.
     * 
     * @param command the command that is being requested.
     * 
     * @return true if the system is available to process the command; false otherwise.
     * 
     */
    public boolean canSendCommand (String command) {

        String methodName = "canSendCommand";
        if (Ras.anyTracing ) {
            Ras.traceEntry(CLASSNAME, "canSendCommand");
        }

        // A null command is logged and still reported as sendable, because the result stays true
        // when the check throws.
        boolean blCanSendCmnd = true;

        try {
            CheckParms.checkForNullParms(command);

            // Only STARTING, PROCESSING and DISCONNECTING are busy. Any other state, including
            // STOPPED and NOSTATE, accepts commands.
            if ((StateType.STARTING == getCurrentState()) ||
                  (StateType.PROCESSING == getCurrentState()) ||
                    (StateType.DISCONNECTING ==  getCurrentState())) {
                if (Ras.anyTracing ) {
                    Ras.trace(CLASSNAME, methodName, "System is currently busy and cannot accept command: " + command);  //$NON-NLS-1$
                }
                blCanSendCmnd = false;
            }
            else {
                if (Ras.anyTracing ) {
                    Ras.trace(CLASSNAME, methodName, "System is available to execute command: " + command);  //$NON-NLS-1$
                }
            }

            if (Ras.anyTracing ) {
                Ras.trace(CLASSNAME, methodName, "System state is " + getCurrentState().toString());  //$NON-NLS-1$
            }
        }
        catch (InvalidArgumentException invalidArgEx) {
            Ras.logExceptionMessage(CLASSNAME, methodName, 1, invalidArgEx);
        }
        if (Ras.anyTracing ) {
            Ras.traceExit(CLASSNAME, "canSendCommand", blCanSendCmnd);
        }
        return blCanSendCmnd;
    }

    /**
     * Translates parameter name=value pairs in a <code>Map</code> object into the name=value[] pairs that is used as an argument to the createRequest method.
     *
     * @param map the map holding the name/value pairs.
     * 
     * @return a new map with the same keys, where each value is wrapped in a one-element array.
     * 
     */
    private static Map convertValuesToArrayElements (Map map) {

        String methodName = "convertValuesToArrayElements";          //$NON-NLS-1$
        if (Ras.anyTracing ) {
            Ras.traceEntry(CLASSNAME, "convertValuesToArrayElements");
        }

        Map arrayMap = new HashMap();
        if (null != map) {
            // A read-only view is used so nothing can change the input while it is read; the
            // result is always a new HashMap.
            Map fixedMap = Collections.unmodifiableMap(map);

            Set entries = fixedMap.entrySet();
            try {
                 CheckParms.checkForNullParms(entries);

                Iterator itEntries = entries.iterator();
                CheckParms.checkForNullParms(itEntries);
                while (itEntries.hasNext()){
                    try {
                        Map.Entry entry = (Map.Entry)itEntries.next();
                        CheckParms.checkForNullParms(entry);
                        Object objKey = entry.getKey();
                        // Entries whose value is not a String, or whose key or value is null, are
                        // logged and skipped, while the rest are still converted. For example,
                        // {"user"="a"} becomes {"user"=["a"]}.
                        String strValue = (String)entry.getValue();
                        CheckParms.checkForNullParms(objKey, strValue);

                        String[] strArray = {strValue};
                        arrayMap.put(objKey, strArray);
                    }
                    catch(ClassCastException classCastEx) {
                        Ras.logExceptionMessage(CLASSNAME, methodName, 1, classCastEx);
                    }
                    catch(InvalidArgumentException invalidArgEx) {
                        Ras.logExceptionMessage(CLASSNAME, methodName, 1, invalidArgEx);
                    }
                }
            }
            catch(InvalidArgumentException invalidArgEx) {
                Ras.logExceptionMessage(CLASSNAME, methodName, 1, invalidArgEx);
            }
        }
        if (Ras.anyTracing ) {
            Ras.traceExit(CLASSNAME, "convertValuesToArrayElements");
        }
        return arrayMap;
    }

    /**
     * Create a Map object that contains the fields changes and other pertinent data (such as cursor position, caret position and parameters) using the
     * Data Graph's data change history.
     *
     * @return Map a map of <code>String</code> pairs containing name/value pairs based on the data change history.  The key is the unique
     * field name and the value is a <code>String</code> array containing the updated field's value.
     *
     */
    protected final Map createMapFromChangeHistory() {

        String methodName = "createMapFromChangeHistory";                 //$NON-NLS-1$
        if (Ras.anyTracing ) {
            Ras.traceEntry(CLASSNAME, "createMapFromChangeHistory");  //$NON-NLS-1$
        }

        // Hashtable does not accept null keys or values, so a Field with a null fieldValue or no
        // usable name would throw on put.
        Map results = new Hashtable();
        List changedObjects = null;
        IHostScreenDataAccessService dac = getHostScreenDataAccessService();
        DataGraph dataGraph = null;
        if (null != dac) {
        	dataGraph = dac.getDataGraph();
        }
        if (dataGraph != null) {
            ChangeSummary changeSummary = dataGraph.getChangeSummary();
            // Changes are collected only while the change summary is logging; otherwise the map
            // holds only changed parameters.
            if (changeSummary.isLogging()) {
                changedObjects = changeSummary.getChangedDataObjects();
            }
        }

        if (changedObjects != null) {
            Iterator it = changedObjects.listIterator();
            while (it.hasNext()) {
                DataObject dataObject = (DataObject)it.next();
                String typeName = dataObject.getType().getName();

                // Each changed Field is keyed by its Id, or by a name built from its position and
                // length; a later entry with the same key replaces an earlier one.
                if ("Field".equals(typeName))  //$NON-NLS-1$
                {
                    String paramKey  = generateElementName(dataObject);
                    String paramValue = dataObject.getString("fieldValue"); //$NON-NLS-1$

                    results.put(paramKey, new String[] { paramValue } );
                }
                else if ("Screen".equals(typeName)) //$NON-NLS-1$
                {
                    // Read from the Screen data object as an int and sent as its decimal string,
                    // e.g. 81 becomes "81".
                    int cursorPos = dataObject.getInt("CURSORPOSITION");  //$NON-NLS-1$

                    // Cursor handling in the case of SOSI
                    if (this.functionName != null) {
                        // For field exit in a DBCS-only field where the unprotected SO/SI space is
                        // not shown, the cursor is moved one position forward, e.g. 81 is sent as
                        // 82.
                        if (this.functionName.equals("[fldext]")) { //$NON-NLS-1$
                            if (dac.getDBCSOnlyField()) {
                                if (!dac.getShowUnprotectedSosiSpace()) {
                                    cursorPos++;
                                }
                            }
                        }
                    } 
                    results.put("CURSORPOSITION", new String[] {Integer.toString(cursorPos)}); //$NON-NLS-1$


                    int caretPos = dataObject.getInt("CARETPOS");  //$NON-NLS-1$
                    results.put("CARETPOS", new String[] {Integer.toString(caretPos)});  //$NON-NLS-1$

                }
            }
        }

        // Changed parameters are added last and replace field entries with the same name.
        results = addParametersToMap(results);
        if (Ras.anyTracing ) {
            Ras.traceExit(CLASSNAME, "createMapFromChangeHistory", results);  //$NON-NLS-1$
        }
        return results;
    }

    /**
     * Adds the parameters changed in the parameter data access service's data graph to the given map.
     *
     * @param map the map to add the changed parameters to.
     *
     * @return the same map, with an entry for each changed "Parameter" data object whose value
     * is a one-element array holding its "parameterValue".
     *
     */
    private Map addParametersToMap(Map map) {

        String methodName = "addParametersToMap";                 //$NON-NLS-1$
        if (Ras.anyTracing ) {
            Ras.traceEntry(CLASSNAME, "addParametersToMap");  //$NON-NLS-1$
        }


        IParameterDataAccessService dac = getParameterDataAccessService();
        if (null != dac) {
        	DataGraph dataGraph = dac.getDataGraph();
            if (dataGraph != null) {
                ChangeSummary changeSummary = dataGraph.getChangeSummary();
                if (changeSummary.isLogging()) {
                    List changedObjects = changeSummary.getChangedDataObjects();
                    if (changedObjects != null) {
                        Iterator it = changedObjects.listIterator();
                        while (it.hasNext()) {
                            DataObject dataObject = (DataObject)it.next();
                            if ("Parameter".equals(dataObject.getType().getName())) { //$NON-NLS-1$
                                map.put(generateElementName(dataObject), new String[] {dataObject.getString("parameterValue")}); //$NON-NLS-1$
                            }
                        }
                    }
                }
            }
        }


        if (Ras.anyTracing ) {
            Ras.traceExit(CLASSNAME, "addParametersToMap", map);  //$NON-NLS-1$
        }
        return map;
    }

    /**
     * Given a data object, this method generates the name that will map to the data object.
     *
     * @param dataObject the data object recording dataObject information.
     * 
     * @return the name identifying the data object.
     * 
     */
    protected static String generateElementName(DataObject dataObject) {
        // The Id wins when present; only data objects without one get a name built from
        // fieldPosition and fieldLength.
        String st = dataObject.getString("Id"); //$NON-NLS-1$
        if (st == null) {
            int pos = dataObject.getInt("fieldPosition"); //$NON-NLS-1$
            int length = dataObject.getInt("fieldLength"); //$NON-NLS-1$

            st = HTMLElementFactory.generateElementName(pos, length);
        }
        return st;
    }

    /**
     * Returns an implementation of the IRequest interface for this ISessionService implementation.
     *
     * @param elements name/value pairs prepared with user event data.
     * 
     * @return an IRequest instance.
     * 
     */
    protected abstract IRequest createRequest(java.util.Map elements);

    /**
     * Returns an implementation of the IRequest interface for connecting the high level emulator with the host.
     *
     * @param overrides name/value pairs used to create the initialization request.
     * 
     * @return an IRequest instance.
     * 
     */
    protected abstract IRequest createInitializationRequest(java.util.Map overrides);

    /**
     * Disconnects the session from the host without any parameters.
     *
     */
    public void disconnect() {
    	disconnect((Properties)null);
    }
    
    /**
     * Disconnects the session from the host. Any user parameters
     * can be passed as parameters to the server.
     *
     * @param parameters overrides specified in a Properties object.
     *
     */
    public void disconnect(Properties parameters) {

        String methodName = "disconnect";                                //$NON-NLS-1$
        if (Ras.anyTracing ) {
            Ras.traceEntry(CLASSNAME, "disconnect");
        }

        if (canSendCommand("disconnect")) {  //$NON-NLS-1$
            ClientContainer clientContainer = ClientContainer.getInstance();
            // If the client container is missing, nothing happens and the state is left as it is.
            if (null != clientContainer) {
                ClientSpecificInfo csi = clientContainer.accessClient(myClientId);
                String asiId = ApplicationSpecificInfo.createCompositeAsiId(getApplicationId(), getViewId());
                if (csi != null && csi.containsKey(asiId)) {
                    // DISCONNECTING is set before processCommand, so getPreviousState gives the
                    // state held before disconnect started, and that becomes the fallback if the
                    // host does not confirm.
                    modifyState(StateType.DISCONNECTING);
                    // On success the state becomes DISCONNECTED; otherwise it returns to the state
                    // before the disconnect.
                    processCommand("disconnect", parameters, StateType.DISCONNECTED, getPreviousState());
                }
                else {
                    // just in case it's in anything other than disconnected, set to fresh DISCONNECTED state
                    modifyState(StateType.DISCONNECTED);
                    // The session has already ended (a failed connection or request): the disconnect
                    // page shows, with its restart, as after the disconnect of a session.
                    updatePresentation(new DisconnectPresentable(null, getApplication().getTemplate(), new ArrayList(), null, true));
                }
            }
        }
        else {
            if (Ras.anyTracing ) {
                Ras.trace(262144L, CLASSNAME, methodName, BUSY);
            }
        }
        if (Ras.anyTracing ) {
            Ras.traceExit(CLASSNAME, "disconnect", getCurrentState());
        }
    }

    /**
     * Notifies the presentation listeners that the viewing data has been updated.
     *
     * @param event whose data contains everything needed to update the presentation data
     */
    public final void firePresentationEvent(PresentationEvent event) {

        String methodName = "firePresentationEvent";        //$NON-NLS-1$
        if (Ras.anyTracing ) {
            Ras.traceEntry(CLASSNAME, "firePresentationEvent");
        }

        // No listener has been added yet, so there is nothing to notify. Null entries in the list
        // are skipped.
        if (presentationListeners == null) {
            return;
        }

        Iterator it = presentationListeners.iterator();
        while (it.hasNext()) {

            IPresentationListener listener = (IPresentationListener)it.next();

            if (listener != null) {
                listener.presentationUpdated(event);
            }
        }
        if (Ras.anyTracing ) {
            Ras.traceExit(CLASSNAME, "firePresentationEvent");
        }
    }

    /**
     * Notifies the session service listeners that the state has changed.
     *
     * @param event whose data contains the previous and the new state.
     * 
     */
    public final void fireStateChangeEvent(StateChangeEvent event) {

        String methodName = "fireSessionStateEvent";        //$NON-NLS-1$
        if (Ras.anyTracing ) {
            Ras.traceEntry(CLASSNAME, "fireSessionStateEvent");
        }

        // No listeners registered
        if (sessionServiceListeners == null) {
            return;
        }

        // Listeners run synchronously on the caller's thread, including the worker thread in
        // submitRequest. Adding or removing a listener during notification makes the iterator
        // throw ConcurrentModificationException.
        Iterator it = sessionServiceListeners.iterator();

        while (it.hasNext()) {
            ISessionServiceListener listener  = (ISessionServiceListener) it.next();
            if (listener != null) {
                listener.sessionStateChanged(event);
            }
        }
        if (Ras.anyTracing ) {
            Ras.traceExit(CLASSNAME, "fireSessionStateEvent");
        }
    }

    /**
     * Notifies the session service listeners that a command is about to be processed.
     *
     * @param event the command event.
     * 
     */
    public final void fireCommandEvent(CommandEvent event) {

        String methodName = "fireCommandEvent";                          //$NON-NLS-1$
        if (Ras.anyTracing ) {
            Ras.traceEntry(CLASSNAME, "fireCommandEvent");
        }

        // No listeners registered
        if (sessionServiceListeners == null) {
            return;
        }

        Iterator it = sessionServiceListeners.iterator();

        while (it.hasNext()) {
            ISessionServiceListener listener = (ISessionServiceListener)it.next();
            if (listener != null) {
                listener.aboutToProcessCommand(event);
            }
        }
        if (Ras.anyTracing ) {
            Ras.traceExit(CLASSNAME, "fireCommandEvent");
        }
    }

    /**
     * Notifies the session service listeners that a command has been processed.
     *
     * @param event the command event.
     * 
     */
    public final void firePostCommandEvent(CommandEvent event) {

        String methodName = "firePostCommandEvent";                      //$NON-NLS-1$
        if (Ras.anyTracing ) {
            Ras.traceEntry(CLASSNAME, "firePostCommandEvent");
        }

        // No listeners registered
        if (sessionServiceListeners == null) {
            return;
        }

        Iterator it = sessionServiceListeners.iterator();

        while (it.hasNext()) {
            ISessionServiceListener listener = (ISessionServiceListener)it.next();
            if (listener != null) {
                listener.afterProcessCommand(event);
            }
        }
        if (Ras.anyTracing ) {
            Ras.traceExit(CLASSNAME, "firePostCommandEvent");
        }
    }

    /**
     * Returns the application being served.
     *
     * @return an instance of the <code>Application</code> being served.
     */
    public final Application getApplication() {
        IApplicationService appServ =  getApplicationService();
        Application app = null;
        if (null != appServ) {
            app = appServ.getApplication();
        }
        return app;
    }

    /**
     * Returns the application identifier that is being served.
     *
     * @return a <code>String</code> containing the application identifier.
     */
    public final String getApplicationId() {
        return myApplicationId;
    }

    /**
     * Returns a reference to the IApplicationService instance for the application being served.
     *
     * @return an IApplicationService instance.
     */
    public final IApplicationService getApplicationService() {
        return appService;
    }

    /**
     * Returns Hats client identifier.
     *
     * @return a <code>String</code> containing the Hats client identifier.
     */
    public final String getClientId() {
        return myClientId;
    }

    /**
     * The current state of the session.
     *
     * @return a {@link com.ibm.hats.util.StateType} representing the state of the underlying session (if set).
     * @see com.ibm.hats.util.StateType
     *
     */
    public final StateType getCurrentState() {
        return currentState.getCurrentState();
    }

    /**
     * Returns the HostScreen of the application instance served by this session.
     *
     * @return the host screen instance, or null if there is none associated with the currently accessed application.
     *
     * @see com.ibm.hats.common.HostScreen
     *
     */
    public HostScreen getHostScreen() {

        String asiId = ApplicationSpecificInfo.createCompositeAsiId(getApplicationId(), getViewId());
        HostScreen hostScreen = null;
        IRuntimeService runtime =  getRuntimeService();
        ClientContainer container = null;
        if (null != runtime) {
            container = runtime.getClientContainer();
        }
        Map applications = null;
        if (null != container) {
            // A missing client entry leaves applications null, so no host screen is returned.
            ClientSpecificInfo csi = container.accessClient(myClientId);
            if (null != csi) {
                applications =  csi.getApplications();
            }
        }
        ApplicationSpecificInfo asi = null;
        if (null != applications) {
            asi = (ApplicationSpecificInfo) applications.get(asiId);
        }
        if (null != asi) {
            hostScreen = asi.getHostScreen();
        }
        return hostScreen;
    }

    /**
     * Returns the BiDi store of this session.
     *
     * @return the BiDi store.
     * 
     */
    public final Hashtable getBiDiStore() {
        return biDiStore;
    }

    /**
     * Get Presentation Listeners for this session
     *
     * @return a list of <code>IPresentationListener</code> objects
     */
    protected final List getPresentationListeners() {
        String methodName = "getPresentationListeners";                //$NON-NLS-1$
		synchronized (methodName) {
			if (presentationListeners == null) {
				presentationListeners = new ArrayList();
			}
		}
        return presentationListeners;
    }

    /**
     * Returns the previous state of the underlying session (if set).
     *
     * @return the state of the underlying session.
     *
     * @see com.ibm.hats.util.StateType
     */
    public final StateType getPreviousState() {
        return currentState.getPreviousState();
    }

    /**
     * Returns the RuntimeService reference defined within the ServiceManager referenced by this instance.
     *
     * @return the IRuntimeService reference associated with this AbstractSessionService.
     *
     */
    public final IRuntimeService getRuntimeService() {
        IServiceManager servMgr = getServiceManager();
        IRuntimeService runServ = null;
        if (null != servMgr) {
            runServ = servMgr.getRuntimeService();
        }
        return runServ;
    }

	/**
	 * Returns the locale associated with a session.
	 * 
	 * @return the locale associated with a session
	 */
	public Locale getLocale(){
	    // Calls getApplication and the settings lookup without null checks. The value
	    // "accept-language" selects the default locale; any other value is parsed as a locale
	    // string.
	    Properties localeSettings = getApplication().getDefaultSettings("com.ibm.hats.common.ClientLocale");
	    String prop = localeSettings.getProperty("locale");
	    Locale locale = null;
	    if ("accept-language".equals(prop)) {
	        locale = HatsLocale.getInstance().getDefaultLocale();
	    }
	    else {
	        locale = HatsLocale.getInstance().localeStringToLocale(prop);
	    }
	    return locale;
	}
    /**
     * Get Session Service Listeners for this session
     *
     * @return a list of {@link com.ibm.hats.runtime.events.ISessionServiceListener} objects
     *
     */
    protected final java.util.List getSessionServiceListeners() {
        String methodName = "getSessionStateListeners";                //$NON-NLS-1$
		synchronized (methodName) {
			if (sessionServiceListeners == null) {
				sessionServiceListeners = new ArrayList();
			}
		}
        return sessionServiceListeners;
    }

    /**
     * The state of the AbstractSessionService.
     *
     * @return a copy of the State object referenced by this AbstractSessionService instance.
     *
     */
    public final State getSessionServiceState() {
        // A copy is returned so callers cannot change this session's state.
        return new State(currentState);
    }

    /**
     * Returns the View Identifier for this session.
     *
     * @return the view identifier; null if no view id was specified.
     *
     */
    public final String getViewId() {
        return viewId;
    }

    /**
     * Initializes the properties referenced by this instance.
     *
     */
    private void initAbstractSessionService() {

        IServiceManager servMgr = getServiceManager();
        if (null != servMgr) {
            // The services and the session are looked up once, at construction; a null service
            // manager leaves them null.
            appService = servMgr.getApplicationService(myApplicationId);
            clientService = servMgr.getClientService(myClientId);
            if (null != clientService) {
                session = clientService.getSession(myApplicationId);
            }
        }
    }

    /**
     * Reports whether or not the command requested can currently be serviced.
     *
     * @param command the command that is being requested.
     *
     * @return true if the command requested is supported; false otherwise.
     *
     */
    public boolean isCommandSupported(String command) {

        // Default behavior: only the reset command is excluded.
        boolean blSupported = true;

        // The comparison ignores case, so "RESET" and "Reset" are also unsupported; a null command
        // is supported.
        if ("reset".equalsIgnoreCase(command)) { //$NON-NLS-1$
            blSupported = false;
        }

        return blSupported;
    }

    /**
     * Modifies the State object associated with the underlying session to the state specified.
     *
     * @param newState the new state associated with the underlying session.
     * @see com.ibm.hats.util.StateType
     *
     */
    protected final void modifyState (StateType newState) {
        String methodName = "modifyState";                                                        //$NON-NLS-1$

        // The event is built before the state is changed so it carries the old state; listeners
        // are notified synchronously, on the caller's thread, after the change.
        StateChangeEvent sessionStateEvent =  new StateChangeEvent(this,currentState.getCurrentState(), newState);

        // State keeps one previous state, so two modifyState calls in a row lose the earlier one.
        // getPreviousState reads after each change depend on this order.
        currentState.setCurrentState(newState);
        if (Ras.anyTracing ) {
            Ras.trace(CLASSNAME, methodName, "The new modified state is: ", currentState.getCurrentState().toString()); //$NON-NLS-1$
        }
        fireStateChangeEvent(sessionStateEvent);
    }

    /**
     * Plays a macro with no overrides.
     *
     * @param macroName is the name of the macro.
     *
     * @see #playMacro(String, java.util.Properties)
     */
    public void playMacro(String macroName) {
        playMacro(macroName, null);
    }
    
    /**
     * Executes a macro using the specified overrides.
     *
     * @param macroName the name of the macro to play.
     * @param overrides name value pairs (parameter overrides) that will propagate to the server via the map.
     *
     * @see com.ibm.hats.runtime.services.ISessionService#playMacro(java.lang.String, java.util.Properties)
     */
    public void playMacro(String macroName, Properties overrides) {
    	// Macros use the sendCommand path, so the command becomes "macrorun_" followed by the
    	// macro name, e.g. "macrorun_logon".
    	sendCommand("macrorun_" + macroName, overrides);
    }

    /**
     * Processes the event given a specific command (using a Map object as input).
     * The input map (Map) is modified accordingly by those listeners
     * attached to the CommandEvent for the application when the request was submitted.
     *
     * @param command the specific command to be processed (the command will be an eventName).
     * @param parameters name/value pairs that will propagate to the server via the map. Can be null.
     * @param nextState the state the session should transition to, if a successful response is returned.
     * @param prevState the state the session should transition to, if a successful response is not returned.
     *
     */
    private void processCommand(final String command, Properties parameters, final StateType nextState, final StateType prevState) {
        String methodName = "processCommand";                            //$NON-NLS-1$
        if (Ras.anyTracing ) {
            Ras.traceEntry(CLASSNAME, "processCommand", command);
        }

        try {
            CheckParms.checkForNullParms(command);
            final String eventName = command;

            // Recorded before the change history is read, because createMapFromChangeHistory uses
            // it to adjust the cursor for the [fldext] command. It stays set after this call and
            // affects the next map built.
            this.functionName = command;
            Map populatedMap = createMapFromChangeHistory();
            if (parameters != null) {
                final Map parms = convertValuesToArrayElements(parameters);
                // Caller parameters are added after the change history, so on a name clash the
                // caller's value replaces the field or parameter value, including CURSORPOSITION
                // and CARETPOS.
                populatedMap.putAll(parms);
            }
            
            CommandEvent commandEvent = new CommandEvent(this, eventName, populatedMap);
            // The pre- and post-command events both fire before the request is created or
            // submitted, and the cancel flag is checked only after both, so a post-command
            // listener can still cancel.
            fireCommandEvent(commandEvent);
            firePostCommandEvent(commandEvent);
            if (commandEvent.isCanceled()) {
                // On cancel, the state goes back to the one before the current state. When called
                // from sendCommand that is the state before PROCESSING.
                modifyState(getPreviousState());
                if (Ras.anyTracing ) {
                    Ras.traceExit(CLASSNAME, "processCommand", getCurrentState());
                }
                return;
            }

            // The command is read back from the event because listeners may have replaced it; the
            // eventName passed in is only the starting value. This key is written last, so no
            // listener or parameter can override it.
            String c = commandEvent.getCommand();
            String[] aCommand = { c };
            populatedMap.put("COMMAND", aCommand);

            final IRequest request = createRequest(populatedMap);
            Runnable runMethod = new Runnable() {
                public void run() {
                    submitRequest(command, request, nextState, prevState, false);
                }
            };
            // The request runs on its own thread so the caller is not blocked while the host
            // answers. The anonymous class captures the final command, request and states.
            Thread threadSubmit = new Thread(runMethod, "processCommand"); //$NON-NLS-1$
            threadSubmit.start();
        }
        catch(InvalidArgumentException invalidArgEx) {
            Ras.logExceptionMessage(CLASSNAME, methodName, 1, invalidArgEx);
            // A null command never starts a thread, so the state is rolled back here instead of in
            // submitRequest.
            modifyState(getPreviousState());
        }

        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "processCommand", getCurrentState());
        }
    }

    /**
     * Stops listening for presentation changes.
     *
     * @param listener a current <code>IPresentationListener</code> instance to remove from the list of presentation listeners.
     *
     */
    public void removePresentationListener(IPresentationListener listener) {

        String methodName = "removePresentationListener";               //$NON-NLS-1$
        if (Ras.anyTracing ) {
            Ras.traceEntry(CLASSNAME, "removePresentationListener");
        }

        if (null != presentationListeners) {
            presentationListeners.remove(listener);
        }
    }

    /**
     * Stops listening for session state changes.
     *
     * @param listener a current <code>ISessionServiceListener</code> instance to remove from the list of session listeners.
     *
     */
    public void removeSessionServiceListener(ISessionServiceListener listener) {

        String methodName = "removeSessionServiceListener";               //$NON-NLS-1$
        if (Ras.anyTracing ) {
            Ras.traceEntry(CLASSNAME, "removeSessionServiceListener");
        }

        if (null != sessionServiceListeners) {
            sessionServiceListeners.remove(listener);
        }

        if (Ras.anyTracing ) {
            Ras.traceExit(CLASSNAME, "removeSessionServiceListener");
        }
    }

    /**
     * Checks to see if the command event was successfully issued to the host.
     *
     * @param command the host command that should have caused a result.
     *
     * @return true if the command was processed; false otherwise.
     *
     */
    private boolean retrieveRequestResult(String command) {
        String methodName = "retrieveRequestResult";
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "retrieveRequestResult", command);
        }

        boolean blResult  = false;

        String asiId = ApplicationSpecificInfo.createCompositeAsiId(myApplicationId, viewId);

        ClientContainer clientContainer = ClientContainer.getInstance();
        boolean blClientExists = clientContainer.containsKey(myClientId);
        if (blClientExists) {
            ClientSpecificInfo csi = clientContainer.accessClient(myClientId);
            if (null != csi && csi.containsKey(asiId)) {
                boolean blCheckedIn = csi.isCheckedIn(asiId);
                boolean blCheckedOut = csi.isCheckedOut(asiId);

                if (blCheckedIn && (!blCheckedOut)){
                    if (Ras.anyTracing ) {
                        Ras.trace(CLASSNAME, methodName, "The application was successfully checked back in for command: " + command);  //$NON-NLS-1$
                    }
                    blResult = true;
                }
                else {
                    if (Ras.anyTracing ) {
                        Ras.trace(CLASSNAME, methodName, "The application was NOT successfully checked back in for command: " + command); //$NON-NLS-1$
                    }
                }
            }
        }
        // A disconnect that ends the session removes the application instance (with the last one,
        // its client too): no instance left is the disconnect's result, not a failure.
        if (!blResult && "disconnect".equals(command)) { //$NON-NLS-1$
            ClientSpecificInfo csi = clientContainer.accessClient(myClientId);
            blResult = null == csi || !csi.containsKey(asiId);
        }

        if (Ras.anyTracing ) {
            Ras.traceExit(CLASSNAME, methodName, command + " command result: " + Boolean.toString(blResult)); //$NON-NLS-1$
        }

        return blResult;
    }

    /**
     * Sends a command to the host system without any parameter overrides.
     *
     * @param command the command to be processed.
     *
     * @see #sendCommand(String, java.util.Properties)
     */
    public void sendCommand(String command){
    	sendCommand(command, (Properties) null);
    }
    
    /**
     * Sends a command to the host system using with the specified parameter overrides.
     *
     * @param command the command that is being requested.
     * @param overrides name value pairs (parameter overrides) that will propagate to the server via the map.
     *
     * @see com.ibm.hats.runtime.services.ISessionService#sendCommand(java.lang.String, java.util.Properties)
     */
    public void sendCommand(String command, Properties overrides){
    	
        // Disconnect is routed before the busy check and the PROCESSING transition, because
        // disconnect runs its own check and moves to DISCONNECTING, not PROCESSING.
        if ("disconnect".equals(command)) { //$NON-NLS-1$
        	disconnect(overrides);
        	return;
        }

    	String methodName = "sendCommand";                                                 //$NON-NLS-1$
        if (Ras.anyTracing ) {
            Ras.traceEntry(CLASSNAME, "sendCommand", command, overrides);
        }

        // Check to see that the subclass will accept commands
        if (canSendCommand(command)){
            modifyState(StateType.PROCESSING);
            // The previous state is read right after switching to PROCESSING, so it holds the
            // state from before this command. It is passed as both nextState and prevState, so a
            // sent command returns the session to where it was whether or not the host accepts it.
            StateType prevState = getPreviousState();
            // processCommand returns as soon as the worker thread starts; the state stays
            // PROCESSING until submitRequest finishes, and canSendCommand rejects further commands
            // meanwhile.
            processCommand(command, overrides, prevState, prevState);
        }
        else {
            if (Ras.anyTracing ) {
                Ras.trace(262144L, CLASSNAME, methodName, BUSY);
            }
        }
        if (Ras.anyTracing ) {
            Ras.traceExit(CLASSNAME, methodName);
        }
    }

    /**
     * Sends the Continue command to the host system.
     */
    public void sendContinue() {
        sendCommand("Continue");
    }

    /**
     * Sends the [enter] key command to the host system.
     */
    public void sendEnter() {
        sendCommand("[enter]");
    }

    /**
     * Sends the [pf1] key command to the host system.
     */
    public void sendF1() {
        sendCommand("[pf1]");
    }

    /**
     * Sends the [pf2] key command to the host system.
     */
    public void sendF2() {
        sendCommand("[pf2]");
    }

    /**
     * Sends the [pf3] key command to the host system.
     */
    public void sendF3() {
        sendCommand("[pf3]");
    }

    /**
     * Sends the [pf4] key command to the host system.
     */
    public void sendF4() {
        sendCommand("[pf4]");
    }

    /**
     * Sends the [pf5] key command to the host system.
     */
    public void sendF5() {
        sendCommand("[pf5]");
    }

    /**
     * Sends the [pf6] key command to the host system.
     */
    public void sendF6() {
        sendCommand("[pf6]");
    }

    /**
     * Sends the [pf7] key command to the host system.
     */
    public void sendF7() {
        sendCommand("[pf7]");
    }

    /**
     * Sends the [pf8] key command to the host system.
     */
    public void sendF8() {
        sendCommand("[pf8]");
    }

    /**
     * Sends the [pf9] key command to the host system.
     */
    public void sendF9() {
        sendCommand("[pf9]");
    }

    /**
     * Sends the [pf10] key command to the host system.
     */
    public void sendF10() {
        sendCommand("[pf10]");
    }

    /**
     * Sends the [pf11] key command to the host system.
     */
    public void sendF11() {
        sendCommand("[pf11]");
    }

    /**
     * Sends the [pf12] key command to the host system.
     */
    public void sendF12(){
        sendCommand("[pf12]");
    }

    /**
     * Sends the [pf13] key command to the host system.
     */
    public void sendF13(){
        sendCommand("[pf13]");
    }

    /**
     * Sends the [pf14] key command to the host system.
     */
    public void sendF14(){
        sendCommand("[pf14]");
    }

    /**
     * Sends the [pf15] key command to the host system.
     */
    public void sendF15(){
        sendCommand("[pf15]");
    }

    /**
     * Sends the [pf16] key command to the host system.
     */
    public void sendF16() {
        sendCommand("[pf16]");
    }

    /**
     * Sends the [pf17] key command to the host system.
     */
    public void sendF17(){
        sendCommand("[pf17]");
    }

    /**
     * Sends the [pf18] key command to the host system.
     */
    public void sendF18(){
        sendCommand("[pf18]");
    }

    /**
     * Sends the [pf19] key command to the host system.
     */
    public void sendF19(){
        sendCommand("[pf19]");
    }

    /**
     * Sends the [pf20] key command to the host system.
     */
    public void sendF20(){
        sendCommand("[pf20]");
    }

    /**
     * Sends the [pf21] key command to the host system.
     */
    public void sendF21(){
        sendCommand("[pf21]");
    }

    /**
     * Sends the [pf22] key command to the host system.
     */
    public void sendF22(){
        sendCommand("[pf22]");
    }

    /**
     * Sends the [pf23] key command to the host system.
     */
    public void sendF23(){
        sendCommand("[pf23]");
    }

    /**
     * Sends the [pf24] key command to the host system.
     */
    public void sendF24(){
        sendCommand("[pf24]");
    }

    /**
     * Sends the refresh key command to the host system.
     *
     */
    public void sendRefresh() {
        sendCommand("refresh");
    }

    /**
     * Sends the default key command to the host system.
     */
    public void sendShowDefault() {
        sendCommand("default");
    }

    /**
     * Updates the presentation; this implementation does nothing.
     * 
     * @param presentation the presentable to show.
     * 
     */
    public void updatePresentation(IPresentable presentation) {
        // do nothing
    }
    
    /**
     * Always returns false; subclasses may override this.
     */
    public boolean isAsyncUpdateEnabled() {
        return false;
    }
    
    /**
     * Processes the start command. The start command is not processed while the system is busy.
     *
     * @param overrides name value pairs (parameter overrides) used to connect to the emulator.
     *
     */
    public void start(Properties overrides) {

        String methodName = "start";                                                 //$NON-NLS-1$
        if (Ras.anyTracing ) {
            Ras.traceEntry(CLASSNAME, "start");
        }

        // Check to see that the subclass will accept commands
        if (canSendCommand("start")){  //$NON-NLS-1$
            final Map arrayMap;
            
            try {
                // Unlike sendCommand, start requires non-null overrides. A null value rolls the
                // state back and throws IllegalArgumentException to the caller.
                CheckParms.checkForNullParms(overrides);

                arrayMap = convertValuesToArrayElements(overrides);
                final IRequest initRequest = createInitializationRequest(arrayMap);

                IRuntimeService runServ = getRuntimeService();
                Hashtable appOverridesTable = null;
                if (null != runServ) {
                    appOverridesTable = runServ.getAppOverrides(initRequest, null, null, getApplication());
                }
                // With no runtime service or no application overrides, start does nothing: the
                // state is not changed and nothing is shown.
                if (appOverridesTable != null) {
    
                    // STARTING is set before the progress presentable is shown, so canSendCommand
                    // already rejects commands while connecting.
                    modifyState(StateType.STARTING);
                    String connMsg = Ras.getFormattedMessage("STATUS_CONNECTING");
                    IPresentable pres = new ProgressPresentable(connMsg, false, getApplication().getTemplate());
                    firePresentationEvent(new PresentationEvent(this, pres));

                    Runnable runMethod = new Runnable() {
                        public void run() {
                            // getPreviousState runs on the worker thread, after STARTING is set,
                            // so it gives the state held before start. A state change made in
                            // between would alter this fallback.
                            submitRequest("start", initRequest, StateType.OPERATIONAL, getPreviousState(), true);  //$NON-NLS-1$
                        }
                    };
                    Thread threadSubmit = new Thread(runMethod, "start");  //$NON-NLS-1$
                    threadSubmit.start();
                }
            }
            catch(InvalidArgumentException invalidArgEx) {
                Ras.logExceptionMessage(CLASSNAME, methodName, 1, invalidArgEx);
                // Nothing has changed the state yet on this path, so this rolls back to whatever
                // was before the current state.
                modifyState(getPreviousState());
                throw new IllegalArgumentException();
            }
        }
        else {
            if (Ras.anyTracing ) {
                Ras.trace(262144L, CLASSNAME, methodName, "The system is busy."); //$NON-NLS-1$
            }
        }
        if (Ras.anyTracing ) {
            Ras.traceExit(CLASSNAME, "start", getCurrentState());
        }
    }

    /**
     * Stops the session by removing the application instance from the client.
     * The currentState object associated with this AbstractSessionService is modified appropriately.
     *
     */
    public void stop(){

        String methodName = "stop";                                      //$NON-NLS-1$
        if (Ras.anyTracing ) {
            Ras.traceEntry(CLASSNAME, methodName);
        }
        // STOPPING is set first so that on failure getPreviousState in the catch block returns the
        // state held before stop.
        modifyState(StateType.STOPPING);

        String asiId = ApplicationSpecificInfo.createCompositeAsiId(getApplicationId(), getViewId());
        
        try {
            ClientContainer clientContainer = ClientContainer.getInstance();
            if (null != clientContainer) {
                boolean blClientExists = clientContainer.containsKey(myClientId);
                if (blClientExists) {
                    ClientSpecificInfo csi = clientContainer.accessClient(myClientId);
                    // accessClient may return null even when containsKey is true; that is treated
                    // as a failed result and restores the previous state.
                    CheckResults.checkForNullResults(csi);
                    if (csi.containsKey(asiId)) {
                        csi.eradicateApplication(asiId);
                        if (Ras.anyTracing ) {
                            Ras.trace(524288L, CLASSNAME, methodName, "Stopping the application instance {0} on client {1) was successful.", asiId, myClientId);  //$NON-NLS-1$
                        }
                    }
                    else {
                        if (Ras.anyTracing ) {
                            Ras.trace(524288L, CLASSNAME, methodName, "SERV_APPLICATION_STOP_ERROR", asiId, myClientId);  //$NON-NLS-1$
                        }
                    }
                }
            }
            // STOPPED is set even when the client or the application instance is not found, since
            // there is then nothing to remove.
            modifyState(StateType.STOPPED);
        }
        catch (InvalidResultException invalidResultEx) {
            String formattedMsg = Ras.getFormattedMessage("SERV_EXCEPTION_STOP_ERROR", new Object[] {asiId, myClientId});
            Ras.logExceptionMessage(CLASSNAME, methodName, 3, formattedMsg, invalidResultEx);
            modifyState(getPreviousState());
        }

        if (Ras.anyTracing ) {
            Ras.traceExit(CLASSNAME, methodName);
        }
    }
    
    /**
     * Submit the request userRequest to the runtime for processing, and process the request appropriately
     * given a specific state.
     *
     * @param command the type of request that is being processed.
     * @param request the request to be submitted.
     * @param nextState the next more processed state.
     * @param prevState the previous state if the request does not complete successfully.
     * @param blInitialRequest true if the request is the initial (start) request.
     *
     */
    protected synchronized void submitRequest(String command, IRequest request, StateType nextState, StateType prevState, boolean blInitialRequest) {
        // Runs on a worker thread started by processCommand or start; synchronized so only one
        // request per instance reaches the runtime at a time. The outcome is judged only by
        // retrieveRequestResult, not by the response, which is discarded into a NullResponse.
        String methodName = "submitRequest";                                            //$NON-NLS-1$
        if (Ras.anyTracing ) {
            Ras.traceEntry(CLASSNAME, methodName, "SessionService state prior to invoking processRequest: " + getPreviousState().toString());
        }
        boolean blResult = false;

        IRuntimeService runServ = getRuntimeService();
        if (null != runServ) {
            if (blInitialRequest) {
                runServ.processInitialRequest(request, new NullResponse());
            }
            else {
                runServ.processRequest(request, new NullResponse());
            }

            // Success means the application instance for this client and view is checked in and
            // not checked out after the runtime returns. A missing client or instance counts as
            // failure, so the state falls back to prevState.
            blResult = retrieveRequestResult(command);
        }

        // Exactly one state change happens here, so listeners always see either nextState or
        // prevState as the final outcome of a submitted request.
        if (blResult) {
            modifyState(nextState);
        }
        else {
            modifyState(prevState);
        }
        if (Ras.anyTracing ) {
            Ras.traceExit(CLASSNAME, methodName, "SessionService state upon completion of processRequest: " + getCurrentState().toString());
        }
    }
}
