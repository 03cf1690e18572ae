/*
 * Keeps an operator information area widget in step with a host session's OIA. The constructor
 * registers with the session service; when the service turns OPERATIONAL the handler looks up the
 * HOD Session stored for this client and application view and listens on it, and on STARTING it
 * detaches. Each OIA event copies the area's status, sets the input inhibited, system locked and
 * message waiting flags from the session's ECLOIA, and queues the update on the UI thread.
 */
package com.ibm.hats.rcp.ui.misc;

import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.event.OIAEvent;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.hats.rcp.ui.composites.OiaComposite;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.ClientSpecificInfo;
import com.ibm.hats.runtime.events.CommandEvent;
import com.ibm.hats.runtime.events.ISessionServiceListener;
import com.ibm.hats.runtime.events.StateChangeEvent;
import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.util.StateType;

public class OiaEventHandler implements OIAListener, ISessionServiceListener 
{

    public static final String CLASSNAME = OiaEventHandler.class.getName();

    private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$ 

	private ISessionService sessionService;
	private IOperatorInformationArea oiaArea;
	private Session hodSession;
	
	public OiaEventHandler(ISessionService sessionService,
			IOperatorInformationArea oiaArea) {
		
		this.sessionService = sessionService;
		this.oiaArea =oiaArea;

        this.sessionService.addSessionServiceListener(this);
	}

	public void OIAEvent(OIAEvent oiaEvent) {
		
		IOiaStatusInfo t = ((oiaArea).getOiaStatusInfo());
		
		// An event is dropped unless the area holds an OiaStatusInfo, a session is attached and
		// the service is in a steady state.
		if (t!= null && t instanceof OiaStatusInfo &&
				this.hodSession != null && 
				sessionService.getSessionServiceState().isSteadyState()) {
			
			OiaStatusInfo oldStatusInfo = (OiaStatusInfo)t;
			ECLOIA oia = hodSession.getECLSession().GetOIA();
			// InputInhibited() of 1 marks only system locked and any value above 1 only input
			// inhibited; for example 2 gives inhibited true and locked false, and 0 clears both.
			boolean inputInhibited = (oia.InputInhibited()) > 1;
			boolean systemLocked = oia.InputInhibited() == 1;
			boolean msgWaiting = oia.IsMessageWaiting();
			
			// Changes go to a clone, not to the object the area returned, and the copy is final so
			// the Runnable can capture it.
			final OiaStatusInfo newStatusInfo = (OiaStatusInfo)oldStatusInfo.clone();
			newStatusInfo.setInputInhibited(inputInhibited);
			newStatusInfo.setSystemLocked(systemLocked);
			newStatusInfo.setMsgWaiting(msgWaiting);
	
			
			// Check if the OiaComposite "client" has been diposed. If it is not available, no need to continue.
			if ((oiaArea) instanceof OiaComposite && !((OiaComposite)oiaArea).isDisposed()) {
					final OiaComposite comp = ((OiaComposite)oiaArea); 
					// SWT widgets must be touched on their UI thread, so update is queued with
					// asyncExec rather than called here.
					comp.getDisplay().asyncExec(
						      new Runnable (){
						         public void run (){
						            comp.update(newStatusInfo);
						         }
						      });
			}
		}
	}

	  public void sessionStateChanged(StateChangeEvent event)
	  {
	    if (event.getSessionService() == this.sessionService) {
	    	
				// The null checks keep the listener from being removed from a missing session or
				// added twice to the same session.
				if (event.getNewState().equals(StateType.STARTING) && this.hodSession != null){
					hodSession.removeOIAListener(this);
					this.hodSession = null;
				} else if (event.getNewState().equals(StateType.OPERATIONAL) && this.hodSession == null) {
					this.hodSession = getHodSessionFromSessionService();
					if (this.hodSession != null) {
						this.hodSession.addOIAListener(this);
					}
				}
			}
	  }
	
	  protected Session getHodSessionFromSessionService()
	  {
	    Session ret = null;
	    
	    // Lookup path: client by client id, then the entry under the composite application and
	    // view id, then its "Session" connection entry; a miss at any step returns null.
	    ClientSpecificInfo csi = sessionService.getRuntimeService().getClientContainer().accessClient(sessionService.getClientId());
	    if (csi != null)
	    {
	      String asiId = ApplicationSpecificInfo.createCompositeAsiId(sessionService.getApplicationId(), sessionService.getViewId());
	      
	      ApplicationSpecificInfo asi = csi.peekAll(asiId);
	      if (asi != null)
	      {
	        ret = (Session)asi.getConnectionHashtable().get("Session");
	      }
	    }
	    return ret;
	  }
	
	  public void aboutToProcessCommand(CommandEvent event) {}
	
	  public void afterProcessCommand(CommandEvent event) {}
	}
