/*
 * Exports the selected runtime features to a destination through CreateDeployableFeature, run as a
 * cancellable forked operation. The chosen option and destination are first stored in the plugin's
 * dialog settings under fixed keys.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.CreateDeployableFeature;
import com.ibm.hats.studio.wizards.pages.ExportHatsRuntimeFeatureWizardPage;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.pde.internal.ui.PDEPluginImages;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.update.internal.configurator.FeatureEntry;

public class ExportHatsRuntimeFeatureWizard extends Wizard implements IExportWizard{
	
	public final static String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";
	
	private ExportHatsRuntimeFeatureWizardPage page1;
	
	public ExportHatsRuntimeFeatureWizard(){
		setWindowTitle(HatsPlugin.getString("EXPORT_FEATURE_WIZARD_TITLE"));
		setDefaultPageImageDescriptor(PDEPluginImages.DESC_NEWFTRPRJ_WIZ);
		setNeedsProgressMonitor(true);
	}
	
	public void addPages(){
		page1 = new ExportHatsRuntimeFeatureWizardPage();
		addPage(page1);
	}
	
	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}
	public boolean performFinish(){
		
		try {
			HatsPlugin.getDefault().getDialogSettings().put(
					"DEPLOY_HATS_RUNTIME_FEATURE_OPTION", 
					page1.getOption());
			HatsPlugin.getDefault().getDialogSettings().put(
					"DEPLOY_HATS_RUNTIME_FEATURE_DESTINATION",
					page1.getDestination());
			
			// Page values are captured as finals before forking, since the runnable runs off the
			// UI thread.
			final FeatureEntry[] entries = page1.getFeatures();
			final String destination = page1.getDestination();
			final String option = page1.getOption();
			
			IRunnableWithProgress op = new IRunnableWithProgress(){
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					CreateDeployableFeature op = 
						new CreateDeployableFeature(entries, destination, option);
					op.run(monitor);
					// Turning cancellation into InterruptedException makes the container run
					// throw, so finish returns false and the wizard stays open.
					if (monitor.isCanceled()) {
						throw new InterruptedException();
					}
				}
			};
			getContainer().run(true, true, op);
			return true; // close wizard
		} catch (Exception e) {
			// Cancellation is silent while other errors are printed; both leave the wizard open.
			if(!(e instanceof InterruptedException)){
				e.printStackTrace();
			}
		}
		return false; // do not close wizard
	}
}
