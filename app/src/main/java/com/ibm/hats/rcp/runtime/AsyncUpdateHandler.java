package com.ibm.hats.rcp.runtime;

import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;
import com.ibm.eNetwork.beans.HOD.event.PSListener;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.ClientSpecificInfo;
import com.ibm.hats.runtime.events.CommandEvent;
import com.ibm.hats.runtime.events.ISessionServiceListener;
import com.ibm.hats.runtime.events.StateChangeEvent;
import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.StateType;

import java.util.Properties;

/**
 * Listens both to host print events and to session state changes, so a refresh that cannot be sent
 * during a print event is remembered and sent once the session is operational again.
 */
public class AsyncUpdateHandler implements PSListener, ISessionServiceListener{

	protected static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2010."; //$NON-NLS-1$
	
	/**
	 * Resolves the class through Class.forName and caches it in asyncUpdateHandlerClass; a load
	 * failure surfaces as NoClassDefFoundError during class initialization.
	 */
	public static final String CLASSNAME = 
	  ((AsyncUpdateHandler.asyncUpdateHandlerClass==null)?(asyncUpdateHandlerClass=
	    loadClass("com.ibm.hats.rcp.runtime.AsyncUpdateHandler")):AsyncUpdateHandler.asyncUpdateHandlerClass)  //$NON-NLS-1$
	   .getName();

	private ISessionService sessionService;
	private Session hodSession;
	
	//tracks whether asynchronous update is enabled globally (false initially -- will be set during construction)
	boolean asyncUpdateEnabled = false;
	
	//tracks whether a refresh request couldn't be sent immediately and should be sent
	//when the session next becomes operational
	private volatile  boolean refreshPending;

	public AsyncUpdateHandler(ISessionService newSessionService) {
		super();
		if (newSessionService == null) {
			throw new NullPointerException();
		}
		this.sessionService = newSessionService;
		
		//Start listening for session service state changes so we can keep track of whether we should
		//send a refresh request (if we can't right now) when the next wait state is reached
		this.sessionService.addSessionServiceListener(this);
		
		//determine whether async update is enabled (based on the value of the setting at runtime)
		Properties asyncUpdateSettings = this.sessionService.getApplication().getDefaultSettings("com.ibm.hats.common.AppletSettings"); //$NON-NLS-1$
		this.asyncUpdateEnabled = CommonFunctions.getSettingProperty_boolean(asyncUpdateSettings,
							"enable", false); //$NON-NLS-1$
		
	}

	//sends a refresh if the session is in a steady state; returns whether it was sent
	private boolean sendRefresh()
	{
		// A refresh goes out only when the state is steady and the service accepts the "refresh"
		// command; otherwise false is returned and the caller marks the refresh as pending.
		boolean sent = false;
		if (this.sessionService.getSessionServiceState().isSteadyState()
				&& this.sessionService.canSendCommand("refresh")) { //$NON-NLS-1$
			sessionService.sendRefresh();
			sent = true;
		}
		return sent;
	}

