/*
 * Shows every application that the runtime service reports in a multi-select table and launches
 * the views of the selected ones. createPartControl builds the TableViewer and installs a content
 * provider that queries the runtime service on each refresh and a label provider that picks a
 * label and icon per application. It then builds a context menu whose actions read the table's
 * selection through a CustomSelectionProvider wrapper. Double-click or Enter reaches open(), which
 * runs the same Open action as the menu. That is why the menu, which creates that action, is built
 * inside createPartControl.
 */
package com.ibm.hats.rcp.ui.views;

import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.rcp.runtime.RcpApplication;
import com.ibm.hats.rcp.runtime.RcpRuntimePlugin;
import com.ibm.hats.rcp.runtime.RcpRuntimeUtils;
import com.ibm.hats.rcp.ui.RcpUiPlugin;
import com.ibm.hats.rcp.ui.actions.LaunchPrintJobsViewAction;
import com.ibm.hats.rcp.ui.actions.ShowPropertiesDialogAction;
import com.ibm.hats.rcp.ui.launchers.ViewLauncher;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.OpenEvent;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.SelectionProviderAction;
import org.eclipse.ui.dialogs.PropertyDialogAction;
import org.eclipse.ui.part.ViewPart;

/**
 * The applications view.
 * This is a list of all {@link RcpApplication} contributions.
 *
 */
public class ApplicationsView extends ViewPart implements IOpenListener {

    // Copyright information
    private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";
	
    /**
     * The ID of this view
     */
    public static final String ID = ApplicationsView.class.getName();

    /**
     * The table viewer, on which the applications are displayed
     */
    protected TableViewer viewer;
    
    /**
     * "Open" action - launch an application/view 
     */
    protected OpenApplicationAction launchApplicationAction;
    
    /**
     * "View Print Jobs" action - launch the Print Jobs view
     */
    protected LaunchPrintJobsViewAction launchPrintJobsViewAction;
    
