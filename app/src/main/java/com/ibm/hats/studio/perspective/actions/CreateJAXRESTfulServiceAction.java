/*
 * Workbench action that opens the JAX-RS RESTful service wizard. It is enabled only when the
 * parent action accepts the selection and the first selected ResourceNode's project runs on a
 * runtime whose version string is at least "6.1".
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.views.nodes.ResourceNode;
import com.ibm.hats.studio.wizards.CreateJAXRESTfulServiceWizard;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.wtp.J2eeUtils;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;

/**
 * Action that opens the wizard to create a JAX-RS RESTful service
 */

public class CreateJAXRESTfulServiceAction extends CreateWebPagesAction implements StudioConstants {

	private static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";

	/**
	 * The lowest runtime version string that updateSelection accepts.
	 */
	private static final String WAS_JAXRS_SUPPORT_VERSION = "6.1";
	
	public CreateJAXRESTfulServiceAction() {
		super(HatsPlugin.getString("Create_jax_restful_service_action")); //$NON-NLS-1$
		setImageDescriptor(HatsPlugin.createImageDescriptor("images/restfulService.gif")); //$NON-NLS-1$		
	}

	/**
	 * Initialises the wizard with the current workbench and selection and opens it in the active
	 * window's shell.
	 */
	protected void openWizard(IStructuredSelection sel) { 
		CreateJAXRESTfulServiceWizard wizard = new CreateJAXRESTfulServiceWizard(); 
		IWorkbench wb = HatsPlugin.getPluginWorkbench();
		wizard.init(wb,sel); 
		Shell sh = wb.getActiveWorkbenchWindow().getShell();  
		HWizardDialog dialog = new HWizardDialog(sh, wizard); 
		dialog.open(); 
	} 

  protected boolean updateSelection(IStructuredSelection s) {
	  if (!super.updateSelection(s)) {
	  	return false;
	  }

	  // Only support WAS v6.1 and above
	  Object element = s.getFirstElement();
	  IProject project = null;
	  if (element instanceof ResourceNode) {
	  	project = ((ResourceNode)element).getResource().getProject();
	  }
	  if (project != null) {
		  String version = J2eeUtils.getRuntimeVersion(J2eeUtils.getRuntime(project));

		  // Compares version strings character by character, e.g. "7.0" and "6.1.1" pass while
		  // "6.0" fails.
		  return (version.compareTo(WAS_JAXRS_SUPPORT_VERSION) >= 0 ? true : false);
	  }
	  else {
		  return false;
	  }	  
  }
}
