/*
 * Edits an existing JAX-RS resource. init takes the resource name and project from the selection
 * list, keeps the passed model as the original, and sets the bidi flag from the code page of the
 * host connection used by the model's first method. Two pages collect the class settings and the
 * method definitions. The definition page is initialised as the wizard moves onto it.
 * performFinish builds a fresh model from the page values plus the original package name, then
 * generates the service files in a forked, cancellable workspace operation.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HostAccess.AdvancedIOGen.AdvancedJAXRSRESTfulGen;
import com.ibm.hats.studio.HostAccess.beangen.Planter;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.melvoVio.HpIOInfo;
import com.ibm.hats.studio.misc.HatsJAXRSMethod;
import com.ibm.hats.studio.misc.HatsJAXRSModel;
import com.ibm.hats.studio.wizards.pages.UpdateJAXRESTfulServiceClassPage;
import com.ibm.hats.studio.wizards.pages.UpdateJAXRESTfulServiceDefinitionPage;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class UpdateJAXRESTfulServiceWizard extends HWizard implements IImportWizard, StudioConstants{

	public static final String Copyright = "\u00a9 Copyright Example Software Co. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.CreateJAXRESTfulServiceWizard";
	public static final String IMG_NEWRESTSVC_WIZARD = "images/restfulService_wiz.gif";

	private UpdateJAXRESTfulServiceClassPage page1;
	private UpdateJAXRESTfulServiceDefinitionPage page2;
	
	/**
	 * Set only by init, and performFinish reads its package name, so init must run before the
	 * wizard finishes.
	 */
	private HatsJAXRSModel originalModel;  //The model holding the old data
	
	private boolean modelChanged = false;

	IProject project;
	String resourceName;
	String packageName;

	/**
	 * This wizard is used to update jax restful services for Host Access.
	 */

	public UpdateJAXRESTfulServiceWizard() {
		super();
		setWindowTitle(HatsPlugin.getString("Update_jax_restful_service_wizard_title"));
		setDefaultPageImageDescriptor(HatsPlugin.createImageDescriptor(IMG_NEWRESTSVC_WIZARD));
		setNeedsProgressMonitor(true);
	}

	/**
	 * This three-argument form fills the wizard's state. The selection list must hold the resource
	 * name at index 0 and the IProject at index 2, and a null selection leaves every field unset.
	 * The package name comes from the model, not the selection.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection, HatsJAXRSModel model) {
		if (selection == null) { return; }
		List data = selection.toList();
		resourceName = (String) data.get(0);
		packageName = model.getPackageName();
		project = (IProject) data.get(2);
		originalModel = model;
		
		this.isBidi = false;
		String connName;
		try {
			// Any failure here, such as a model with no methods, is caught below and falls back to
			// an empty connection name.
			HatsJAXRSMethod method = (HatsJAXRSMethod)model.getMethods().get(0);
			String ioName = method.getIOName();
			HpIOInfo ioinfo = new HpIOInfo("MelvoVio." + ioName, project, true);
			connName = ioinfo.getPoolName();
		} catch (Exception e) {			
			connName = "";
		}
		ResourceLoader resLoader = HatsPlugin.getDefault().getResourceLoader();
		if (resLoader != null) {
			// A null or empty pool name falls back to the application's default host connection,
			// so the bidi check still has a connection to look up.
			if (connName == null || connName.length()==0) {
				connName = resLoader.getApplication(project.getName()).getDefaultHostConnectionName();
			}
			HodPoolSpec aConnection = (HodPoolSpec) resLoader.getConnection(project.getName(), connName);
			if (aConnection != null) {
				String codePage = aConnection.getCodePage();
				// isBidi stays false when there is no resource loader or no matching connection.
				this.isBidi = CodePage.isBIDICodePage(codePage);
			}
		}
	}

	/**
	 * Set up the wizard pages
	 */
	@Override
	public void addPages() {
		page1 = new UpdateJAXRESTfulServiceClassPage();
		addPage(page1);
		page2 = new UpdateJAXRESTfulServiceDefinitionPage();
		addPage(page2);
	}

	@Override
	public IWizardPage getPreviousPage(IWizardPage page) {
		return super.getPreviousPage(page);
	}

	@Override
	public IWizardPage getNextPage(IWizardPage page) {
		IWizardPage nextPage = super.getNextPage(page);
		// The definition page is reinitialised each time the wizard moves onto it, unless it
		// reports an existing custom method; in that case its current contents are left alone.
		if (nextPage == page2 && !page2.isCustomMethodExisting()) {
			page2.initPage();
		}
		return nextPage;
	}

	/**
	 * Collects info from the wizard and creates the necessary files
	 * @return true if all went well
	 */
	@Override
	public boolean performFinish() {
		final boolean overwrite = page1.isOverwrite();
		
		getShell().getParent().getShell();
		final HatsJAXRSModel model = new HatsJAXRSModel(); //Reflect the changes and create new model
		// The package name always comes from the original model; the resource name, URI suffix and
		// methods come from the pages.
		model.setPackageName(originalModel.getPackageName());
		model.setResourceName(page1.getResourceClassName());
		model.setURISuffix(page2.getURISuffix());
		model.setMethods(page2.getMethods());
		try {
			// Runs forked and cancellable; generation failures are reported and keep the wizard open,
			// other failures are only printed and the wizard still closes, returning true.
			getContainer().run(true, true, new WorkspaceModifyOperation() {
				public void execute(IProgressMonitor monitor) {
					// Of the 100 units begun here, 30 go to file generation and monitor.done
					// completes the rest.
					monitor.beginTask(HatsPlugin.getString("Creating_restfulservices_files"), 100);

					createJAXRSServicesFiles(project, model, overwrite, new SubProgressMonitor(monitor, 30));

					monitor.done();
				}
			});
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			Throwable cause = e.getCause() != null ? e.getCause() : e;
			MessageDialog.openError(getShell(), getWindowTitle(), cause.getMessage() != null ? cause.getMessage() : cause.toString());
			return false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Uses a Planter whose overwrite-all flag comes from the class page. Exceptions are wrapped in
	 * a RuntimeException because the overriding execute declares no checked exceptions, so a
	 * failure leaves the workspace operation and reaches performFinish's handlers.
	 */
	private void createJAXRSServicesFiles(IProject project, HatsJAXRSModel model, boolean overwrite, IProgressMonitor monitor) {
		Planter planter = new Planter(getShell());
		planter.setOverwriteAll(overwrite);
		
		AdvancedJAXRSRESTfulGen advancedGen = null;
		try {
			advancedGen = new AdvancedJAXRSRESTfulGen(getShell(), planter);
			advancedGen.process(model, project, new SubProgressMonitor(monitor, 1), null);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	public String getPackageName() {
		return packageName;
	}

	public IProject getProject() {
		return project;
	}

	public HatsJAXRSModel getOriginalModel() {
		return originalModel;
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setProject(IProject project) {
		this.project = project;
	}
	
	public boolean isCustomMethodExisting() {
		 return page2.isCustomMethodExisting();
	}
	
	public boolean isModelChanged() {
		return modelChanged;
	}
	
	public void setModelChanged(boolean modelChanged){
		this.modelChanged = modelChanged;
	}

	/**
	 * Set by init from the connection's code page. isChangeBidi, like modelChanged, is only stored
	 * and read through the accessors here.
	 */
	private boolean isBidi = false;
	private boolean isChangeBidi = false;
	public boolean isBidi() {
		return isBidi;
	}
	public boolean isChangeBidi() {
		return isChangeBidi;
	}
	public void setChangeBidi(boolean isChangeBidi) {
		this.isChangeBidi = isChangeBidi;
	}
}
