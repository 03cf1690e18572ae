/*
 * Opens the property dialog for an application after dropping the override pages that its settings
 * leave with nothing to show. The action takes the first selected element, which it treats as an
 * RcpApplication, and collects the property pages contributed for it. It then loads the
 * application's settings to decide whether the connection parameter override page and the global
 * variable override page stay. A page is removed when its override settings do not allow all
 * overrides and no single override is switched on. The connection page also stays when the default
 * host connection prompts for an ID name or LU name. The dialog then opens on the application's
 * per-user preference store.
 */
package com.ibm.hats.rcp.ui.actions;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.rcp.runtime.RcpApplication;
import com.ibm.hats.rcp.runtime.RcpRuntimePlugin;
import com.ibm.hats.rcp.ui.RcpUiUtils;
import com.ibm.hats.rcp.ui.dialogs.ApplicationPropertyDialog;
import com.ibm.hats.rcp.ui.properties.ConnectionParameterOverridePage;
import com.ibm.hats.rcp.ui.properties.VariableOverridePage;
import com.ibm.hats.runtime.IContext;
import com.ibm.hats.runtime.RuntimeResourceProvider;

import java.util.Iterator;
import java.util.Properties;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.PropertyDialogAction;
import org.eclipse.ui.internal.dialogs.PropertyDialog;
import org.eclipse.ui.internal.dialogs.PropertyPageContributorManager;
import org.eclipse.ui.internal.dialogs.PropertyPageManager;

/**
 * A dialog action that runs an {@link ApplicationPropertyDialog} when run.
 */
public class ShowPropertiesDialogAction extends PropertyDialogAction {
	public static final String DEFAULT_ACTION_DEFINITION_ID = "com.ibm.hats.rcp.showProperties";
	
    public static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2011.";
    public static final String CLASS_NAME = ShowPropertiesDialogAction.class.getName();
    
    /**
     * Parent shell for the property dialog that run builds itself instead of using the superclass
     * run.
     */
    protected Shell shell = null;

    /**
     * Wraps the application in a provider whose selection is always that one application, so run
     * always shows its properties.
     */
    public ShowPropertiesDialogAction(Shell shell, RcpApplication rcpApplication) {
        this(shell, new ApplicationSelectionProvider(rcpApplication));
    }

