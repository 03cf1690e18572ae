package com.ibm.hats.runtime;

import com.ibm.hats.util.Ras;
import com.ibm.logging.IRecordType;

public class HATSAppletStateController implements IRecordType
{
	private static final String Copyright = "\u00a9 Copyright Example Vendor 2007.";
	private static final String CLASSNAME = "com.ibm.hats.applet.HATSAppletStateController";

    public static final int WAITING=0;
    public static final int RECEIVED_REQUEST = 1;
    public static final int PROCESSING = 2;
    public static final int BROWSED_AWAY=3;
    public static final int BROWSER_CLOSED = 4;
    public static final int WAITING_FOR_REFRESH = 5;
    

    
    // the current state of the AppletStateController
    private int state = WAITING;
    
    // is a refresh received from the HATS server
    private boolean refreshReceived = false;
    
    // set once applyActionMode has been called
    private boolean applyActionCalled = false;
    
    // to send and receive Messages from the server
    private AppletCommunicator appletCommunicator;
    
    // the current refreshNumber of the screen
    private int refreshNumber=0;
    
    // the unique id for this applet instance
    private String id;

    private String appName;
    
    private boolean refreshPending = false;

	// milliseconds. delay before disconnecting after the browser is closed.
	private long disconnectDelay = 0;
    
    /**
	 * returns the unique id of this applet instance
	 */
    public String getID() {
    	return id;
    }
	// name of the parameter that enables browser side tracing
	public static final String BROWSERSIDE_DEBUG_PARAM = "appletJavaConsoleTrace";
	private boolean browserSideDebug = false;
	public boolean isBrowserSideDebug()
	{ return browserSideDebug; }
	public void setBrowserSideDebug(boolean value) {
		if (Ras.anyTracing)	Ras.trace(524288L,CLASSNAME,"setBrowserSideDebug","Browser side debug set to "+value);
		browserSideDebug = value;
	}
	
    // called by the applet when a request comes from the user
    public synchronized void userRequestReceived() {
    	
    	if (Ras.anyTracing) Ras.trace(524288L,CLASSNAME,"userRequestReceived","");
    	// Clearing applyActionCalled blocks refresh pushes until applyActionMode is called again
    	// for this request.
    	state = RECEIVED_REQUEST;
    	applyActionCalled = false;
    }

    // called when the host screen has been refreshed
    public synchronized void hostRefreshReceived() {
    	if (Ras.anyTracing) Ras.trace(262144L,CLASSNAME,"hostRequestReceived",""+state);
    	
    	// The counter goes up on every host refresh, even one that is not sent. This lets a
    	// reconnecting applet compare its own number against it.
    	refreshNumber++;
    	// After browsing away or closing, the refresh is only remembered. Nothing is sent until
    	// initializeAppletCommunication resets the state to WAITING.
    	if (isShutdownState()) {
    		if (Ras.anyTracing) Ras.trace(262144L,CLASSNAME,"hostRefreshReceived","User has browsed away remember this refresh {0}",""+refreshNumber);
    		refreshReceived = true;
    		return;
    	}    		
    	// if a user request has just been received, don't have to send this
    	// screen. wait until we have completed processing
		if (state == RECEIVED_REQUEST) {
			if (Ras.anyTracing) Ras.trace(262144L,CLASSNAME,"hostRefreshReceived","processing not started. Don't have to send this refresh {0}",""+refreshNumber);    		
			return;
		}

    	// A refresh is pushed only when the applet is idle, has applied its action, and has a
    	// communicator. Otherwise it is flagged, to be sent when processing completes.
    	if (applyActionCalled && state==WAITING && appletCommunicator!=null) {
    		sendRefresh();
    	} else {
    		refreshReceived = true;
    		return;    		
    	}    	
    }
    
    // signals processing has completed
    public synchronized void processingCompleted() {
    	if (Ras.anyTracing) Ras.trace(524288L,CLASSNAME,"processingCompleted",""+state);
    	// In a shutdown state the state is left alone, so a late completion cannot bring back
    	// WAITING.
    	if (isShutdownState()) return;

    	refreshPending = false;
    	// if a refresh was received while the applet was processing 
    	// we should send the refreshed screen.
    	if (applyActionCalled && refreshReceived &&  appletCommunicator!=null) {    		
    		// On success sendRefresh moves the state to WAITING_FOR_REFRESH. If the send fails,
    		// the state stays as it was and the flag remains set.
    		sendRefresh();
    	} else {
        	state = WAITING;
    	}
    }
    
