/*
 * Imports a zipped project into a new workspace web project through a one-page import wizard.
 * performFinish opens the zip named on the page, scans its transformation JSPs for legacy
 * rendering items and lets the user stop, then runs a workspace operation that creates the project
 * and passes the zip to the migrator. The fields hatsZipFile, migrator, migrationReport, migrateOK
 * and projectCreationError carry state from performFinish into that operation and back. Afterwards
 * a status report is built from the outcome and shown, and the zip is closed.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioResourceProvider;
import com.ibm.hats.studio.fixutility.HatsProjectZipFile;
import com.ibm.hats.studio.fixutility.HatsProjectZipMigrator;
import com.ibm.hats.studio.fixutility.MaintenanceInstaller;
import com.ibm.hats.studio.fixutility.TransformationMigrator;
import com.ibm.hats.studio.hpMigration.MigrationStatus;
import com.ibm.hats.studio.hpMigration.MigrationStatusReport;
import com.ibm.hats.studio.hpMigration.MigrationUtil;
import com.ibm.hats.studio.wizards.pages.HatsZipImportPage;
import com.ibm.hats.wtp.NewHatsProjectOperation;

import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class HatsZipImportWizard extends HWizard implements IImportWizard {

	public static final String Copyright="© Copyright IBM Corp. 2007, 2008.";

	public static final String CLASSNAME="com.ibm.hats.studio.wizards.HatsZipImportWizard";

	private HatsZipImportPage page;

	/**
	 * Opened at the start of performFinish and read by the operation and migrateHatsProjectZip;
	 * performFinish closes it both when the user stops and after the report is shown.
	 */
	private HatsProjectZipFile hatsZipFile=null;

	/**
	 * Set from the migrator's result inside the operation and forced to false when the operation
	 * ends with an exception; it decides both the completion message and performFinish's return
	 * value.
	 */
	private boolean migrateOK=true;

	/**
	 * Non-null only when project creation or migration threw, which lets the InterruptedException
	 * handler tell a failure apart from a plain cancellation.
	 */
	private String projectCreationError;

	private HatsProjectZipMigrator migrator;

	private MigrationStatusReport migrationReport;

	public HatsZipImportWizard() {
		super();		
		setWindowTitle(HatsPlugin.getString("Hats_zip_import_title")); //$NON-NLS-1$
		setDefaultPageImageDescriptor(HatsPlugin.createImageDescriptor("images/hats_wiz.gif")); //$NON-NLS-1$

	}

	public void addPages() {
		super.addPages();
		page=new HatsZipImportPage();
		addPage(page);
	}

	/**
	 * Returning true makes the container provide the progress monitor that getContainer().run
	 * passes to the operation.
	 */
	public boolean needsProgressMonitor() {
		return true;
	}

	public boolean performFinish() {

		try {
			hatsZipFile=new HatsProjectZipFile(page.getZipFileName());
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} 
		boolean continueMigration=true;
		boolean foundLegacy=false;
		String transformationFolder;
		// Version 4 zips keep transformations under a different root folder, so the prefix used in
		// the legacy scan depends on the zip's version.
		if (hatsZipFile.getVersion()==4){
			transformationFolder="webApplication/transformations";
		} else {
			transformationFolder="Web Content/transformations";
		}
		Vector files=hatsZipFile.getFilenames();
		// The scan stops at the first JSP found to contain a legacy rendering item, since one is
		// enough to ask the user.
		for (int i=0;!foundLegacy && i<files.size(); i++){
			String name=(String)files.get(i);
			if (name.startsWith(transformationFolder) && name.endsWith(".jsp")) {
				foundLegacy=TransformationMigrator.containsLegacyRenderingItem(hatsZipFile.getInputStream(name));
			}
		}
		// If no legacy item was found, the import goes ahead without asking.
		if (foundLegacy) continueMigration=TransformationMigrator.showMigrateTransformationsMessage();

		if (!continueMigration){
			hatsZipFile.close(); 
			return false;
		}
		final IProject project = page.getNewProjectHandler();
		// (the page gives the project's own folder; the operation makes the project's folder in the folder it is given)
		final IPath location = page.getLocationPath().removeLastSegments(1);
		final String earProjectName = page.getEarProjectName();

		migrator = new HatsProjectZipMigrator();
		migrationReport = new MigrationStatusReport();
		migrator.setMigrationStatusReport(migrationReport);
		projectCreationError=null;
		// Cleared so an error left over from an earlier run is not reported for this one.
		StudioFunctions.setDetailedErrorMessage("");
		try {
			// Runs in the UI thread with no cancel button, so the operation only ends early
			// through the exception handling inside it.
			getContainer().run(false, false, new WorkspaceModifyOperation() {
				public void execute(IProgressMonitor monitor)
				throws InterruptedException, InvocationTargetException {
					// The 15 units are split as 1 for the application setup, 10 for project
					// creation and 4 for migration.
					monitor.beginTask(HatsPlugin.getString("importHatsZip",project.getName()), 15); //$NON-NLS-1$
					Application application = new Application();
					application.setDefaultHostConnectionName("main"); //$NON-NLS-1$
					application.setTemplate("Simple1.jsp"); //$NON-NLS-1$
					application.setResourceLoader(new ResourceLoader(new StudioResourceProvider()));
					monitor.worked(1);
					// Create the project
					try {
						createWebProject(project, location, earProjectName, application, hatsZipFile, new SubProgressMonitor(monitor,10));
						migrateOK = migrateHatsProjectZip(project, new SubProgressMonitor(monitor,4));
						monitor.done();
					} catch (Exception e) {
						e.printStackTrace();
						projectCreationError=HatsPlugin.getString("NEW_PROJECT_WIZARD_PROJECT_ERROR"); //$NON-NLS-1$
						String exceptionMessage=e.getLocalizedMessage();
						if (exceptionMessage!=null) projectCreationError+=(" "+exceptionMessage); //$NON-NLS-1$
						// Marking the monitor canceled makes the check below throw
						// OperationCanceledException, which reaches performFinish as the
						// InterruptedException handled there with projectCreationError set.
						monitor.setCanceled(true);
					}

					if( monitor.isCanceled()) {
						throw new OperationCanceledException();
					}
				}


				public void createWebProject(IProject project, IPath location, String earProjectName,
						Application application, HatsProjectZipFile hatsZipFile, IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					monitor.beginTask("createProject", 1); //$NON-NLS-1$
					IProject earProject=null;
					// A null or empty EAR name passes a null EAR project to the creation
					// operation.
					if (earProjectName!=null && earProjectName.length()>0){
						earProject = HatsPlugin.getWorkspace().getRoot().getProject(earProjectName);
					}
					String targetServerId = hatsZipFile.getTargetServerID();
					NewHatsProjectOperation op = new NewHatsProjectOperation(project, location, targetServerId, application, null,earProject);
					op.setCreateDefaultMainConnection(false);
					op.setJsfSupport(true);
					op.setStrutsSupport(true);
					op.setAdminSupport(true);
					op.setDescription(""); //$NON-NLS-1$
					op.setEnptuiSupport(false);
					op.setLightpenSupport(false);
					op.setPortletSupport(false);
					op.setMobileSupport(false);

					op.run(new SubProgressMonitor(monitor, 1));
					monitor.done();
				}
			}   
			); 
		} catch (InterruptedException ie) {
			// With no recorded creation error, the interruption is reported as a cancelled
			// migration rather than an error.
			if (projectCreationError!=null) {
				StudioFunctions.setDetailedErrorMessage(projectCreationError);
			} else {
				MaintenanceInstaller.messageHandler.writeMessage(HatsPlugin.getString("Hats_Migration_Canceled"));
			}
			migrateOK = false;
		}  catch (Exception e) {
			e.printStackTrace();
			MaintenanceInstaller.messageHandler.writeException(e);
			StudioFunctions.setDetailedErrorMessage(e.getLocalizedMessage());
			migrateOK = false;
		} 
		String completionMessage;
		if (migrateOK){
			completionMessage=HatsPlugin.getString("import_migrate_complete_ok");
		} else {
			String detailedErrorMessage = StudioFunctions.getDetailedErrorMessage();
			// An empty detailed message adds no status entry, but the import is still reported as
			// failed.
			if(detailedErrorMessage!=null && !detailedErrorMessage.equals("")) {
				MigrationStatus status = new MigrationStatus(4, project.getName(), detailedErrorMessage);
				migrationReport.add(status);
				MaintenanceInstaller.messageHandler.writeMessage(detailedErrorMessage);
			}
			completionMessage=HatsPlugin.getString("import_migrate_complete_failed");
			migrationReport.setSuccess(false);
		}
		// Any error or warning in the report, including the one just added on failure, adds an
		// entry that points the user to the log file.
		if (migrationReport.getNumErrors()>0 || migrationReport.getNumWarnings()>0){
			MigrationStatus status = new MigrationStatus(2, "", HatsPlugin.getString("see_log", MaintenanceInstaller.getLogFile())); //$NON-NLS-1$
			migrationReport.add(status);
		}
		migrationReport.setMessage(completionMessage);
		MigrationUtil.showMigrationStatus(migrationReport, getShell());		
		hatsZipFile.close();
		return migrateOK;
	}

	/**
	 * Wraps any exception from the migrator in InvocationTargetException; the operation's catch
	 * block then turns it into projectCreationError.
	 */
	private boolean migrateHatsProjectZip(IProject destinationProject, IProgressMonitor monitor) throws InvocationTargetException {
		boolean rc=false;
		monitor.beginTask(HatsPlugin.getString("importHatsZip",destinationProject.getName()), 1); //$NON-NLS-1$
		try {
			rc=migrator.migrate(hatsZipFile, destinationProject, new SubProgressMonitor (monitor, 1));
		} catch (Exception e) {
			throw new InvocationTargetException(e);
		}
		monitor.done();
		return rc;
	}

	/**
	 * Nothing from the workbench or the selection is used; the page supplies every input.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

}
