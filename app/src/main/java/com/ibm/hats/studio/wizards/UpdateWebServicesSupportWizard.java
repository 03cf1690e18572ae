/*
 * Regenerates a web services wrapper class from a set of selected IO files. init takes the class
 * name, package and project from the selection list. performFinish reads the selected files and
 * class name from the two pages and runs createWebServicesSupportFiles in a forked workspace
 * operation with overwrite always on. That method builds the class source as text: a header
 * declaring the class in package webserviceclasses, one code snippet per IO file from
 * AdvancedIOGen, a nested-beans section and a closing brace. It then writes the source through a
 * Planter into the webserviceclasses folder of the project's source folder.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HostAccess.AdvancedIOGen.AdvancedIOGen;
import com.ibm.hats.studio.HostAccess.beangen.Planter;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.wizards.pages.UpdateWebServicesChooseIOsPage;
import com.ibm.hats.studio.wizards.pages.UpdateWebServicesSpecifyClassPage;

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

public class UpdateWebServicesSupportWizard extends HWizard implements IImportWizard, StudioConstants {
	
	public static final String Copyright = "\u00a9 Copyright Example Software Co. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.UpdateWebServicesSupportWizard";
	public static final String IMG_NEWWEBSVC_WIZARD = "images/webservices_wiz.gif";

	UpdateWebServicesSpecifyClassPage page1;
	UpdateWebServicesChooseIOsPage page2;
	
	Vector ios;
	Vector ioOutputPropInfo;

	IProject project;
	String webServicesClassName;
	String packageName;

	/**
	 * This wizard is used to create Web Services support files for Host Access. 
	 */

	public UpdateWebServicesSupportWizard() {
		super();
		setWindowTitle(HatsPlugin.getString("Update_web_services_wizard_title"));
		setDefaultPageImageDescriptor(HatsPlugin.createImageDescriptor(IMG_NEWWEBSVC_WIZARD));
		setNeedsProgressMonitor(true);
	}

	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		if (selection == null)
			return;
		List data = selection.toList();
		// The selection list must hold the class name at index 0, the package name at index 1 and
		// the IProject at index 2.
		webServicesClassName = (String) data.get(0);
		packageName = (String) data.get(1);
		project = (IProject) data.get(2);
	}

	/**
	 * Set up the wizard pages
	 */
	@Override
	public void addPages() {
		page1 = new UpdateWebServicesSpecifyClassPage();
		addPage(page1);
		page2 = new UpdateWebServicesChooseIOsPage();
		addPage(page2);
	}

	@Override
	public IWizardPage getPreviousPage(IWizardPage page) {
		return super.getPreviousPage(page);
	}

	@Override
	public IWizardPage getNextPage(IWizardPage page) {
		return super.getNextPage(page);
	}

	/**
	 * Collects info from the wizard and creates the necessary files
	 * @return true if all went well
	 */
	@Override
	public boolean performFinish() {
		final String[] files = page2.getSelectedFiles();
		final String webServicesClassName = page1.getWebServicesClassName();

		try {
			getContainer().run(true, true, new WorkspaceModifyOperation() {
				public void execute(IProgressMonitor monitor) {
					// Overwrite is always true for this wizard; the pages do not choose it.
					createWebServicesSupportFiles(project, files, true, webServicesClassName, monitor);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	private void createWebServicesSupportFiles(IProject project, String[] files, boolean overwrite, String webServicesClassName, IProgressMonitor monitor) {
		IFolder WSfolder = null;
		// The work total is 4 units per IO file plus 2 for the final write; for example, 3 files
		// give 3 * 4 + 2 = 14.
		monitor.beginTask(HatsPlugin.getString("Creating_webservices_files"), files.length * 4 + 2);
		Vector snippet = new Vector(10);
		// For a class named Foo the header declares Foo implementing WSInfo with an empty Foo
		// constructor. The class's closing brace is added only after the snippets.
		String codeString = new StringBuilder()
				.append("package webserviceclasses;\nimport MelvoVio.*;\nimport com.ibm.HostPublisher.MelvoVio.*;\n\npublic class ")
				.append(webServicesClassName).append("  implements WSInfo").append(" { \n").append("public ").append(webServicesClassName)
				.append("()  {                        } \n").toString();
		Planter planter = new Planter(getShell());
		planter.setOverwriteAll(overwrite);

		// The input and output arrays are indexed in step with files, so each must be at least as
		// long as files. The first array may be null, and then null is passed for every file.
		Properties[] p = page2.getSelectedProperties();
		Properties[] inputProp = page2.getSelectedBeanInputProperties();
		Properties[] outputProp = page2.getSelectedBeanOutputProperties();
		AdvancedIOGen advancedGen = null;

		for (int i = 0; i < files.length; i++) {
			try {
				advancedGen = new AdvancedIOGen(getShell(), planter);
				snippet = advancedGen.process(files[i], webServicesClassName, inputProp[i], outputProp[i], p == null ? null : p[i], project,
						new SubProgressMonitor(monitor, 4), null, null);
				// An empty snippet drops the whole class: codeString becomes null and setting i to
				// files.length ends the loop, so nothing is written.
				if (snippet.isEmpty()) {
					codeString = null;
					i = files.length;
				} else {
					// Only the first element of the returned snippet is appended.
					codeString += snippet.remove(0);
				}
			} catch (Exception e) {
				// An exception for one file is printed and the loop moves on, leaving that file's
				// code out of the class.
				e.printStackTrace();
			}
		}
		if (codeString != null) {
			advancedGen = new AdvancedIOGen(getShell(), planter);
			// The nested-bean code is generated from the full file list, including any file whose
			// snippet failed.
			String nestedIOs = advancedGen.generateGetNestedBeans(files);
			codeString += "\n\n" + nestedIOs + "}";

			WSfolder = project.getFolder(PathFinder.getSourceFolder(project) + File.separator + "webserviceclasses");
			String outputFileName = PathFinder.getSourceFolder(project) + "/" + "webserviceclasses".replace('.', '/') + "/" + webServicesClassName
					+ ".java";
			try {
				// The source is encoded with the workspace default encoding, and only an
				// unsupported encoding is caught here.
				planter.write2File(new ByteArrayInputStream(codeString.getBytes(ResourcesPlugin.getEncoding())), WSfolder,
						Planter.getFilename(outputFileName), new SubProgressMonitor(monitor, 2), getShell());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		monitor.done();
	}

	public String getPackageName() {
		return packageName;
	}

	public IProject getProject() {
		return project;
	}

	public String getWebServicesClassName() {
		return webServicesClassName;
	}

	public void setWebServicesClassName(String className) {
		this.webServicesClassName = className;
	}

	public void setProject(IProject project) {
		this.project = project;
	}
	
	public UpdateWebServicesChooseIOsPage getIOPage() {
		return page2;
	}

}
