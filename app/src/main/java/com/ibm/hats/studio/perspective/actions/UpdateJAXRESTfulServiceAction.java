/*
 * Opens the wizard for updating a JAX-RS REST service from a selected Java class.
 * introspectJavaFile, for a class that StudioFunctions reports as a JAX-RS resource, collects the
 * class name, fully qualified name and project in that order. openWizard reads its selection with
 * the same three-item layout, loads a HatsJAXRSModel through a project class loader and hands it
 * to the wizard. updateSelection enables the action only for projects whose runtime version string
 * compares at or above "6.1".
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.HatsJAXRSModel;
import com.ibm.hats.studio.views.nodes.ResourceNode;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.UpdateJAXRESTfulServiceWizard;
import com.ibm.hats.wtp.J2eeUtils;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;

/**
 * 
 * Wizard launcher for creating/updating generated restful services that used JAX-RS api
 *
 */
public class UpdateJAXRESTfulServiceAction extends CreateWebPagesAction implements StudioConstants {

	private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	
	/**
	 * Lowest runtime version string for which updateSelection enables the action.
	 */
	private static final String WAS_JAXRS_SUPPORT_VERSION = "6.1";
	
	public UpdateJAXRESTfulServiceAction() {
		super(HatsPlugin.getString("Update_jax_restful_wrapper_action"));
		setImageDescriptor(HatsPlugin.createImageDescriptor("images/restfulService.gif"));
	}
	
    protected void openWizard(IStructuredSelection sel) {
        // Read by position: index 0 is the class name, 1 the fully qualified name, 2 the project.
        List data = sel.toList();
        String resourceName = (String)data.get(0);
        // Cuts the last segment, e.g. "a.b.Res" gives package "a.b".
        String packageName = extractPackageName((String)data.get(1));
        IProject project = (IProject)data.get(2);
        HatsJAXRSModel model = null;
        try {
            // Both Errors and Exceptions from model loading are caught and printed, leaving model
            // null.
            model = HatsJAXRSModel.getModel(StudioFunctions.createProjectClassLoader(project, this.getClass().getClassLoader()), resourceName, packageName);
        }
        catch (Error error) {
            System.out.println(error);
        }
        catch (Exception e) {
            System.out.println(e);
        }
        // A load failure or a null result ends here with an error dialog instead of the wizard.
        if (model == null) {
            MessageDialog.openError(null, HatsPlugin.getString("USERPROFILE_DIALOG_ERROR"), HatsPlugin.getString("Update_jax_restful_service_wizard_resource_error"));
            return;
        }
        UpdateJAXRESTfulServiceWizard wizard = new UpdateJAXRESTfulServiceWizard();
               
        IWorkbench wb = HatsPlugin.getPluginWorkbench();
        // The wizard receives the original selection as well as the loaded model.
        wizard.init(wb, sel, model);
        Shell sh = wb.getActiveWorkbenchWindow().getShell();
        HWizardDialog dialog = new HWizardDialog(sh, wizard);
        dialog.open();
    }
    
    protected boolean updateSelection(IStructuredSelection s) {
        if (!super.updateSelection(s)) return false;
        Object element = s.getFirstElement();
        IProject project = null;
        // Only a ResourceNode supplies a project; any other element disables the action.
        if (element instanceof ResourceNode) project = ((ResourceNode)element).getResource().getProject();
        if (project != null) {
        	String version = J2eeUtils.getRuntimeVersion(J2eeUtils.getRuntime(project));
        	// String.compareTo compares character by character, e.g. "7.0" enables the action and
        	// "6.0" disables it.
        	return version.compareTo(WAS_JAXRS_SUPPORT_VERSION)>=0?true:false;
        }
        else
        	return false;
    }
    
    @Override
    protected IStructuredSelection introspectJavaFile(IFile javaFile) {
        Vector v = new Vector(10);
        String beanName = StudioFunctions.getClassName(javaFile);
        String packageName = StudioFunctions.getFullyQualifiedClassName(javaFile);
        // Only classes reported as JAX-RS resources yield a selection; otherwise the method
        // returns null.
        if (StudioFunctions.isJAXRSResourceClass(javaFile.getProject(), packageName)) {
            v.add((Object)beanName);
            v.add((Object)packageName);
            v.add((Object)javaFile.getProject());
            return new StructuredSelection((Object)v);
        }
        return null;
    }
    
    private String extractPackageName(String name) {
        String packageSeparator = "."; //$NON-NLS-1$
        // A name with no dot, or with only a leading dot, is returned unchanged.
        if (name.lastIndexOf(packageSeparator) > 0) {
            return name.substring(0, name.lastIndexOf(packageSeparator));
        }
        return name;
    }	
}
