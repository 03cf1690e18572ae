/*
 * Opens the wizard for updating a generated REST service class. introspectJavaFile accepts a Java
 * file only when its fully qualified name starts with "restfulserviceclasses.". It collects the
 * class name, qualified name and project in that order into the returned selection. openWizard
 * passes the selection unchanged to UpdateRESTfulServiceWizard and opens it in an HWizardDialog on
 * the active window's shell.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.UpdateRESTfulServiceWizard;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;

/**
 * 
 * Wizard launcher for creating/updating generated restful services
 *
 */
public class UpdateRestfulWrapperAction extends CreateWebPagesAction implements StudioConstants {

	private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	
	public UpdateRestfulWrapperAction() {
		super(HatsPlugin.getString("Update_restful_wrapper_action"));
		setImageDescriptor(HatsPlugin.createImageDescriptor("images/restfulService.gif"));
	}
	
    protected void openWizard(IStructuredSelection sel) {
        UpdateRESTfulServiceWizard wizard = new UpdateRESTfulServiceWizard();
               
        IWorkbench wb = HatsPlugin.getPluginWorkbench();
        // The wizard receives the selection exactly as given, with no checks here.
        wizard.init(wb, sel);
        Shell sh = wb.getActiveWorkbenchWindow().getShell();
        HWizardDialog dialog = new HWizardDialog(sh, wizard);
        dialog.open();
    }
    
    @Override
    protected IStructuredSelection introspectJavaFile(IFile javaFile) {
        Vector v = new Vector(10);
        String beanName = StudioFunctions.getClassName(javaFile);
        String packageName = StudioFunctions.getFullyQualifiedClassName(javaFile);
        // authoritative source to see if a resource is a restfulservices class is the package name
        if (packageName.startsWith("restfulserviceclasses.")) {
            v.add((Object)beanName);
            v.add((Object)packageName);
            v.add((Object)javaFile.getProject());
            return new StructuredSelection((Object)v);
        }
        return null;
    }
}
