/*
 * Runs a client session for a desktop client. It builds requests tied to the client's session and
 * applies bidirectional text options to them on the way in. It delays some commands and forwards
 * presentation updates to listeners on the display thread. createRequest reads the inherited
 * biDiStore and may change both the parameter map and the store before the request is built.
 * updatePresentation uses the AsyncUpdateHandler made in the constructor to decide whether an
 * event is fired.
 */
package com.ibm.hats.rcp.runtime;

import com.ibm.hats.core.sdo.IHostScreenDataAccessService;
import com.ibm.hats.core.sdo.IMacroPromptDataAccessService;
import com.ibm.hats.core.sdo.IParameterDataAccessService;
import com.ibm.hats.rcp.runtime.sdo.HostScreenDataAccessService;
import com.ibm.hats.rcp.runtime.sdo.MacroPromptDataAccessService;
import com.ibm.hats.rcp.runtime.sdo.ParameterDataAccessService;
import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.ISession;
import com.ibm.hats.runtime.events.PresentationEvent;
import com.ibm.hats.runtime.presentation.IPresentable;
import com.ibm.hats.runtime.presentation.MacroPlayPresentable;
import com.ibm.hats.runtime.services.AbstractSessionService;
import com.ibm.hats.runtime.services.IClientService;
import com.ibm.hats.runtime.services.IServiceManager;
import com.ibm.hats.util.HatsConstants;

import java.util.Map;
import java.util.Properties;

import org.eclipse.swt.widgets.Display;

