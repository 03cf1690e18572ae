/*
 * Starts a session service with one merged set of start parameters. The parameters come in four
 * layers. The first is the init parameters of the transformation view tied to the service. Next
 * come the connection parameter overrides and the global variable overrides stored in the
 * application's user preference store. Last come any overrides passed to the constructor. Later
 * layers replace earlier ones key by key, so the constructor overrides win.
 */
package com.ibm.hats.rcp.ui.actions;

import com.ibm.hats.rcp.ui.IViewInitInfo;
import com.ibm.hats.rcp.ui.RcpUiUtils;
import com.ibm.hats.rcp.ui.views.ITransformationView;
import com.ibm.hats.runtime.GlobalVariableOverride;
import com.ibm.hats.runtime.ParameterOverride;
import com.ibm.hats.runtime.services.ISessionService;

import java.util.Properties;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * An action to start an ISessionService that is obtained from an ITransformationView, or ISessionService directly.
 */
public class StartSessionServiceAction extends Action {
    
    private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2011.";
    /**
     * View whose init parameters form the lowest layer; null when no view is associated.
     */
    protected ITransformationView transformationView;
    protected ISessionService sessionService;
    /**
     * Highest-priority overrides; null means there are none.
     */
    protected Properties additionalOverrides;

    /**
     * Takes the service from the view; no label and no extra overrides are set.
     */
    public StartSessionServiceAction(ITransformationView transformationView) {
        super(null);
        this.sessionService = transformationView.getSessionService();
        this.transformationView = transformationView;
    }

    public StartSessionServiceAction(ISessionService sessionService) {
        this(sessionService, null);
    }

    public StartSessionServiceAction(String text, ISessionService sessionService) {
        this(text, sessionService, null);
    }

    public StartSessionServiceAction(ISessionService sessionService, Properties additionalOverrides) {
        this(null, sessionService, additionalOverrides);
    }

    /**
     * Every constructor except the view one ends here; the associated view is looked up from the
     * service and may be null, which run handles.
     */
    public StartSessionServiceAction(String text, ISessionService sessionService, Properties additionalOverrides) {
        super(text);
        this.sessionService = sessionService;
        this.additionalOverrides = additionalOverrides;
        transformationView = RcpUiUtils.findAssociatedTransformationView(sessionService);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.action.IAction#isEnabled()
     */
    public boolean isEnabled() {
        // Disabled when no service was given, since run would have nothing to start.
        return sessionService != null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.action.Action#run()
     */
    public void run() {
        // The same per-user store that ShowPropertiesDialogAction gives its property dialog.
        IPreferenceStore pst = RcpUiUtils.getUserPreferenceStore(sessionService.getApplicationService().getApplicationId());
        Properties connectionParameterOverrides = ParameterOverride.toProperties(RcpUiUtils.loadConnectionParameterOverrides(pst));
        Properties globalVariableOverrides = GlobalVariableOverride.toProperties(RcpUiUtils.loadGlobalVariableOverrides(pst));
        
        // Each later putAll replaces equal keys, so call order sets priority: if the init
        // parameters map a key to a and the connection overrides map it to b, the session starts
        // with b, unless a global variable override or an additional override maps that key again.
        Properties allParameters = new Properties();

        // start from the init parameters of the associated transformation view, if any
        if (transformationView != null) {
            IViewInitInfo vii = RcpUiUtils.getViewInitInfo(transformationView.getId(), transformationView.getSecondaryId());
            if (vii != null && vii.getInitParameters() != null) {
                allParameters.putAll(vii.getInitParameters());
            }
        }

        // add any connection parameter override overrides
        if (connectionParameterOverrides != null) {
            allParameters.putAll(connectionParameterOverrides);
        }
        
		// add any global variable override overrides
		if (globalVariableOverrides != null) {
			allParameters.putAll(globalVariableOverrides);
		}

        // add additional overrides, they take priority
        if (additionalOverrides != null) {
            allParameters.putAll(additionalOverrides);
        }

        // start the session 
        sessionService.start(allParameters);
    }
}