    // user has browsed away from the page
    public synchronized void browsedAway() {
    	if (Ras.anyTracing) Ras.trace(524288L,CLASSNAME,"browsedAway",""+state);
    	state = BROWSED_AWAY;    	
    	refreshReceived = false;
    }

    // user has closed the browser
    public synchronized void browserClosed() {
    	if (Ras.anyTracing) Ras.trace(524288L,CLASSNAME,"browserClosed",""+state);
    	state = BROWSER_CLOSED;    	
    	refreshReceived = false;
		// Set socket to disconnect in the future (in disconnectDelay msecs)		
		if (disconnectDelay > 0)
			AppletSocketManager.disconnect(id, appName, disconnectDelay);
    }
    
    // called when processing starts
    public synchronized int processingStarted() {
    	if (Ras.anyTracing) Ras.trace(524288L,CLASSNAME,"processingStarted",""+state);
    	// -1 tells the caller processing was refused because the applet is shut down.
    	if (isShutdownState()) return -1;
    	int num  = -1;
    	// The number captured is the last refresh this processing will reflect. The flags are
    	// cleared so that only refreshes arriving during processing are sent afterwards.
    	num = refreshNumber;
    	refreshPending = false;
    	refreshReceived = false;
    	state = PROCESSING;
    	return num;
    }

    public HATSAppletStateController(String appName) {
		if (Ras.anyTracing) Ras.trace(524288L,CLASSNAME,"<init>","");
    	this.appName = appName;
    }
    
    public synchronized void initializeAppletCommunication(String id, long delay,
    		AppletCommunicator appcom, int appletRefNum) {
    	
    	

    	if (Ras.anyTracing) Ras.trace(524288L,CLASSNAME,"initializeAppletCommunication","id="+id+",delay="+delay+",refnum="+appletRefNum);

    	this.appletCommunicator = appcom;
    	this.id = id;
    	this.disconnectDelay = delay;
    	// appcom must not be null. It is linked back to this controller before any refresh can be
    	// sent through it.
    	appletCommunicator.setHATSAppletStateController(this);
    	if (Ras.anyTracing) Ras.trace(524288L,CLASSNAME,"initializeAppletCommunication",""+state);
    	// The state is forced to WAITING first, so the RECEIVED_REQUEST check below never matches
    	// here, and a behind applet always gets a refresh.
    	state = WAITING;

    	// only send a refresh if the applet is behind the latest refresh
    	if (appletRefNum < refreshNumber) {
    		
	    	// if a user request has just been received, don't have to send this
	    	// screen. wait until we have completed processing
    		if (state == RECEIVED_REQUEST) {
	    		if (Ras.anyTracing) Ras.trace(524288L,CLASSNAME,
	    				"initializeAppletCommunication. Have just received request from client. Don't have to send this refresh","");    		
	    		return;
	    	}
	    	if (state == WAITING) {
	    		sendRefresh();
	    	}
    	}
    }

    public synchronized boolean isShutdownState() {
    	return state == BROWSED_AWAY || state == BROWSER_CLOSED;
    }
    private void sendRefresh() {
    	if (Ras.anyTracing) Ras.trace(524288L,CLASSNAME,"sendRefresh","refreshNumber="+refreshNumber+",state="+state);
		// A failed send keeps refreshReceived set and leaves the state unchanged, so the next
		// processingCompleted or reconnect tries again.
		if (appletCommunicator.sendRefreshMessage(refreshNumber)) {
			refreshReceived = false;
			state = WAITING_FOR_REFRESH;
			refreshPending = true;
			if (Ras.anyTracing) Ras.trace(524288L,CLASSNAME,"sendRefresh","refresh sent successfully");
		} else {
			// remember the refresh so it is sent when the applet
			// communicates with us the next time
			if (Ras.anyTracing) Ras.trace(524288L,CLASSNAME,"sendRefresh","refresh send failed..will send when applet re-establishes connection");
			refreshReceived = true;
		}
    }
    
    public synchronized void applyActionMode() {
    	if (Ras.anyTracing) Ras.trace(524288L,CLASSNAME,"applyActionMode","");
    	applyActionCalled = true;
    }
}