    /* (non-Javadoc)
     * @see org.eclipse.ui.part.WorkbenchPart#createPartControl(org.eclipse.swt.widgets.Composite)
     */
    public void createPartControl(Composite parent) {
        // SWT.MULTI lets several applications be selected at once; OpenApplicationAction then
        // launches each selected one in turn.
        viewer = new TableViewer(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
        
        /*
         * Use this view's content/label providers
         */
        viewer.setContentProvider(createContentProvider());
        viewer.setLabelProvider(createLabelProvider());        
        
        // Any non-null input is enough here, since getElements ignores its argument and reads the
        // runtime service directly; setting the input also triggers the first population of the
        // table.
        viewer.setInput(new Object());
        // Registers open(), so a double-click or Enter on a row runs the Open action against the
        // current selection.
        viewer.addOpenListener(this);
        
        /*
         * Create context menu
         */
        MenuManager mgr = createMenuManager();
        
        // The menu must be created on the viewer's control before it can be assigned to that
        // control in the next step.
        mgr.createContextMenu(viewer.getControl());
        
        viewer.getControl().setMenu(mgr.getMenu());
    }
    
	/**
	 * Creates the content provider that is used by this 
	 * view. It lists all applications of the runtime service.
	 * 
	 * @return content provider
	 */
	protected IContentProvider createContentProvider() {
		// Overridable factory called once from createPartControl; the returned provider must
		// accept the plain Object input set there.
		return new ApplicationContentProvider();
	}	
    
	/**
	 * Creates the label provider that is used by this view.
	 * 
	 * @return the label provider
	 */
	protected IBaseLabelProvider createLabelProvider() {
		return new ApplicationLabelProvider();
	}
	
	/**
	 * Creates the context menu
	 * 
	 * @return the context menu
	 */
	protected MenuManager createMenuManager() {
        // Builds Open, the optional View Print Jobs entry, a separator and Properties, in that
        // order; it also stores launchApplicationAction, which open() depends on.
        MenuManager mgr = new MenuManager();
        
        // One wrapper is shared by every action in the menu, so each reads the same live viewer
        // selection and is told of each change.
        ISelectionProvider selectionProvider = new CustomSelectionProvider(viewer);
        
        launchApplicationAction = new OpenApplicationAction(selectionProvider);
        mgr.add(launchApplicationAction);
        
		// View Print Jobs action is only shown when at least one of the applications
		// has print support enabled
        List ret = RcpRuntimePlugin.getDefault().getServiceManager().getRuntimeService().getApplications();
		// The loop stops at the first application whose default host connection has print support
		// enabled; applications without a default connection are skipped.
		boolean showMenuItem = false;
		for (Iterator i = ret.iterator(); !showMenuItem &&i.hasNext();) {
			RcpApplication rcpApp = (RcpApplication)(i.next());
			
			// Default host connection of this app
			HodPoolSpec poolSpec = rcpApp.getApplication().getDefaultHostConnection();
			if (poolSpec != null) {
				if (poolSpec.getPrintSupportEnabled()) {
					showMenuItem = true;
				}
			}
		}
		
		// Decided once, when the menu is built; with no applications, or none with print support,
		// the entry is never added and launchPrintJobsViewAction is left unassigned.
		if(showMenuItem) {
			launchPrintJobsViewAction = new LaunchPrintJobsViewAction("View Print Jobs", selectionProvider, getViewSite());
        	mgr.add(launchPrintJobsViewAction);
		}
        
        mgr.add(new Separator());
        
        // Properties uses the view's shell as the dialog parent and the same shared selection
        // provider as the other actions.
        PropertyDialogAction propertiesAction = new ShowPropertiesDialogAction(getShell(), selectionProvider);
        mgr.add(propertiesAction);
        
		return mgr;
	}

	/* (non-Javadoc)
     * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
     */
    public void setFocus() {
        // Focus goes to the table control so keyboard selection and Enter work at once.
        viewer.getControl().setFocus();
    }
    
    /**
     * Refresh the table viewer
     */
    public void refresh() {
        // Re-runs getElements, so the table picks up applications added to or removed from the
        // runtime service since the last fill.
        viewer.refresh();
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.IOpenListener#open(org.eclipse.jface.viewers.OpenEvent)
     */
    public void open(OpenEvent event) {    	
    	// The action reads the selection from the shared provider, which returns the viewer's
    	// selection, so it matches the rows the event refers to.
    	launchApplicationAction.run();
    }
    
    /**
     * Parent shell for dialogs, such as the Properties dialog created in createMenuManager.
     */
    public Shell getShell() {
        return getSite().getShell();
    }

    /**
     * Content provider for this view's table viewer
     * 
     *
     */
    public static class ApplicationContentProvider implements IStructuredContentProvider {

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer,
         *      java.lang.Object, java.lang.Object)
         */
        public void inputChanged(Viewer v, Object oldInput, Object newInput) {
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.IContentProvider#dispose()
         */
        public void dispose() {
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
         */
        public Object[] getElements(Object parent) {
        		// A new array is built on every refresh; an empty application list simply yields
        		// an empty table.
        		List ret = RcpRuntimePlugin.getDefault().getServiceManager().getRuntimeService().getApplications();
            return (RcpApplication[])ret.toArray(new RcpApplication[ret.size()]);
        }
    }

    /**
     * Label provider for this view's table viewer
     * 
     * 
     */
    public static class ApplicationLabelProvider extends LabelProvider implements
            ITableLabelProvider {

        /**
         * Images created by this provider, keyed by application id and icon path
         */
        private Map images = new HashMap();

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.BaseLabelProvider#dispose()
         */
        public void dispose() {
            // Every cached image is disposed and the map emptied, so a later call to this method
            // finds nothing left to dispose.
            for (Iterator it = images.values().iterator(); it.hasNext(); ) {
                ((Image)it.next()).dispose();
            }
            images.clear();
            super.dispose();
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object,
         *      int)
         */
        public String getColumnText(Object obj, int index) {
            // The contribution's "label" attribute wins; without it the application's name is
            // shown, and any other element type shows its toString(); the column index is ignored
            // because the table has one column.
            if (obj instanceof RcpApplication) {
                RcpApplication cre = (RcpApplication) obj;
                IConfigurationElement element = cre.getConfigElement();
                String str = element.getAttribute("label");
	            if (str != null) {
	            	return str;
	            }
                return cre.getName();
            } else {
                return obj.toString();
            }
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object,
         *      int)
         */
        public Image getColumnImage(Object obj, int index) {
            // Every column gets the same image, chosen by getImage.
            return getImage(obj);
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.LabelProvider#getImage(java.lang.Object)
         */
        public Image getImage(Object obj) {
            // The icon comes from the view that the application opens first: its "viewId" names a
            // view contribution whose "icon" path is loaded from the application's own bundle,
            // e.g. app id "a.b" with icon "icons/v.gif" gives cache key "a.b/icons/v.gif" and
            // bundle entry "/icons/v.gif".
            Image ret = null;
            
            if (obj instanceof RcpApplication) {
            	RcpApplication rcpApp = (RcpApplication)obj;
            	
            	// See if the initial view that the app opens up has an icon
            	IConfigurationElement element = rcpApp.getConfigElement();
            	String viewId = element.getAttribute("viewId");
            	IConfigurationElement viewElement = RcpRuntimeUtils.getConfigurationElementForViewId(viewId);
            	if (viewElement != null) {
            		String imageStr = viewElement.getAttribute("icon");
                    // Missing or whitespace-only icon paths skip loading and fall through to the
                    // default image.
                    if (imageStr != null && !imageStr.trim().equals("")) {
                    	String key = rcpApp.getId() + "/" + imageStr;
                    	ret = (Image)images.get(key);
                    	// On a cache miss the image is created once; createImage(false) returns
                    	// null instead of a placeholder when the file cannot be read, and a null
                    	// result is not cached, so the load is retried on the next call.
                    	if (ret == null) {
                    		URL url = Platform.getBundle(rcpApp.getId()).getEntry("/" + imageStr);
                    		ImageDescriptor desc = ImageDescriptor.createFromURL(url);
                    		ret = desc.createImage(false);
                    		if (ret != null) {
                    			images.put(key, ret);
                    		}
                    	}
            		}
            	}
            }
            
            if (ret == null) {
	            // The shared workbench image is owned by the workbench, so it is never put in the
	            // map and never disposed by this provider.
	            ret = PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_DEF_VIEW);
            }
            
            return ret;
        }
    }
    
    /**
     * Launches the views of the selected applications
     */
    private class OpenApplicationAction extends SelectionProviderAction {
        

        /**
         * The menu text comes from the plugin's "MENU_OPEN" resource string.
         */
        public OpenApplicationAction(ISelectionProvider selectionProvider) {
            super(selectionProvider, RcpUiPlugin.getString("MENU_OPEN"));
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.ui.actions.ActionDelegate#run()
         */
        public void run() {
            // Launches each selected RcpApplication by id on the active page of this view's
            // window; other element types in the selection are ignored, and nothing happens
            // without a structured selection or a view site.
            ISelection selection = getSelection();
            IViewSite viewSite = getViewSite();
            if (selection != null && selection instanceof IStructuredSelection
                && viewSite != null) {

                IStructuredSelection ss = (IStructuredSelection) selection;
                // One launcher serves the whole selection, so all views open on the same page.
                ViewLauncher launcher = new ViewLauncher(viewSite.getWorkbenchWindow().getActivePage());
                for (Iterator it = ss.iterator(); it.hasNext(); ) {
                    Object o = it.next();
                    if (o instanceof RcpApplication) {
                    	launcher.launch(((RcpApplication)o).getId());
                    }
                }
            }
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.ui.actions.SelectionListenerAction#isEnabled()
         */
        public boolean isEnabled() {
            // Enabled whenever anything is selected, whatever the element types are.
            ISelection selection = getSelection();
            return (selection != null && !selection.isEmpty());
        }

    }
    
    /**
     * Handles selection changed of the ApplicationsView
     *
     */
    private static class CustomSelectionProvider implements
    	ISelectionProvider, ISelectionChangedListener {
    	/**
    	 * Created on the first addSelectionChangedListener call and left null until then.
    	 */
    	private List listeners;
        
        private StructuredViewer viewer;
        
        public CustomSelectionProvider(StructuredViewer viewer){
        	// Registering with the viewer is what lets each viewer selection change reach the menu
        	// actions through selectionChanged below.
        	this.viewer = viewer;
        	
        	//for the parameter of viewer
        	this.viewer.addSelectionChangedListener(this);
        }

        /* (non-Javadoc)
         * @see org.eclipse.jface.viewers.ISelectionProvider#addSelectionChangedListener(org.eclipse.jface.viewers.ISelectionChangedListener)
         */
        public void addSelectionChangedListener(ISelectionChangedListener listener) {
            if (listeners == null) {
            	listeners = new ArrayList();
            }
            listeners.add(listener);
        }

        /* (non-Javadoc)
         * @see org.eclipse.jface.viewers.ISelectionProvider#getSelection()
         */
        public ISelection getSelection() {
            // Always read live from the viewer; the wrapper stores no selection of its own.
            return viewer.getSelection();
        }

        /* (non-Javadoc)
         * @see org.eclipse.jface.viewers.ISelectionProvider#removeSelectionChangedListener(org.eclipse.jface.viewers.ISelectionChangedListener)
         */
        public void removeSelectionChangedListener(ISelectionChangedListener listener) {
            // Nothing has been registered yet, so there is nothing to remove.
            if (listeners == null) {
                return;
            }
            listeners.remove(listener);
        }

        /* (non-Javadoc)
         * @see org.eclipse.jface.viewers.ISelectionProvider#setSelection(org.eclipse.jface.viewers.ISelection)
         */
        public void setSelection(ISelection selection) {
        	// This only notifies listeners with the given selection and does not change the
        	// viewer's selection.
        	final SelectionChangedEvent e = new SelectionChangedEvent(this, selection);
        	// Copying to an array lets a listener add or remove listeners during notification
        	// without disturbing the loop.
        	Object[] listenersArray = listeners.toArray();
        	for (int i = 0; i < listenersArray.length; i++) {
        		final ISelectionChangedListener l = (ISelectionChangedListener)listenersArray[i];
        		// Each listener runs inside a SafeRunnable, so an exception from one is handled
        		// there and the remaining listeners are still notified.
        		Platform.run(new SafeRunnable(){
                    public void run() {
                    	l.selectionChanged(e);
                    }
                });
        	}
        }

        /* (non-Javadoc)
         * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
         */
        public void selectionChanged(SelectionChangedEvent event) {
            // Forwards each viewer change to the actions, which is how SelectionProviderAction
            // keeps their selection and enablement current.
            setSelection(event.getSelection());
        }
    }

}