	public void PSEvent(PSEvent psEvent) {
	
		// A start-printer event flags a host-initiated print as pending on this client's
		// application info, before any refresh is attempted.
		if (psEvent.isStartPrinter()) {
			ClientSpecificInfo csi = this.sessionService.getRuntimeService().getClientContainer().accessClient(
					this.sessionService.getClientId());

			if (csi != null) {
				String asiId = ApplicationSpecificInfo.createCompositeAsiId(this.sessionService.getApplicationId(),
						this.sessionService.getViewId());
				ApplicationSpecificInfo asi = csi.peekAll(asiId);
				// peekAll is not null-checked here, unlike in getHodSessionFromSessionService.
				asi.setHostInitiatedPrintPending(true);
			}
		}
		
		if(this.asyncUpdateEnabled){
			// A refresh that cannot be sent now stays pending until sessionStateChanged sees the
			// next OPERATIONAL state.
			this.refreshPending = !this.sendRefresh();
		}
		else{
			//if async update is disabled, we still need to flip back from printing->operating state
			this.refreshPending = false;
			// The state change is fired with identical old and new states; the cast assumes the
			// service is an RcpSessionService.
			if(StateType.OPERATIONAL.equals(this.sessionService.getCurrentState())){
				 //re-fire the current state so listeners can react to the print request
				 ((RcpSessionService)this.sessionService).fireStateChangeEvent(
	                    new StateChangeEvent(this.sessionService, this.sessionService.getCurrentState(), this.sessionService.getCurrentState()));
			}
		}
	}
	public void sessionStateChanged(StateChangeEvent event) {
		// Events from other session services are ignored, since a listener may be shared across
		// services.
		if(event.getSessionService() != sessionService){
			return;
		}

		// This check comes before the PS listener bookkeeping below, so a pending refresh is
		// retried on every transition into OPERATIONAL.
		if (this.asyncUpdateEnabled && this.refreshPending && StateType.OPERATIONAL.equals(event.getNewState())){
			this.refreshPending = !this.sendRefresh();
		}
		
		// A restarting session drops the old host session reference so a fresh one is attached at
		// the next OPERATIONAL state.
		if (event.getNewState().equals(StateType.STARTING)&& this.hodSession != null) {
			this.hodSession.removePSListener(this);
			this.hodSession = null;
			this.refreshPending = false;
		} else if (event.getNewState().equals(StateType.OPERATIONAL)&& this.hodSession == null) {
			hodSession = this.getHodSessionFromSessionService();
			if (hodSession == null) {
				// With no host session available yet, hodSession stays null and attachment is
				// retried on a later OPERATIONAL event.
				return;
			}
			
			if(this.asyncUpdateEnabled){
				// The PS listener is attached only when async update is enabled at this point;
				// enabling it later through setAsyncUpdateEnabledTemp does not attach it.
				hodSession.addPSListener(this);
				this.refreshPending = false;
			}
		} else if ((event.getNewState().equals(StateType.DISCONNECTING) || event.getNewState().equals(
				StateType.STOPPING))&& hodSession != null) {
				// hodSession is left set here, so a later OPERATIONAL event will not re-add the
				// listener until STARTING clears it.
				hodSession.removePSListener(this);
				this.refreshPending = false;
		} 
	}

	public void aboutToProcessCommand(CommandEvent event) {
		// NO-OP	
	}

	public void afterProcessCommand(CommandEvent event) {
		// NO-OP
	}
	
	/**
	 * Returns null when the client, its application info or the "Session" entry is absent.
	 */
	protected Session getHodSessionFromSessionService() {
		Session ret = null;
		ClientSpecificInfo csi = this.sessionService.getRuntimeService().getClientContainer().accessClient(
				this.sessionService.getClientId());

		if (csi != null) {
			String asiId = ApplicationSpecificInfo.createCompositeAsiId(this.sessionService.getApplicationId(),
					this.sessionService.getViewId());
			ApplicationSpecificInfo asi = csi.peekAll(asiId);
			if(asi != null){
				ret = (Session) ((asi)).getConnectionHashtable().get("Session"); //$NON-NLS-1$
			}
		}
		return ret;
	}
	
	/**
	 * @return Returns the asyncUpdateEnabled.
	 */
	public boolean isAsyncUpdateEnabled() {
		return asyncUpdateEnabled;
	}	

	/**
	 * @return Returns the refreshPending.
	 */
	public boolean isRefreshPending() {
		return refreshPending;
	}

	/**
	 * @param refreshPending The refreshPending to set.
	 */
	public void setRefreshPending(boolean refreshPending) {
		this.refreshPending = refreshPending;
	}
	
	/**
	 * Temporarily enables or disables asynchronous update.
	 * 
	 * @param enabled
	 */
	public void setAsyncUpdateEnabledTemp(boolean enabled) {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "setAsyncUpdateEnabledTemp", new Boolean(enabled), Boolean.valueOf(asyncUpdateEnabled)); //$NON-NLS-1$
		}
		
		// A call with an unchanged value does nothing, leaving any pending refresh in place.
		if(enabled != this.asyncUpdateEnabled){
			this.asyncUpdateEnabled = enabled;

			if(enabled){
				//send a refresh now that updates are enabled
				this.sendRefresh();
			}
			// Cleared in both directions: on enable the refresh was just attempted, and on disable
			// no refresh should follow.
			this.refreshPending = false;
		}
	}
	
	static Class asyncUpdateHandlerClass;
	
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
