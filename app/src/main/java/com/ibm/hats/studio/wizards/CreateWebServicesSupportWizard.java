package com.ibm.hats.studio.wizards;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HostAccess.AdvancedIOGen.AdvancedIOGen;
import com.ibm.hats.studio.HostAccess.beangen.Planter;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.wizards.pages.CreateWebServicesChooseIOsPage;
import com.ibm.hats.studio.wizards.pages.CreateWebServicesSpecifyClassPage;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Represents the "Create Web services Support" wizard.
 * 
 * 
 */
public class CreateWebServicesSupportWizard extends HWizard implements
		IImportWizard, StudioConstants {

	/** Represents the copyright */
	public final static String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013.";

	/** Represents the class name of this wizard */
	public final static String CLASS_NAME = "com.ibm.hats.studio.wizards.CreateWebServicesSupportWizard";

	/** Represents the Web services wizard icon */
	public static final String IMG_NEWWEBSVC_WIZARD = "images/webservices_wiz.gif";

	private CreateWebServicesSpecifyClassPage page1;
	private CreateWebServicesChooseIOsPage page2;

	Vector ios;

	Vector ioOutputPropInfo;

	String poolName;

	IProject project;

	String beanName;

	String packageName;

	/**
	 * Constructs a new instance of the Web services wizard.
	 */
	public CreateWebServicesSupportWizard() {
		setWindowTitle(HatsPlugin
				.getString("Create_web_services_wizard_title"));
		setDefaultPageImageDescriptor(HatsPlugin
				.createImageDescriptor(IMG_NEWWEBSVC_WIZARD));
		setNeedsProgressMonitor(true);
	}

	/**
	 * Initializes the Web services wizard selection
	 * 
	 * @param workbench
	 *            the parent workbench instance.
	 * @param selection
	 *            the current workbench selection.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {

		if (selection == null)
			return;

		// The selection is read by position, not type: index 2 must be the bean name, 3 the
		// package name and 5 the project, so a shorter list or different order fails here with an
		// exception.
		List data = selection.toList();
		beanName = (String) data.get(2);
		packageName = (String) data.get(3);
		project = (IProject) data.get(5);
	}

	/**
	 * Adds pages to the Web services wizard
	 * 
	 * 
	 */
	public void addPages() {

		page1 = new CreateWebServicesSpecifyClassPage();
		addPage(page1);

		page2 = new CreateWebServicesChooseIOsPage();
		addPage(page2);

	}

	/**
	 * Returns the previous page given a specified page
	 * 
	 * @param page
	 *            the current Wizard page.
	 */
	public IWizardPage getPreviousPage(IWizardPage page) {
		return super.getPreviousPage(page);
	}

	/**
	 * Returns the next page given a specified page
	 * 
	 * @param page
	 *            the current Wizard page.
	 */
	public IWizardPage getNextPage(IWizardPage page) {
		return super.getNextPage(page);
	}

	/**
	 * Creates the Web services support files when the wizard finishes.
	 * 
	 * returns true so that the wizard closes.
	 */
	public boolean performFinish() {

		final boolean overwrite = page1.isOverwrite();
		final String[] files = page2.getSelectedFiles();
		final String webServicesClassName = page1.getWebServicesClassName();
		try {
			getContainer().run(true, true, new WorkspaceModifyOperation() {
				public void execute(IProgressMonitor monitor) {
					createWebServicesSupportFiles(project, files, overwrite,
							webServicesClassName, monitor);
				}
			});
		} catch (Exception e) {
			// Failures are only printed and the wizard still closes, so the user gets no error
			// dialog.
			e.printStackTrace();
		}
		return true;
	}

	/*
	 * create Web services support files.
	 */
	private void createWebServicesSupportFiles(IProject project,
			String[] files, boolean overwrite, String webServicesClassName,
			IProgressMonitor monitor) {

		IFolder WSfolder = null;
		// Each selected file gets 4 work units from its own sub-monitor, and the final write takes
		// the remaining 2.
		monitor.beginTask(HatsPlugin.getString("Creating_webservices_files"),
				files.length * 4 + 2);

		Vector snippet = new Vector();

		// The generated class is always placed in the webserviceclasses package, whatever package
		// the wizard was opened with.
		String codeString = "package webserviceclasses;\nimport MelvoVio.*;\nimport com.ibm.HostPublisher.MelvoVio.*;\n\n";
		codeString += "public class " + webServicesClassName + "  implements WSInfo { \n";
		codeString += "public " + webServicesClassName + "()  {            } \n";

		Planter planter = new Planter(getShell());
		planter.setOverwriteAll(overwrite);

		Properties[] properties = page2.getSelectedProperties();
		Properties[] inputProp = page2.getSelectedBeanInputProperties();
		Properties[] outputProp = page2.getSelectedBeanOutputProperties();
		AdvancedIOGen advancedGen = null;

		for (int i = 0; i < files.length; i++) {

			try {
				advancedGen = new AdvancedIOGen(getShell(), planter);
				// inputProp and outputProp are indexed alongside files, so the page must return
				// arrays at least as long as files; properties alone may be null.
				snippet = advancedGen.process(files[i], webServicesClassName,
						inputProp[i], outputProp[i],
						(properties == null) ? null : properties[i], project,
						new SubProgressMonitor(monitor, 4), null, null);
				// An empty snippet means generation for that file produced nothing; the whole
				// class is then dropped and no file is written.
				if (!snippet.isEmpty()) {
					codeString += (String) snippet.remove(0);
				} else {
					codeString = null;
					// Setting i past the end ends the loop without break; the remaining files get
					// no progress, but monitor.done() closes the task anyway.
					i = files.length; // stop iterating thru files
				}
			} catch (Exception e) {
				e.printStackTrace();
				codeString = null;
				i = files.length; // stop iterating thru files
			}
		}

		if (codeString != null) {
			advancedGen = new AdvancedIOGen(getShell(), planter);
			String nestedIOs = advancedGen.generateGetNestedBeans(files);
			codeString += "\n\n" + nestedIOs + "}";

			// The folder path uses File.separator, while the file name below is built with "/".
			WSfolder = project.getFolder(PathFinder.getSourceFolder(project)
					+ File.separator + "webserviceclasses");
			String outputFileName = PathFinder.getSourceFolder(project) + "/"
					+ "webserviceclasses".replace('.', '/') + "/"
					+ webServicesClassName + ".java";

			try {
				// Encoding with the workspace encoding keeps the generated source readable by the
				// workspace's Java builder.
				planter.write2File(
						new ByteArrayInputStream(codeString.getBytes(ResourcesPlugin.getEncoding())),
						WSfolder,
						Planter.getFilename(outputFileName),
						new SubProgressMonitor(monitor, 2), getShell());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		monitor.done();

	}

	/**
	 * Gets the package name
	 * 
	 */
	public String getPackageName() {
		return packageName;
	}

	/**
	 * Gets the existing HATS Project
	 * 
	 */
	public IProject getProject() {
		return project;
	}

	/**
	 * Gets the name of the existing bean class file
	 * 
	 */
	public String getBeanName() {
		return beanName;
	}

	/**
	 * Sets the project.
	 * 
	 */
	public void setProject(IProject project) {
		this.project = project;
	}

	/**
	 * Returns the IO selection page of the Web services wizard.
	 * 
	 */
	public CreateWebServicesChooseIOsPage getIOPage() {
		return page2;
	}

}
