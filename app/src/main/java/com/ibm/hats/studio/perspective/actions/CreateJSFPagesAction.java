/*
 * Adds the action that opens the JSF page wizard for a selected integration object, but only
 * outside portlet projects. The base class's introspection builds the selection list. openWizard
 * reads the version stored at index 6 and answers versions below 6 with an error dialog instead of
 * the wizard. updateSelection narrows the base enablement test by project type.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.views.nodes.ResourceNode;
import com.ibm.hats.studio.wizards.CreateJSFPagesWizard;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.wtp.J2eeUtils;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;

/**
 * The Create JSF pages action. Create JSF Pages launches the Generate JSF -
 * JSP Pages Wizard.
 * 
 */
public class CreateJSFPagesAction extends CreateWebPagesAction {
	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.CreateJSFPagesAction";
	private Shell shell;

	public CreateJSFPagesAction() {
		super(HatsPlugin.getString("Create_JSF_pages_action")); //$NON-NLS-1$
		setImageDescriptor(HatsPlugin
				.createImageDescriptor("images/jsfpg.gif")); //$NON-NLS-1$

	}
	
    protected void openWizard(IStructuredSelection sel) {
        IWorkbench wb = HatsPlugin.getPluginWorkbench();
        Shell sh = wb.getActiveWorkbenchWindow().getShell();

        // Index 6 is the Float that introspectJavaFile adds after the two property lists, bean
        // name, package name, pool name and project, so a version of 5.0 leads to the error dialog
        // and 6.0 to the wizard.
        float ioVersion = ((Float) sel.toList().get(6)).floatValue();
        // When no shell is available, the version test is skipped and the wizard branch runs.
        if (sh != null && (ioVersion < 6)) {
            String[] buttons = {HatsPlugin.getString("OK_button")}; //$NON-NLS-1$

            MessageDialog errorDialog = new MessageDialog(sh,
                    HatsPlugin.getString("JSF_IO_ERROR"), null, //$NON-NLS-1$
                    HatsPlugin.getString("Create_JSF_IO_version_error"), //$NON-NLS-1$
                    MessageDialog.ERROR, buttons, 1);
            errorDialog.open();
        } else {
            CreateJSFPagesWizard wizard = new CreateJSFPagesWizard();
            wizard.init(wb, sel);

            HWizardDialog dialog = new HWizardDialog(sh, wizard);
            dialog.open();
        }
    }
    
	/* Enablement:
	 * Project must not be a portlet project or a JSR portlet project.
	 */
	protected boolean updateSelection(IStructuredSelection s) {
		// Calling the base test first also stores the selected Java file that run later
		// introspects.
		if (!super.updateSelection(s)) {
		 return false;
		}
		Object element = s.getFirstElement();
		IProject project = null;
		// Only ResourceNode elements yield a project; anything else leaves it null, so the action
		// is disabled.
		if(element instanceof ResourceNode) {
			project = ((ResourceNode) element).getResource().getProject();
		}
		if (project != null) {
			boolean portletProject = StudioFunctions.isPortletProject(project);
			boolean jsrPortletProject = J2eeUtils.isJsrPortletProject(project);
			return !portletProject && !jsrPortletProject;
		}
		return false;
	}

}
