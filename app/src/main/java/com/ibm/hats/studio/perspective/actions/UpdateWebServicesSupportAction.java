/*
 * Opens the wizard for updating web service support on a selected Java class. introspectJavaFile
 * accepts only classes whose fully qualified name starts with "webserviceclasses." and collects
 * the class name, qualified name and project into the returned selection. openWizard shows
 * UpdateWebServicesSupportWizard in a dialog subclass that keeps a reference to its shell and
 * makes it 50 pixels taller than its constrained size.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.UpdateWebServicesSupportWizard;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;

public class UpdateWebServicesSupportAction extends CreateWebPagesAction implements StudioConstants {
	private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.UpdateWebServicesSupportAction"; //$NON-NLS-1$

	public UpdateWebServicesSupportAction() {

		super(HatsPlugin.getString("Update_web_services_action")); //$NON-NLS-1$
		setImageDescriptor(HatsPlugin.createImageDescriptor("images/webservices.gif")); //$NON-NLS-1$
	}

	protected void openWizard(IStructuredSelection sel) {
		UpdateWebServicesSupportWizard wizard = new UpdateWebServicesSupportWizard();
		IWorkbench wb = HatsPlugin.getPluginWorkbench();
		wizard.init(wb, sel);
		Shell sh = wb.getActiveWorkbenchWindow().getShell();
		HWizardDialog dialog = new HWizardDialog(sh, wizard) {
            // Captured in configureShell so constrainShellSize can resize it; JFace configures the
            // shell before constraining its size.
            Shell shell;
            protected void configureShell(Shell newShell) {
                super.configureShell(newShell);
                shell = newShell;
            }
            // If the bounds had to be pulled back onto the display, the constrained ones are used;
            // either way 50 pixels are added to the height, e.g. a 500-high shell that fits
            // becomes 550 high.
            protected void constrainShellSize() {
                Rectangle bounds = shell.getBounds();
                Rectangle newbounds = getConstrainedShellBounds(bounds);
                if (!bounds.equals(newbounds)){
                    newbounds.height +=50;
                    shell.setBounds(newbounds);
                } else {
                    bounds.height +=50;
                    shell.setBounds(bounds);                	
                }
            }
		};
		dialog.open();
	}
	
    @Override
    protected IStructuredSelection introspectJavaFile(IFile javaFile) {
        Vector v = new Vector(10);
        String beanName = StudioFunctions.getClassName(javaFile);
        String packageName = StudioFunctions.getFullyQualifiedClassName(javaFile);
        // authoritative source to see if a resource is a webservices class is the package name
        if (packageName.startsWith("webserviceclasses.")) { //$NON-NLS-1$
            v.add((Object)beanName);
            v.add((Object)packageName);
            v.add((Object)javaFile.getProject());
            return new StructuredSelection((Object)v);
        }
        return null;
    }


}
