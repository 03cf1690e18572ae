/*
 * Adds the action that opens the Struts page wizard for a selected integration object. Enablement
 * first requires the base class's integration-object test and then rejects JSR portlet projects.
 * Unlike the JSF action, ordinary portlet projects stay allowed.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.views.nodes.ResourceNode;
import com.ibm.hats.studio.wizards.CreateStrutsPagesWizard;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.wtp.J2eeUtils;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;

/**
 * The Create Struts pages action. Create Struts Pages launches the Generate
 * Struts Pages Wizard.
 * 
 */
public class CreateStrutsModelAction extends CreateWebPagesAction {
	private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.CreateStrutsModelAction";

	public CreateStrutsModelAction() {
		super(HatsPlugin.getString("Create_struts_pages_action")); //$NON-NLS-1$
		setImageDescriptor(HatsPlugin
				.createImageDescriptor("images/model2pg.gif")); //$NON-NLS-1$

	}

	protected void openWizard(IStructuredSelection sel) {
		CreateStrutsPagesWizard wizard = new CreateStrutsPagesWizard();

		IWorkbench wb = HatsPlugin.getPluginWorkbench();
		// The wizard receives the list from introspectJavaFile, where index 6 holds the version,
		// but this action applies no version check before opening.
		wizard.init(wb, sel);
		Shell sh = wb.getActiveWorkbenchWindow().getShell();
		HWizardDialog dialog = new HWizardDialog(sh, wizard);
		dialog.open();
	}
	
	/* Enablement:
	 * Project must not be a JSR portlet project.
	 */
	protected boolean updateSelection(IStructuredSelection s) {
		// Running the base test first also stores the selected Java file that run later
		// introspects.
		if (!super.updateSelection(s)) {
		 return false;
		}
		Object element = s.getFirstElement();
		IProject project = null;
		if(element instanceof ResourceNode) {
			project = ((ResourceNode) element).getResource().getProject();
		}
		// A first element that is not a ResourceNode leaves the project null, so the action is
		// disabled.
		if (project != null) {
			boolean jsrPortletProject = J2eeUtils.isJsrPortletProject(project);
			return !jsrPortletProject;
		}
		return false;
	}
}
