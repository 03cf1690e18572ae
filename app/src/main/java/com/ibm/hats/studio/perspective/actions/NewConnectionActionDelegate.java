package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.views.HatsProjectView;
import com.ibm.hats.studio.views.ejb.EjbProjectView;
import com.ibm.hats.studio.views.nodes.ProjectNode;
import com.ibm.hats.studio.views.nodes.ResourceNode;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * Action delegate that opens the new host connection wizard.
 * 
 */
public class NewConnectionActionDelegate implements IWorkbenchWindowActionDelegate {
	
	private static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";
	
	private IWorkbenchWindow window;
	private ISelection selection;

	public void dispose() {
	}
	
	/**
	 * @param window
	 */
	public void init(IWorkbenchWindow window) {
		this.window = window;
	}
	
	/**
	 * Does nothing before init has supplied a window.
	 */
	public void run(IAction action) {
		if (window == null)
			return;
		
		Shell shell = window.getShell();
		IProject project = getProject();
		HOpenNewConnectionWizardAction act = new HOpenNewConnectionWizardAction(shell);
		act.run(project);
	}
	
	/**
	 * Picks a project in falling priority: the project view, then the EJB view, then the current
	 * selection, then the active editor, then the first HATS project. Returns null if none
	 * applies.
	 */
	public IProject getProject() {
		IProject project = null;
		
		// Use the Web View if it is open and either has focus or the EJB View is not open
		IViewPart webView = window.getActivePage().findView("com.ibm.hats.studio.views.HatsProjectView"); //$NON-NLS-1$
		IViewPart ejbView = window.getActivePage().findView("com.ibm.hats.studio.views.ejb.EjbProjectView"); //$NON-NLS-1$
		
		// The project view wins when it has focus or the EJB view is closed; an open EJB view
		// takes over only while the project view lacks focus.
		if (webView != null && (ejbView == null || webView.getViewSite().getShell().isFocusControl())) {
			Object obj = ((HatsProjectView)webView).getSelectedItem();
			// The selected item is cast to a resource node; any other kind of item would fail the
			// cast.
			if (obj != null) 
				project = ((ResourceNode)obj).getResource().getProject();
		}
		
		// Otherwise use the EJB View if it is open
		if (project == null && ejbView != null) {
			Object obj = ((EjbProjectView)ejbView).getSelectedItem();
			if (obj != null) 
				project = ((ResourceNode)obj).getResource().getProject();
		}
		
		// Try to get the project out of the current selection
		if (project == null) {
			project = StudioFunctions.getProjectFromCurrentSelection(selection, true);
			
			if (project != null)
				return project;
		}
		
		// Try to get the project out of the active editor
		if (project == null) {
			project = StudioFunctions.getProjectFromActiveEditor(window, true);
			if (project != null)
				return project;
		}
		
		// Try to get the first hats project
		if (project == null) {
			// Fallback when nothing is selected: the first entry of the HATS project list, if any.
			Vector v = StudioFunctions.getAllHProjects();
			if (v != null && v.size() > 0) {
				ProjectNode node = (ProjectNode)v.get(0);
				project = node.getProject();
			}
		}
		
		return project;
	}

	/**
	 * Enabled only while at least one HATS project exists, whatever the selection.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		this.selection = selection;
		action.setEnabled(StudioFunctions.hasAnyHatsProject());
	}
	
}
