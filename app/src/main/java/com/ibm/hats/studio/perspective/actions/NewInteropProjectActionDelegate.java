/*
 * Opens the new interoperability wizard and preselects a project when it can. The workbench
 * supplies the window through init, then calls selectionChanged, which stores the selection and
 * enables the action only when StudioFunctions.isInteropAvailable returns true. run picks a parent
 * shell and checks availability again. If the project view has keyboard focus, run takes the
 * project of that view's selected item before calling the wizard action with it.
 * getProjectFromCurrentSelection derives a project from the stored selection or, for an empty
 * selection, from the project view.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.views.HatsProjectView;
import com.ibm.hats.studio.views.nodes.ResourceNode;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PlatformUI;

/**
 * Action delegate that opens the new interoperability wizard.
 * 
 */

public class NewInteropProjectActionDelegate implements IWorkbenchWindowActionDelegate {

    private static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";
    public static final String CLASS_NAME =
        "com.ibm.hats.studio.perspective.actions.NewInteropProjectActionDelegate"; //$NON-NLS-1$
    /**
     * Null until init is called; run then falls back to the display's active shell.
     */
    private IWorkbenchWindow window;
    private ISelection selection;
    /**
     * Assigned only in run, and only while the project view has focus; it is passed to the wizard
     * action as it stands, possibly null.
     */
    private IProject project;

    public void dispose() {
        // no-op
    }

    public void init(IWorkbenchWindow window) {
        this.window = window;
    }

    public void run(IAction action) {
        Shell shell;
        if (window == null)
        	shell = Display.getDefault().getActiveShell();
        else
        	shell = window.getShell();

        // Without the interop libraries the run returns without opening anything and without a
        // message to the user.
        if (!StudioFunctions.isInteropAvailable()) {
        	return;
        }

        // We have the interop libs
        HOpenNewInteropWizardAction act = new HOpenNewInteropWizardAction(shell);

        // If the project view has focus, use the project of its selected item
        if (window != null) {
	        // The view is looked up in the currently active workbench window and not in the stored
	        // window; findView returns null when the view is not open.
	        IViewPart webView =
	            PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView(
	                "com.ibm.hats.studio.views.HatsProjectView");//$NON-NLS-1$
	        // The view's selection is used only while its shell holds focus.
	        if (webView != null && webView.getViewSite().getShell().isFocusControl()) {
	            Object obj = ((HatsProjectView) webView).getSelectedItem();
	            // The cast requires the selected item to be a ResourceNode; the project is the one
	            // that owns that node's resource.
	            if (obj != null) project = ((ResourceNode) obj).getResource().getProject();
	        }
        }

        act.run(project);
    }

    public void selectionChanged(IAction action, ISelection selection) {
        boolean enabled = false;

        this.selection = selection;
        // The action is disabled whenever the interop libraries are unavailable, whatever the
        // selection.
        if (StudioFunctions.isInteropAvailable()) {
            enabled = true;
        }

        // When action is null, only the selection is stored.
        if (action != null) {
            action.setEnabled(enabled);
        }
    }

    private IProject getProjectFromCurrentSelection() {
        IProject project = null;

        // Only a StructuredSelection yields a project; any other selection type, or null, gives
        // null.
        if (selection != null && selection instanceof StructuredSelection) {
            StructuredSelection sel = (StructuredSelection) selection;
            // An empty selection falls back to the project view's selected item, which counts only
            // if it is a ResourceNode.
            if (sel.size() == 0) {
                // If there's no selected item, use the project view's selected item
                HatsProjectView projView = HatsPlugin.getHatsProjectView();
                Object element = projView.getSelectedItem();
                if (element != null && element instanceof ResourceNode) {
                    ResourceNode resourceNode = (ResourceNode) element;
                    project = resourceNode.getResource().getProject();
                }
            } else {
                // If there's a selection, check the first element of the
                // selection
                Object obj = sel.getFirstElement();
                // Only the first element counts: a ResourceNode or a plain IResource gives its
                // project, and anything else gives null.
                if (obj instanceof ResourceNode) {
                    ResourceNode resourceNode = (ResourceNode) obj;
                    project = resourceNode.getResource().getProject();
                } else if (obj instanceof IResource) {
                    IResource resource = (IResource) obj;
                    project = resource.getProject();
                }
            }
        }

        return project;
    }
}
