/*
 * Edits one service entry in a project's RESTful service mapping file and regenerates its classes.
 * init takes the service class name, package and project from the selection list, parses the
 * mapping file into a RestMappingHandler, and looks up the service with that name, remembering its
 * index. The class page supplies the IO, URI suffix, HTTP method and description, and the
 * properties page supplies the input and output properties. In one forked workspace operation,
 * performFinish generates the files, adds or edits the mapping entry, writes the mapping document
 * back, adds the web2featurepack facet when it is missing, and may schedule a class loader tip.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.common.RestMappingHandler;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HostAccess.AdvancedIOGen.AdvancedRESTfulGen;
import com.ibm.hats.studio.HostAccess.beangen.Planter;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.TipDialog;
import com.ibm.hats.studio.wizards.pages.UpdateRESTfulChoosePropertiesPage;
import com.ibm.hats.studio.wizards.pages.UpdateRESTfulServiceClassPage;
import com.ibm.hats.wtp.J2eeUtils;

import java.io.InputStream;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.w3c.dom.Document;

public class UpdateRESTfulServiceWizard extends HWizard implements IImportWizard, StudioConstants {

	public static final String Copyright = "\u00a9 Copyright Example Software Co. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.UpdateRESTfulServiceWizard";
	public static final String IMG_NEWRESTSVC_WIZARD = "images/restfulService_wiz.gif";

	private UpdateRESTfulServiceClassPage page1;
	private UpdateRESTfulChoosePropertiesPage page2;

	IProject project;
	String beanName;
	String packageName;
	/**
	 * Cleared when init cannot parse the mapping file, and read through isValidateHandler.
	 */
	boolean validateHandler = true;
	
	String restfulServicesClassName;
	RestMappingHandler.Service restfulService;
	/**
	 * Only meaningful when restfulService is set; performFinish passes it to editServiceNode as
	 * the entry's position.
	 */
	int restfulServiceIndex;
	RestMappingHandler restMappingHandler;


	/**
	 * This wizard is used to update RESTful services for Host Access.
	 */

	public UpdateRESTfulServiceWizard() {
		super();
		setWindowTitle(HatsPlugin.getString("Update_restful_wrapper_action"));
		setDefaultPageImageDescriptor(HatsPlugin.createImageDescriptor(IMG_NEWRESTSVC_WIZARD));
		setNeedsProgressMonitor(true);
	}

	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// The selection list must hold the class name at index 0, the package name at index 1 and
		// the IProject at index 2.
		if (selection == null) { return; }
		List data = selection.toList();
		restfulServicesClassName = (String) data.get(0);
		packageName = (String) data.get(1);
		project = (IProject) data.get(2);
		
		//Load the service mapping file and find the selected service
		IFile file = StudioFunctions.getRESTfulServiceMappingFile(getProject());
		// With no mapping file the handler stays null, so performFinish starts an empty handler
		// and adds the service as a new entry.
		if(!file.exists()){return;}
	
		try {
			Document doc = ResourceProvider.getDocumentFromStream(file.getContents());
			restMappingHandler = new RestMappingHandler(doc, false);
		} catch (Exception e) {
			validateHandler = false;
		}
		// A parse failure also leaves the handler null, with validateHandler already false.
		if (restMappingHandler == null) { return; }
		Vector restServices = restMappingHandler.getRestMap();
		
		// The first entry whose name equals the selected class wins. With no match, restfulService
		// stays null and performFinish adds a new entry instead of editing one.
		for (int i = 0; i < restServices.size(); i++) {
			RestMappingHandler.Service s = (RestMappingHandler.Service) restServices.elementAt(i);
			if(s.name.equals(restfulServicesClassName)) {
				restfulService = s;
				restfulServiceIndex = i;
				break;
			}
		}
		
	}

	/**
	 * Set up the wizard pages
	 */
	@Override
	public void addPages() {
		page1 = new UpdateRESTfulServiceClassPage();
		addPage(page1);
		page2 = new UpdateRESTfulChoosePropertiesPage();
		addPage(page2);
	}

	@Override
	public IWizardPage getPreviousPage(IWizardPage page) {
		return super.getPreviousPage(page);
	}

	@Override
	public IWizardPage getNextPage(IWizardPage page) {
		// initPage runs on every next-page request, whichever page is current, before the base
		// class picks the page. JFace also asks for the next page when it refreshes the buttons,
		// so this can run more than once per page turn.
		page2.initPage();

		return super.getNextPage(page);
	}

	/**
	 * Collects info from the wizard and creates the necessary files
	 * 
	 * @return true if all went well
	 */
	@Override
	public boolean performFinish() {
		final boolean overwrite = page1.isOverwrite();
		final String ioName = page1.getSelectedIOName();
		final String restfulServicesClass = page1.getRESTfulServicesClassName();
		final String uriSuffix = page1.getURISuffix();
		final String httpMethod = page1.getHTTPMethod();
		final String desc = page1.getDescriptionText();
		
		// Captured before forking so the tip scheduled at the end of the operation has a shell to
		// open on.
		final Shell shell = getShell().getParent().getShell();

		try {
			getContainer().run(true, true, new WorkspaceModifyOperation() {
				public void execute(IProgressMonitor monitor) {
					monitor.beginTask(HatsPlugin.getString("Creating_restfulservices_files"), 100);

					// Generation gets 30 of the 100 units. Its errors are printed inside
					// createRESTfulServicesFiles and not rethrown, so the mapping update below
					// still runs.
					createRESTfulServicesFiles(project, ioName, overwrite, restfulServicesClass, new SubProgressMonitor(monitor, 30));
					
					if(restMappingHandler == null){
						restMappingHandler = new RestMappingHandler();
					}
					if(restfulService == null){ //new service
						restMappingHandler.addServiceNode(restfulServicesClass, uriSuffix, httpMethod, desc);
					}else{
						restMappingHandler.editServiceNode(restfulServiceIndex, restfulServicesClass, uriSuffix, httpMethod,
								desc);
					}
				
					try {
						Document doc = restMappingHandler.toDocument();
						// A null document returns from execute at once, skipping the facet
						// install, the class loader update and monitor.done.
						if(doc == null){return;}
						InputStream input = ResourceProvider.getStreamFromDocument(doc, true);
						IFile file = StudioFunctions.getRESTfulServiceMappingFile(getProject());
						// An existing mapping file is overwritten with force set and no local
						// history kept; otherwise the file is created without force.
						if (file.exists()) {
							file.setContents(input, true, false, monitor);
						} else {
							file.create(input, false, monitor);
						}
						input.close();
					} catch (Exception e) {
						e.printStackTrace();
					}

					// The facet is installed against the project's own runtime and gets 20 work
					// units.
					if (!J2eeUtils.hasFacet(UpdateRESTfulServiceWizard.this.project, "web2featurepack")) {	
						IRuntime runtime = J2eeUtils.getRuntime(project);
						J2eeUtils.installFacet(project, "web2featurepack", runtime, new SubProgressMonitor(monitor, 20));
					}
					boolean showTip = !StudioFunctions.isPluginProject(project) && !StudioFunctions.isPortletProject(project) && !StudioFunctions.isGeronimoProject(project); //no tip for plugin, portlet or Geronimo projects
					if (showTip) {
						// The tip is shown only when updating the class loader policy returns
						// true.
						showTip = StudioFunctions.updateWASClassLoaderPolicy(project, monitor, shell);
					}
					monitor.done();

					if (showTip) {
						//Show the tip on the UI thread after the operation
						shell.getDisplay().asyncExec(new Runnable() {
							public void run() {
								TipDialog.openTip(shell, "CHANGE_CLP", null);
							}
						});
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Reads the input, output prompt and output properties from the properties page. It passes
	 * them, with the class name and IO name, to AdvancedRESTfulGen, which writes through a Planter
	 * set to the overwrite flag.
	 */
	private void createRESTfulServicesFiles(
			IProject project, 
			String ioName, 
			boolean overwrite,
			String restfulServicesClassName,
			IProgressMonitor monitor) {
		Planter planter = new Planter(getShell());
		planter.setOverwriteAll(overwrite);

		Properties inputProp = page2.getInputProperties();
		Properties outputPromptProp = page2.getOutputPromptProperties();
		Properties outputProp = page2.getOutputProperties();
		AdvancedRESTfulGen advancedGen = null;
		try {
			advancedGen = new AdvancedRESTfulGen(getShell(), planter);
			advancedGen.process(
					restfulServicesClassName, 
					ioName, 
					inputProp, 
					outputPromptProp, 
					outputProp, 
					project, 
					new SubProgressMonitor(monitor, 1), 
					null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getPackageName() {
		return packageName;
	}

	public IProject getProject() {
		return project;
	}

	public String getBeanName() {
		return beanName;
	}

	public RestMappingHandler.Service getRestfulService() {
		return restfulService;
	}

	public String getRestfulServicesClassName() {
		return restfulServicesClassName;
	}

	public void setProject(IProject project) {
		this.project = project;
	}
	
	public UpdateRESTfulChoosePropertiesPage getIOPage() {
		return page2;
	}

	public String getSelectedIOName() {
		return page1.getSelectedIOName();
	}
	
	public boolean isValidateHandler(){
		return validateHandler;
	}
	
	/**
	 * Reparses the mapping file with the one-argument handler constructor. A null file returns at
	 * once, and any failure is ignored, leaving the current handler as it was.
	 */
	private void loadRESTfulMappingFile(){
		
		IFile file = StudioFunctions.getRESTfulServiceMappingFile(getProject());
		if(file == null){ return; }
	
		try {
			Document doc = ResourceProvider.getDocumentFromStream(file.getContents());
			restMappingHandler = new RestMappingHandler(doc);
		} catch (Exception e) {	}

	}

	public RestMappingHandler getRESTfulMappingHandler(){
		return restMappingHandler;	
	}
}