    public ShowPropertiesDialogAction(Shell shell, ISelectionProvider selectionProvider) {
        super(shell, selectionProvider);
        this.shell = shell;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.dialogs.PropertyDialogAction#run()
     */
    public void run() {
        // Only the first selected element is used; an empty selection gives null and the action
        // does nothing.
        IAdaptable adaptable = (IAdaptable) getStructuredSelection().getFirstElement();
        if (adaptable == null) {
            return;
        }
        
        // create the page manager for the dialog
        PropertyPageManager pageManager = new PropertyPageManager();

        // let the manager read the extensions
        PropertyPageContributorManager.getManager().contribute(pageManager, adaptable);
        
        // Let's iterate through all the pages, and see if we want to show some of them, or not
        boolean allow = true;
        boolean show = true;
        RcpApplication rcpapp = (RcpApplication)adaptable;
		// The application service registered under this id supplies the runtime context that the
		// resource loader needs to load the application and its settings.
		IContext context = RcpRuntimePlugin.getDefault().getServiceManager().getApplicationService(rcpapp.getId()).getContext();        
        RuntimeResourceProvider resProvider = new RuntimeResourceProvider(context);
        ResourceLoader resLoader = new ResourceLoader(resProvider);
        Application ha = resLoader.getApplication(rcpapp.getName(), rcpapp.getApplication(), true, true, false);
        // Values of this settings group are read as boolean strings; allowAll counts as false when
        // it is missing.
        Properties overrideSettings = ha.getDefaultSettings("com.ibm.hats.common.DefaultConnectionOverrides");
        allow = CommonFunctions.getSettingProperty_boolean(overrideSettings, "allowAll", false);
        if (!allow) {
            show = false;
            // Any value equal to "true", ignoring case, keeps the page: for example
            // {allowAll=false, x=true} sets show to true, while {allowAll=false, x=false} leaves
            // it false.
            Iterator iter = overrideSettings.values().iterator();
            while (iter.hasNext()) {
            	String overrideValue = (String)iter.next();
            	if (Boolean.valueOf(overrideValue)) {
            		show = true;
            		break;
            	}
            }
            // Even with no override switched on, the connection page stays when the default host
            // connection prompts for its ID name or LU name.
            if (ha.getDefaultHostConnection() != null && (ha.getDefaultHostConnection().isIDNameFromPrompt() || ha.getDefaultHostConnection().isLUNameFromPrompt())) {
            	show = true;
            }
        }
        if (!show) {
	        IPreferenceNode node = null;
	        // Pages are walked in pre-order and matched by id against the page class name; only
	        // the first match is removed, and nothing changes if that page was not contributed.
	        for (Iterator control = pageManager.getElements(PreferenceManager.PRE_ORDER).iterator(); control.hasNext();) {
	        	IPreferenceNode candidate = (IPreferenceNode)control.next();
	    		if (candidate.getId().equals(ConnectionParameterOverridePage.class.getName())) {
	    			node = candidate;
	    			break;
	            }
	        }
	        if (node != null) {
	        	pageManager.remove(node);
	        }
        }
        // Reset before the second check, because the connection check may have left show false.
        show = true;
        // The global variable page follows the same rule, but without the prompt exception.
        overrideSettings = ha.getDefaultSettings("com.ibm.hats.common.DefaultGVOverrides");
        allow = CommonFunctions.getSettingProperty_boolean(overrideSettings, "allowAll", false);
        if (!allow) {
            show = false;
            Iterator iter = overrideSettings.values().iterator();
            while (iter.hasNext()) {
            	String overrideValue = (String)iter.next();
            	if (Boolean.valueOf(overrideValue)) {
            		show = true;
            		break;
            	}
            }
        }
        if (!show) {
	        IPreferenceNode node = null;
	        for (Iterator control = pageManager.getElements(PreferenceManager.PRE_ORDER).iterator(); control.hasNext();) {
	        	IPreferenceNode candidate = (IPreferenceNode)control.next();
	    		if (candidate.getId().equals(VariableOverridePage.class.getName())) {
	    			node = candidate;
	    			break;
	            }
	        }
	        if (node != null) {
	        	pageManager.remove(node);
	        }
        }
        // create the dialog
        PropertyDialog rcpPropertyDialog = new ApplicationPropertyDialog(shell, pageManager, getStructuredSelection());
        // Per-user store keyed by application id; StartSessionServiceAction reads its connection
        // and global variable overrides from the same store when it starts a session.
        rcpPropertyDialog.setPreferenceStore(RcpUiUtils.getUserPreferenceStore(rcpapp.getId()));
        
        // open the dialog
        rcpPropertyDialog.open();
    }

    /**
     * Fixed provider: getSelection always returns a one-element selection holding the application,
     * and the listener and setSelection calls are ignored, so the selection never changes.
     */
    private static class ApplicationSelectionProvider implements ISelectionProvider {

        private RcpApplication app;

        public ApplicationSelectionProvider(RcpApplication app) {
            this.app = app;
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.ISelectionProvider#addSelectionChangedListener(org.eclipse.jface.viewers.ISelectionChangedListener)
         */
        public void addSelectionChangedListener(ISelectionChangedListener listener) {
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.ISelectionProvider#getSelection()
         */
        public ISelection getSelection() {
            return new StructuredSelection(new Object[] { app });
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.ISelectionProvider#removeSelectionChangedListener(org.eclipse.jface.viewers.ISelectionChangedListener)
         */
        public void removeSelectionChangedListener(ISelectionChangedListener listener) {
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.ISelectionProvider#setSelection(org.eclipse.jface.viewers.ISelection)
         */
        public void setSelection(ISelection selection) {
        }

    }
}
