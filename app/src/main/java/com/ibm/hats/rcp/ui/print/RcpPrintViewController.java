package com.ibm.hats.rcp.ui.print;

import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.ClientSpecificInfo;
import com.ibm.hats.runtime.PrintSpecificInfo;
import com.ibm.hats.runtime.events.CommandEvent;
import com.ibm.hats.runtime.events.ISessionServiceListener;
import com.ibm.hats.runtime.events.ServiceManagerEvent;
import com.ibm.hats.runtime.events.ServiceManagerListener;
import com.ibm.hats.runtime.events.StateChangeEvent;
import com.ibm.hats.runtime.services.IService;
import com.ibm.hats.runtime.services.IServiceManager;
import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.util.StateType;

/**
 * Base for print views that watch every session service and hand its print settings to a subclass
 * store once the session becomes operational.
 */
public abstract class RcpPrintViewController implements ServiceManagerListener, ISessionServiceListener
{
    private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

    private static final String CLASSNAME = RcpPrintViewController.class.getName();

    protected IServiceManager theServiceManager;

    /**
     * RcpPrintViewController Constructor
     * 
     * @param serviceManager
     *                  --- The Hats service manager
     */
    public RcpPrintViewController(IServiceManager serviceManager)
    {
        // The listener is registered in the constructor, so the manager can call back before a
        // subclass constructor has finished.
        theServiceManager = serviceManager;
        theServiceManager.addServiceManagerListener(this);
    }

    /**
     * ServiceManagerListener callback method for service manager events.
     * Forwarded from Service Manager.
     */
    public void serviceChanged(ServiceManagerEvent event)
    {
        // Only session services matter here; other service kinds are ignored.
        IService theService = event.getService();

        if (theService instanceof ISessionService)
        {
            // a new ISessionService is being added (1) or removed (2)
            ISessionService sessionService = (ISessionService) theService;
            int type = event.getType();
            // Listening starts when the service is added, so only sessions added after this
            // controller registered are observed.
            if (type == 1)
            {
                sessionService.addSessionServiceListener(this);
            }
            else if (type == 2)
            {
                // Removing the listener on service removal keeps a dropped session from holding a
                // reference to this controller.
                sessionService.removeSessionServiceListener(this);
            }
        }
    }

    /**
     * ISessionServiceListener callback method for session state change events.
     * Forwarded from ISessionService's.
     */
    public void sessionStateChanged(StateChangeEvent event)
    {
        // a session has changed states
        StateType state = event.getNewState();
        // Print info is read only on reaching OPERATIONAL; other state changes, including
        // disconnects, never call dataStoreRemove here.
        if (state == StateType.OPERATIONAL)
        {
            ISessionService sessionService = event.getSessionService();

            ClientSpecificInfo csi = sessionService.getRuntimeService().getClientContainer()
                    .accessClient(sessionService.getClientId());
            // A session with no client record in the container is skipped.
            if (csi != null)
            {
                // if connection includes a printer config then it has been
                // set up
                // to use the managed printer
                String appID = ApplicationSpecificInfo.createCompositeAsiId(sessionService.getApplicationId(),
                        sessionService.getViewId());
                // The lookup key combines application id and view id, so two views of one
                // application keep separate print settings.
                ApplicationSpecificInfo asi = csi.peekAll(appID);
                if (asi != null)
                {
                    PrintSpecificInfo psi = asi.getPrint();
                    // Only connections with a printer configuration are added; the others give a
                    // null print info and are skipped.
                    if (psi != null)
                    {
                        dataStoreAdd(asi.getAppName(), sessionService, psi);
                    }
                }
            }
        }
    }

    /**
     * ISessionServiceListener callback method for command events. Forwarded
     * from ISessionService's.
     */
    public void aboutToProcessCommand(CommandEvent event)
    {
    }

    /**
     * ISessionServiceListener callback method for command events. Forwarded
     * from ISessionService's.
     */
    public void afterProcessCommand(CommandEvent event)
    {
    }

    /**
     * Store the print specific info.
     */
    protected abstract void dataStoreAdd(String appName, ISessionService sessionService, PrintSpecificInfo psi);

    /**
     * Remove the print specific info.
     */
    protected abstract void dataStoreRemove(String appName, ISessionService sessionService, PrintSpecificInfo psi);
}
