/*
 * Action that opens the convert-to-portlet wizard for a selected project. updateSelection decides
 * enablement and stores the project that run later passes to the wizard, so run depends on a prior
 * selection update. Only HATS project nodes or plain projects qualify, and only when the portal
 * toolkit is available.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.views.ProjectTreeView;
import com.ibm.hats.studio.views.nodes.HatsProjectNode;
import com.ibm.hats.studio.wizards.ConvertToPortletWizard;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.wtp.J2eeUtils;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.SelectionListenerAction;

public class ConvertToPortletAction extends SelectionListenerAction {

	private static final String Copyright = 
		"© Copyright IBM Corp. 2007, 2013.";

	private IProject project; 
	
	public ConvertToPortletAction() {
		super(HatsPlugin.getString("Generate_portlet"));
	}

	protected boolean updateSelection(IStructuredSelection s) {
		if (!super.updateSelection(s)) return false;
		
		if (!StudioFunctions.isPortalToolkitAvailable())
			return false;
				
		// Cleared on every check so a project from an earlier selection does not leak into run.
		project = null;
		
		// Only the first selected element is considered.
		Object element = s.getFirstElement();
		if (element instanceof HatsProjectNode){
			project = ((HatsProjectNode)element).getResource().getProject();
		}
		else if (element instanceof IProject){
			project = (IProject)element;
		}
		
		// Projects with the "rad.dojo" facet are never offered for conversion.
		if (project != null && J2eeUtils.hasFacet(project, "rad.dojo")){
			return false;
		}
		
		// Enabled only for a resolved project that is neither a HATS plugin project nor already a
		// portlet project.
		return (project != null && 
				!StudioFunctions.isHatsPluginProject(project) && 
				!StudioFunctions.isPortletProject(project)
				);
	}	
	
	public void run() {
		// The shell comes from the active project view if there is one, otherwise from the active
		// workbench window, and the wizard is skipped if neither exists.
		Shell shell = null;
		ProjectTreeView view = HatsPlugin.getActiveProjectView();
		if (view != null){
			shell = view.getShell();
		}
		if (shell == null){
			shell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
		}
		if (shell == null) return;
		

		ConvertToPortletWizard wiz = new ConvertToPortletWizard();
		wiz.setHatsProject(project);
		HWizardDialog dialog = new HWizardDialog(shell, wiz);
		// The dialog is created before it is opened.
		dialog.create();
		dialog.open();
	}	

}
