/*
 * Generates a RESTful service class for a selected host-access I/O and registers it in the
 * project's REST mapping file, through a two-page Eclipse import wizard. init takes the bean name,
 * package and project from fixed positions in the selection. If the mapping file already exists,
 * init parses it into a RestMappingHandler. On finish, the first page's choices and the second
 * page's property sets drive code generation. The handler then gains a service node and is written
 * back to the mapping file, and the project may get a facet and a class loader policy change.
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
import com.ibm.hats.studio.wizards.pages.CreateRESTfulChoosePropertiesPage;
import com.ibm.hats.studio.wizards.pages.CreateRESTfulServiceClassPage;
import com.ibm.hats.wtp.J2eeUtils;
import com.ibm.hats.wtp.operations.DefaultDataModelProviderFactory;

import java.io.InputStream;
import java.util.List;
import java.util.Properties;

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

public class CreateRESTfulServiceWizard extends HWizard implements IImportWizard, StudioConstants {
	public static final String Copyright = "\u00a9 Copyright Example Company 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.CreateRESTfulServiceWizard";
	public static final String IMG_NEWRESTSVC_WIZARD = "images/restfulService_wiz.gif";

	private CreateRESTfulServiceClassPage page1;

	private CreateRESTfulChoosePropertiesPage page2;

	IProject project;

	String beanName;

	String packageName;

	/**
	 * Stays true when there is no mapping file or it parsed; becomes false only when reading or
	 * parsing an existing file throws.
	 */
	boolean validateHandler = true;

	/**
	 * Null until init parses an existing mapping file; performFinish reads null as meaning the
	 * project has no REST support yet.
	 */
	RestMappingHandler restMappingHandler;

	public CreateRESTfulServiceWizard() {
		setWindowTitle(HatsPlugin.getString("Create_restful_wrapper_wizard_title"));
		setDefaultPageImageDescriptor(HatsPlugin.createImageDescriptor(IMG_NEWRESTSVC_WIZARD));
		setNeedsProgressMonitor(true);
	}

	@SuppressWarnings("unchecked")
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// With a null selection no field is set, so project stays null unless setProject is
		// called.
		if (selection == null)
			return;
		// The selection must hold at least six elements in the order noted below; a shorter list
		// throws IndexOutOfBoundsException and wrong element types throw ClassCastException.
		List list = selection.toList();
		// list index 2: Bean
		// list index 3: Bean Package
		// list index 5: IProject
		beanName = (String) list.get(2);
		packageName = (String) list.get(3);
		project = (IProject) list.get(5);

		// load RESTful service mapping file
		IFile mappingFile = StudioFunctions.getRESTfulServiceMappingFile(getProject());
		// Returning here leaves restMappingHandler null, which makes performFinish install the
		// REST servlet and start an empty handler.
		if (!mappingFile.exists()) {
			// rest mapping file does not exist
			// create file on finish()
			return;
		}

		Document doc;
		try {
			doc = ResourceProvider.getDocumentFromStream(mappingFile.getContents());
			restMappingHandler = new RestMappingHandler(doc, false);
		} catch (Exception e1) {
			// The handler also stays null here, so on finish a fresh handler is built and, because
			// the file exists, setContents replaces the unreadable file with it.
			validateHandler = false;
		}
	}

	public void addPages() {
		page1 = new CreateRESTfulServiceClassPage();
		addPage(page1);
		page2 = new CreateRESTfulChoosePropertiesPage();
		addPage(page2);
	}

	public IWizardPage getPreviousPage(IWizardPage page) {
		return super.getPreviousPage(page);
	}

	public IWizardPage getNextPage(IWizardPage page) {
		// initPage runs on every call, whichever page is passed, before the default next-page
		// lookup.
		page2.initPage();
		return super.getNextPage(page);
	}

	public boolean performFinish() {
		// Page values are read here on the UI thread and captured as finals, because run(true,
		// ...) forks the operation onto another thread.
		final boolean overwrite = page1.isOverwrite();
		final String ioName = page1.getSelectedIOName();
		final String restfulServicesClassName = page1.getRESTfulServicesClassName();
		final String uriSuffix = page1.getURISuffix();
		final String httpMethod = page1.getHTTPMethod();
		final String desc = page1.getDescriptionText();
		final Shell shell = this.getShell().getParent().getShell();
		try {
			// Forked and cancelable; workspace changes are batched by WorkspaceModifyOperation.
			getContainer().run(true, true, new WorkspaceModifyOperation() {
				@Override
				public void execute(IProgressMonitor monitor) {
					// Of the 100 units, 30 go to code generation and 20 to the facet install.
					monitor.beginTask(HatsPlugin.getString("Creating_restfulservices_files"), 100);
					// if no mapping handler was loaded, then install rest servlet feature
					if (restMappingHandler == null) {
						try {
							DefaultDataModelProviderFactory factory = new DefaultDataModelProviderFactory(
									project);
							J2eeUtils.runOperation(factory.getRestServletDataModel(), monitor);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// A new empty handler is made even if the servlet install threw.
						restMappingHandler = new RestMappingHandler();
					}

					// Generation runs before the service node is added, so the mapping entry names
					// the class just generated.
					createRESTfulServicesFiles(project, ioName, overwrite,
							restfulServicesClassName, new SubProgressMonitor(monitor, 30));
					restMappingHandler.addServiceNode(restfulServicesClassName, uriSuffix,
							httpMethod, desc);

					// persist the file
					try {
						Document doc = restMappingHandler.toDocument();
						// A null document returns at once, skipping the facet install, the class
						// loader step, monitor.done and the tip.
						if (doc == null) {
							return;
						}
						InputStream input = ResourceProvider.getStreamFromDocument(doc, true);
						IFile mappingFile = StudioFunctions
								.getRESTfulServiceMappingFile(getProject());
						if (mappingFile.exists()) {
							// force is true and keepHistory false for setContents.
							mappingFile.setContents(input, true, false, monitor);
						} else {
							mappingFile.create(input, false, monitor);
						}
						input.close();
					} catch (Exception e) {
						e.printStackTrace();
					}

					// if the web2featurepack facet is not yet installed, then install it
					if (!J2eeUtils.hasFacet(project, "web2featurepack")) {
						IRuntime primaryRuntime = J2eeUtils.getRuntime(project);
						J2eeUtils.installFacet(project, "web2featurepack", primaryRuntime, new SubProgressMonitor(monitor, 20));
					}

					// The tip is only considered for projects that are not plugin, portlet or
					// Geronimo projects; updateWASClassLoaderPolicy then decides whether it shows.
					boolean showChangeClassLoaderPolicyTip = !StudioFunctions.isPluginProject(project)
							&& !StudioFunctions.isPortletProject(project)
							&& !StudioFunctions.isGeronimoProject(project);
					if (showChangeClassLoaderPolicyTip) {
						showChangeClassLoaderPolicyTip = StudioFunctions.updateWASClassLoaderPolicy(
								project, monitor, shell);
					}

					monitor.done();
					if (showChangeClassLoaderPolicyTip) {
						// The dialog is posted with asyncExec because execute runs off the UI
						// thread.
						shell.getDisplay().asyncExec(new Runnable() {
							public void run() {
								TipDialog.openTip(shell, "CHANGE_CLP",
										null);
							}
						});
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns true in every case, so the wizard closes whether or not the operation threw.
		return true;
	}

	private void createRESTfulServicesFiles(IProject project, String ioName, boolean overwrite,
			String restfulServicesClassName, IProgressMonitor monitor) {
		// The Planter takes page1's overwrite choice for the files it writes.
		Planter planter = new Planter(this.getShell());
		planter.setOverwriteAll(overwrite);

		// The three property sets selected on page2 are passed unchanged to the generator.
		Properties inputProp = page2.getInputProperties();
		Properties outputPromptProp = page2.getOutputPromptProperties();
		Properties outputProp = page2.getOutputProperties();

		AdvancedRESTfulGen advancedGen = null;
		try {
			advancedGen = new AdvancedRESTfulGen(getShell(), planter);
			advancedGen.process(restfulServicesClassName, ioName, inputProp, outputPromptProp,
					outputProp, project, new SubProgressMonitor(monitor, 1), null);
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

	public void setProject(IProject project) {
		this.project = project;
	}

	public CreateRESTfulChoosePropertiesPage getIOPage() {
		return this.page2;
	}

	public String getSelectedIOName() {
		return page1.getSelectedIOName();
	}

	public boolean isValidateHandler() {
		return this.validateHandler;
	}

	private void loadRESTfulMappingFile() {
		// Unlike init, this checks for a null file rather than existence, uses the one-argument
		// constructor and leaves validateHandler unchanged when parsing fails.
		IFile mappingFile = StudioFunctions.getRESTfulServiceMappingFile(getProject());
		if (mappingFile == null)
			return;
		try {
			Document doc = ResourceProvider.getDocumentFromStream(mappingFile.getContents());
			restMappingHandler = new RestMappingHandler(doc);
		} catch (Exception e1) {
		}
	}

	/**
	 * Null before init has loaded a mapping file or when none exists, until performFinish creates
	 * one.
	 */
	public RestMappingHandler getRESTfulMappingHandler() {
		return this.restMappingHandler;
	}

}
