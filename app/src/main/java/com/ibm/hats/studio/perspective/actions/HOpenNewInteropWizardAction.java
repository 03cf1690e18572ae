/*
 * Launches the wizard that links a project with another project through InteropPlugin.
 * updateSelection enables the action only when the first selected tree node belongs to a project
 * that passes StudioFunctions.isHatsProject and is neither a plugin nor a portlet project. That
 * project's default host connection must also have session type "2". When no project is given,
 * run(IProject) applies the same test to the project view selection. It then asks InteropPlugin
 * for linkable projects and, on success, caches both project arrays. openWizard passes the arrays
 * and the chosen project to NewInteropProjectWizard and reports failures by printing them instead
 * of throwing.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.views.HatsProjectView;
import com.ibm.hats.studio.views.nodes.ITreeNode;
import com.ibm.hats.studio.views.nodes.ProjectNode;
import com.ibm.hats.studio.views.nodes.ResourceNode;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.wdht.interop.InteropPlugin;
import com.ibm.wdht.interop.ProjectInfo;
import com.ibm.wdht.interop.ui.NewInteropProjectWizard;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * This class contains the action for launching the wizard that creates a linked HATS/WF interoperability project.
 *
 */
public class HOpenNewInteropWizardAction extends SelectionListenerAction {
	public final static String Copyright = "\u00a9 Copyright Example Software Ltd. 2007, 2013.";
	public final static String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.HOpenNewInteropWizardAction";

	private Shell shell;
	private IStructuredSelection structuredSelection;
	/**
	 * Refreshed from InteropPlugin on each successful run and read by openWizard, so they hold the
	 * result of the latest search.
	 */
	private ProjectInfo[] hatsProjects = null, wfProjects = null;

	public HOpenNewInteropWizardAction() {
		super(HatsPlugin.getString("Create_linked_HATS_WF_project"));
		setImageDescriptor(HatsPlugin.getDefault().getImageRegistry().getDescriptor("images/linkedProjectWiz.gif"));
		this.shell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
	}

	public HOpenNewInteropWizardAction(Shell shell) {
		super(HatsPlugin.getString("Create_linked_HATS_WF_project"));
		setImageDescriptor(HatsPlugin.getDefault().getImageRegistry().getDescriptor("images/linkedProjectWiz.gif"));
		this.shell = shell;
	}

	public void run() {
		run(null);
	}

	public void run(IProject hatsProject) {
		// Used when no shell was given; with no active window either, run returns before any
		// lookup.
		if (shell == null) {
			shell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
			if (shell == null) return;
		}
		// Find hats project
		if(hatsProject == null) {
			// Try to find it in the currently selected project view
			HatsProjectView projView = HatsPlugin.getHatsProjectView();
			// Stays null when neither source yields an item, so hatsProject remains null and the
			// wizard opens without a preselected project.
			Object item = null;
			if(projView != null) {
				item = projView.getSelectedItem();
			} else {
				// try to find the first HATS web project
				Vector v = StudioFunctions.getAllHatsWebProjectNodes();
				if(v != null && v.size() > 0) {
					item = ((ProjectNode)v.get(0)).getProject();
				}
			}
			
			if (item != null && item instanceof ResourceNode) {
				IProject testProject = ((ResourceNode)item).getResource().getProject();
				// Same eligibility test as in updateSelection; a project that fails any part is
				// ignored.
				if(testProject != null && StudioFunctions.isHatsProject(testProject) && !StudioFunctions.isHatsPluginProject(testProject) && !StudioFunctions.isPortletProject(testProject)) {
					Application app = HatsPlugin.getDefault().getResourceLoader().getApplication(testProject.getName(),false,false);
					String connName = app.getDefaultHostConnectionName();
					// The cast assumes the default connection is a HodPoolSpec; any other type
					// throws ClassCastException.
					HodPoolSpec conn = (HodPoolSpec)HatsPlugin.getDefault().getResourceLoader().getConnection(testProject.getName(),connName);
					String sessionType = conn.getSessionType();
					// The constant comes first, so a null session type simply counts as no match.
					if("2".equals(sessionType))
						hatsProject = testProject;	
				}		
			}
		}
			
		// When the search fails, no wizard opens and the cached arrays keep the values from the
		// previous run.
		boolean success = InteropPlugin.findProjectsToLink();
		if(success) {
			hatsProjects = InteropPlugin.getHatsProjects();
			wfProjects = InteropPlugin.getWFProjects();
			openWizard(hatsProject);
		}
	}

	private void openWizard(final IProject project) {
		try {
			NewInteropProjectWizard wizard = new NewInteropProjectWizard(hatsProjects, wfProjects, project);
			IWorkbench wb = HatsPlugin.getPluginWorkbench();
			wizard.init(wb, structuredSelection);
			HWizardDialog dialog = new HWizardDialog(shell, wizard);
			dialog.open();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected boolean updateSelection(IStructuredSelection s) {
		if (!super.updateSelection(s)) return false;
		Object element = s.getFirstElement();
		// if user selected a project, make sure it's a hats project
		if(element != null && element instanceof ITreeNode) {
			// Stored before the checks, so it is kept even when the action ends up disabled.
			structuredSelection = new StructuredSelection(element);
			IProject project = ((ITreeNode)element).getProjectNode().getProject();
			if(StudioFunctions.isHatsProject(project) && !StudioFunctions.isHatsPluginProject(project) && !StudioFunctions.isPortletProject(project)) {
				Application app = HatsPlugin.getDefault().getResourceLoader().getApplication(project.getName(),false,false);
				String connName = app.getDefaultHostConnectionName();
				HodPoolSpec conn = (HodPoolSpec)HatsPlugin.getDefault().getResourceLoader().getConnection(project.getName(),connName);
				String sessionType = conn.getSessionType();
				if("2".equals(sessionType))
					return true;				
			}			
		}
		// Null elements, objects that are not tree nodes and projects that fail any check all
		// disable the action.
		return false;
	}

	public void setParentShell(Shell shell) {
		this.shell = shell;
	}
}