public class RcpSessionService
	extends AbstractSessionService
	implements HatsConstants
{
	protected static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2010.";
	
	
	private IHostScreenDataAccessService hostScreenDataAccessService;
	private IMacroPromptDataAccessService macroPromptDataAccessService;
	private IParameterDataAccessService parameterDataAccessService;
	
	/**
	 * Holds the async-update switch and the pending-refresh flag that updatePresentation reads and
	 * may clear.
	 */
	private AsyncUpdateHandler asyncUpdateHandler;

	// Flag for indicating that the session is currently processing
	// a type ahead event
	private boolean typeAheadProcessing = false;

	/**
	 * Private so that no instance can be built without its application, client and view ids.
	 */
	private RcpSessionService() {}

	/**
	 * Constructor.
	 * 
	 * @param theClientId The unique identifier for the client that is using this session
	 * @param theServiceManager The ServiceManager using this session service instance
	 */
	public RcpSessionService(
		String applicationServiceId,
		String theClientId,
		String viewId,
		IServiceManager theServiceManager)
	{
		super(applicationServiceId, theClientId, viewId, theServiceManager);
		// Each instance gets its own three data access services, and the getters return these same
		// objects.
		hostScreenDataAccessService = new HostScreenDataAccessService();
		macroPromptDataAccessService = new MacroPromptDataAccessService();
		parameterDataAccessService = new ParameterDataAccessService();
		asyncUpdateHandler = new AsyncUpdateHandler(this);
	}

	/**
	 * @see com.ibm.hats.runtime.services.AbstractSessionService#createRequest(java.util.Map)
	 */
	protected final IRequest createRequest(
		Map parms)
	{
		IClientService clientService = getServiceManager().getClientService(getClientId());
		ISession session = clientService.getSession(getApplicationId());
		// Bidirectional options are applied only while biDiStore holds a "bidi" entry.
		if(biDiStore.get("bidi") != null){
		processBiDiRequest(session, parms);
		}
		return new RcpRequest(session, this, parms);
	}
	
	/**
	 * Expects parms to map COMMAND to a non-empty String array, because its first entry is read
	 * and may be overwritten. Example: autoreverse true with no autopush entry gives AUTOPUSH =
	 * {"autoreverse=on"}.
	 */
	private void processBiDiRequest(ISession session, Map parms){
		String biDiOptions = "";
		Boolean autoReverse = (Boolean)biDiStore.get("autoreverse");
		if(autoReverse != null){
			biDiOptions = "autoreverse=" + ((autoReverse.booleanValue())?"on":"off");
		}
		autoReverse = (Boolean)biDiStore.get("autopush");
		if(autoReverse != null){
			biDiOptions = biDiOptions + "autopush=" + ((autoReverse.booleanValue())?"on":"off");
		}
		if(biDiOptions.length() > 0){
			String[] values = {biDiOptions};
			parms.put("AUTOPUSH", values);
		}	
		// A stored "reverse" entry is used only once: it is removed, and the current command
		// becomes "reverse".
		if(biDiStore.get("reverse") != null){
			biDiStore.remove("reverse");
			String[] values = (String[])parms.get("COMMAND");
			values[0] = "reverse";		
		}
		// Reverse and ararefresh requests keep their parameter map in biDiStore under "request".
		String[] values = (String[])parms.get("COMMAND");
		if(values[0].equals("reverse") || values[0].equals("ararefresh"))
			biDiStore.put("request", parms);
	}

	/**
	 * @see com.ibm.hats.runtime.services.AbstractSessionService#createInitializationRequest(java.util.Map)
	 */
	protected final IRequest createInitializationRequest(
		Map parms)
	{
		// Unlike createRequest, this does no bidirectional processing.
		IClientService clientService = getServiceManager().getClientService(getClientId());
		ISession session = clientService.getSession(getApplicationId());
		return new RcpRequest(session, this, parms);
	}

	public final IHostScreenDataAccessService getHostScreenDataAccessService()
	{
		return hostScreenDataAccessService;
	}
	
	public final IMacroPromptDataAccessService getMacroPromptDataAccessService()
	{
		return macroPromptDataAccessService;
	}
	
	public final IParameterDataAccessService getParameterDataAccessService()
	{
		return parameterDataAccessService;
	}
	
	public void sendCommand(String command, Properties parameters) {
		// short pause before sending "enptui" commands
		if(null != command && command.startsWith("enptui")) {
			try {
				Thread.sleep(500);
			}
			catch(InterruptedException iex) {
				Thread.yield();
			}
		}
		
		super.sendCommand(command, parameters);
	}
	
	public void start(Properties overrides) {
		super.start(overrides);
	}

	
	/**
	 * The superclass handles the update first. Listeners are told only when async updates are off
	 * or no refresh is pending.
	 */
	public void updatePresentation(IPresentable presentable) {
		super.updatePresentation(presentable);
		// only fire an event if there are presentation listeners
		if(presentationListeners != null && presentationListeners.size() > 0)
		{
			if(isAsyncUpdateEnabled()){
				if(asyncUpdateHandler.isRefreshPending()) {
					// A macro play presentation ends a pending refresh, so it is delivered even
					// while async updates are enabled.
					if(presentable instanceof MacroPlayPresentable){
						asyncUpdateHandler.setRefreshPending(false);
					}
				}
			}	
			if( !isAsyncUpdateEnabled() || !asyncUpdateHandler.isRefreshPending())
			{
				final PresentationEvent event = new PresentationEvent(this, presentable);
				Runnable runMethod = new Runnable() {
					public void run() {
						firePresentationEvent(event);
					}	
				};
				// syncExec runs the listeners on the display thread and blocks this thread until
				// they finish.
				Display.getDefault().syncExec(runMethod);
			}
		}
	}

	public boolean isAsyncUpdateEnabled() {
		return (asyncUpdateHandler.isAsyncUpdateEnabled());	
	}
	
	public void setAsyncUpdateEnabledTemp(boolean enabled) {
		asyncUpdateHandler.setAsyncUpdateEnabledTemp(enabled);
	}
	
	public boolean isTypeAheadEventProcessing() {
		return typeAheadProcessing;
	}
	
	/**
	 * This class only stores the flag; callers set and clear it around type-ahead handling.
	 */
	public void setTypeAheadEventProcessing(boolean isProcessing) {
		this.typeAheadProcessing = isProcessing;
	}
}
