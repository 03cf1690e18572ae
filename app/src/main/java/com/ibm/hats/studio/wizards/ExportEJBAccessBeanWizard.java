/*
 * Exports EJB access beans for selected IO class files of a source project into a chosen
 * destination HATS project. init keeps the source project, the single page supplies the files, the
 * overwrite flag and the destination, and performFinish runs createEJBAccessBeanFiles in a forked
 * workspace operation. That method first links the two projects (a jar dependency, a build path
 * entry and an environment entry) and then generates each file, passing the environment entry name
 * to every generation call.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HostAccess.AdvancedIOGen.AdvancedIOGen;
import com.ibm.hats.studio.HostAccess.beangen.Planter;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.hpMigration.MigrationUtil;
import com.ibm.hats.studio.misc.ClasspathHandler;
import com.ibm.hats.studio.wizards.pages.ChooseDestinationAndIOsPage;
import com.ibm.hats.wtp.J2eeUtils;
import com.ibm.hats.wtp.operations.AddEnvEntryDataModelProvider;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class ExportEJBAccessBeanWizard extends HWizard implements IImportWizard, StudioConstants {
	
	public final static String Copyright = "© Copyright IBM Corp. 2007, 2013.";
	public final static String CLASS_NAME = "com.ibm.hats.studio.wizards.ExportEJBAccessBeanWizard";
	public final static String J2EE13 = "2.3";
	public final static String J2EE14 = "2.4";
	
	private ChooseDestinationAndIOsPage page1;
	
	Vector ios;
	Vector ioOutputPropInfo;
	String poolName;
	IProject project;
	String beanName;
	String packageName;
	
	public ExportEJBAccessBeanWizard(){
		super();
		setWindowTitle(HatsPlugin.getString("Export_EJB_Access_Bean_title"));
		setDefaultPageImageDescriptor(
			HatsPlugin.createImageDescriptor("images/hats_wiz.gif"));
		setNeedsProgressMonitor(true);
	}

	/**
	 * Only the project that owns the IO class file is kept; it is the source of the beans and of
	 * the jar name added to the destination.
	 */
	public void init(IWorkbench workbench, IFile ioClassFile) {
		if (ioClassFile == null) return;
		project = ioClassFile.getProject();
	}	
	
	public void addPages() {
		page1 = new ChooseDestinationAndIOsPage();
		addPage(page1);
	}

	public IWizardPage getPreviousPage(IWizardPage page) {
		
		return super.getPreviousPage(page);
	}

	public IWizardPage getNextPage(IWizardPage page) {
		return super.getNextPage(page);
	}
	
	public boolean performFinish() {
		// Page values are read here on the UI thread because the operation below runs forked, and
		// the runnable only sees these final copies.
		final boolean overwrite = page1.isOverwrite();
		final String[] files = page1.getSelectedFiles();
		final IProject destinationProject = page1.getSelectedHATSProject();
		try {
			getContainer().run(
				true,
				true,
				new WorkspaceModifyOperation() {
					public void execute(IProgressMonitor monitor) {
						createEJBAccessBeanFiles(project, files, overwrite, destinationProject, monitor);
					}
				});
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns true even when the operation throws, so the wizard closes in either case.
		return true;
	}
	
	private void createEJBAccessBeanFiles(IProject project, String[] files, boolean overwrite, IProject destinationProject, IProgressMonitor monitor) {
		String ejb_env_var = null;
		
		// Four units per file plus three for setup; two files give 2*4+3 = 11 units.
		monitor.beginTask(
			HatsPlugin.getString("Creating_EJB_Access_Bean_files"),
			files.length * 4 + 3);
		
		try {
			String name = project.getName() + ".jar";
			MigrationUtil.addDependencies(destinationProject, name, new SubProgressMonitor(monitor, 1));
			// add the project to the destination project's build path
			ClasspathHandler cpHandler = new ClasspathHandler(destinationProject);
			boolean added = cpHandler.addNewProjectEntry(project, true);
			if (added)
				cpHandler.save(new SubProgressMonitor(monitor, 1));
			else 
				monitor.worked(1);
			
			AddEnvEntryDataModelProvider provider = new AddEnvEntryDataModelProvider();
			IDataModel model = provider.createDataModel();			
			model.setProperty("IAddEnvEntryDataModelProperties.name", project.getName());
			model.setProperty("IAddEnvEntryDataModelProperties.value", "ejb/"+ project.getName());
			model.setProperty("IProjectDataModelProperties.project", destinationProject);
			J2eeUtils.runOperation(model, monitor);
			// The entry name produced by the operation is read back here and handed to every
			// file's generation below.
			ejb_env_var = model.getStringProperty("IAddEnvEntryDataModelProperties.hpEntry");
		} catch (Exception ee) {
			ee.printStackTrace();
			// Any setup failure ends the task before any file is generated.
			monitor.done();
			return;
		}	
		

		Vector output = new Vector();
		// One Planter is shared by all files, so the overwrite choice applies to each generated
		// file.
		Planter planter = new Planter(getShell());
		planter.setOverwriteAll(overwrite);

		for (int i = 0; i < files.length; i++) {
			try {

				AdvancedIOGen ag = new AdvancedIOGen(getShell(), planter);
				
				output = ag.process(
					files[i],
					project,
					new SubProgressMonitor(monitor, 4),
					destinationProject, ejb_env_var);
			} 
			catch (Exception e) {
				// A failure on one file is printed and the loop goes on with the next file.
				e.printStackTrace();
			}
		}
		monitor.done();
	}	
	public IProject getProject(){
		return project;
	}
}
