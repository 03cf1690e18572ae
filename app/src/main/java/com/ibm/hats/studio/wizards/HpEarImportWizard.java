/*
 * Imports an EAR file selected on the wizard page, either into an existing project or into a new
 * project created first through NewHatsProjectOperation. performFinish first runs three checks on
 * the EAR, and the first one that fails adds a status to migrationReport and shows it through
 * reportRejectedEar without migrating. Otherwise an EarMigrator runs inside the container's
 * progress runnable and adds its statuses to the same report. Afterwards a runnable queued on the
 * display turns the report into a canceled, success or error summary. The fields hpEar, project,
 * isEjbMigrated, ejbJarName and ejbDestinationProjectName are written during performFinish and its
 * runnable, and the queued summary reads them later.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.HpEarFile;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.hpMigration.EarMigrator;
import com.ibm.hats.studio.hpMigration.MigrationStatus;
import com.ibm.hats.studio.hpMigration.MigrationStatusReport;
import com.ibm.hats.studio.hpMigration.MigrationUtil;
import com.ibm.hats.studio.views.HatsProjectView;
import com.ibm.hats.studio.views.nodes.ContainerNode;
import com.ibm.hats.studio.wizards.pages.HpEarImportPage;
import com.ibm.hats.wtp.J2eeUtils;
import com.ibm.hats.wtp.NewHatsProjectOperation;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.w3c.dom.Document;

/**
 * The Import EAR Wizard class.
 * 
 */

public class HpEarImportWizard extends HWizard implements IImportWizard {
	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.HpEarImportWizard"; //$NON-NLS-1$

	boolean isCancel = false;

	HpEarImportPage page;

	boolean isEjbMigrated = false;

	/**
	 * Created once in the constructor and shared by the rejection checks, the migrator and the
	 * summary runnable, which decides its message from isCanceled and isSuccess.
	 */
	MigrationStatusReport migrationReport;

	/**
	 * Assigned at the start of performFinish, and handleCancelOp and reportRejectedEar read its
	 * name, so both must only run after that assignment.
	 */
	HpEarFile hpEar;

	IProject project;
	/**
	 * Copied from the migrator after migrate returns, together with ejbJarName and isEjbMigrated,
	 * so the queued summary can mention the migrated EJB jar and where it went.
	 */
	String ejbDestinationProjectName;
	
	String ejbJarName;

	public HpEarImportWizard() {
		super();
		setWindowTitle(HatsPlugin.getString("HpEar_import_title")); //$NON-NLS-1$
		setDefaultPageImageDescriptor(HatsPlugin
				.createImageDescriptor("images/hats_wiz.gif")); //$NON-NLS-1$
		migrationReport = new MigrationStatusReport();
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// Don't need this.
	}

	public void addPages() {
		page = new HpEarImportPage();
		addPage(page);
		// When the project view's selected item is a ContainerNode, its project is offered to the
		// page as the preselected target; if there is no view or the selection is something else,
		// nothing is preselected.
		HatsProjectView viewer = HatsPlugin.getHatsProjectView();
		if (viewer != null) {

			Object obj = viewer.getSelectedItem();
			if (obj instanceof ContainerNode) {
				page.setPreSelectedProject(((ContainerNode) obj).getResource()
						.getProject());
			}

		}
	}

	public boolean needsProgressMonitor() {
		return true;
	}

	private void handleCancelOp() {
		// Clears every status collected so far, so a partial migration is reported only as this
		// single cancel entry. setCanceled then makes the summary runnable choose the cancel
		// message.
		migrationReport.clearAll();
		String msg = HatsPlugin.getString("Ear_Migration_canceled"); //$NON-NLS-1$
		migrationReport.add(new MigrationStatus(4, hpEar
				.getName(), msg));
		migrationReport.setCanceled(true);
	}

	/**
	 * Shows the summary for an EAR file rejected before migration and lets the wizard close.
	 */
	private boolean reportRejectedEar() {
		migrationReport.setMessage(HatsPlugin.getString(
				"Error_import_ear", hpEar.getName())); //$NON-NLS-1$
		MigrationUtil.showMigrationStatus(migrationReport, getShell());
		// Returns true so the wizard closes after the summary, even though nothing was imported.
		return true;
	}

	public boolean performCancel() {
		isCancel = true;
		return super.performCancel();
	}

	public boolean performFinish() {
		hpEar = page.getHpEarFile();
		final boolean isoverwrite = page.isOverwrite();
		final String userListPassword = page.getUserListPassword();
		final boolean useExistingProject = page.import2ExistingProject();
		final IRuntime runtime = page.getRuntime();
		// Depending on the page choice, the target is either an existing project or the handle of
		// the project that the runnable creates below.
		if (useExistingProject) {
			project = page.getExistingProject();
		} else {
			project = page.getNewProjectHandler();
		}
		final IPath locationPath = page.getLocationPath();
		final String earProjectName = page.getEarProjectName();
		page.isAddStrutsSupport();

		// Checks run in this order and stop at the first failure: the EAR must pass
		// isHPGeneratedEarFile, an EJB application needs EJB support in the studio, and any EJB
		// 1.x files reject it.
		if (!hpEar.isHPGeneratedEarFile()) {
			String msg = HatsPlugin.getString("Not_HPStudio_generated_ear_file"); //$NON-NLS-1$
			MigrationStatus status = new MigrationStatus(
					4, hpEar.getName(), msg);
			migrationReport.add(status);
			return reportRejectedEar();
		}

		if (hpEar.isEjbApplication() && !StudioFunctions.isEjbSupported()) {
			String msg = HatsPlugin
					.getString("Error_migrate_ejb_not_supported"); //$NON-NLS-1$
			MigrationStatus status = new MigrationStatus(
					4, hpEar.getName(), msg);
			migrationReport.add(status);
			return reportRejectedEar();
		}
		
		if (hpEar.hasEJB1SupportedFiles())
		{
			// check if outdated ejb1.x code exist, if so, cancel the import.
			String msg = HatsPlugin
			.getString("App_contain_ejb1", hpEar.getName() ); //$NON-NLS-1$
			MigrationStatus status = new MigrationStatus(
					4, hpEar.getName(), msg);
			migrationReport.add(status);
			return reportRejectedEar();
		}

		try {
			// With fork set to false the runnable runs on the UI thread, and with cancelable set
			// to true the user can cancel. The runnable catches its own exceptions, so a cancel
			// only shows up through handleCancelOp and the report.
			getContainer().run(false, true, new IRunnableWithProgress() {

				public void run(IProgressMonitor monitor)
						throws InvocationTargetException, InterruptedException {
					try {
						EarMigrator migrator;
						if (useExistingProject) {
							migrator = new EarMigrator(project, earProjectName,
									hpEar, getShell(), false, migrationReport);
							migrator.setOverwriteAll(isoverwrite);
							migrator.setUserListPassword(userListPassword);
							migrator.migrate(monitor);
						} else {
							// create a default application
							Application application = getDefaultApplication();
							application.setTemplate("Swirl.jsp");//$NON-NLS-1$	

							// The monitor is given two units, and the EAR migration receives one
							// of them through a SubProgressMonitor.
							int totalWork = 2;						
							monitor.beginTask("", totalWork); //$NON-NLS-1$

							IProject earProj = project.getWorkspace().getRoot()
									.getProject(earProjectName);

							String targetServerId = J2eeUtils
							.getRuntimeId(runtime);

							NewHatsProjectOperation op = new NewHatsProjectOperation(
									project, locationPath, targetServerId,
									application, null, earProj);
							// The new project is created without a default main connection, which
							// matches getDefaultApplication removing the "main" connection from
							// the template application.
							op.setCreateDefaultMainConnection(false);

							op.setJsfSupport(true);
							
							op.setStrutsSupport(true);
							op.run(monitor);

							// Same setup as the existing-project branch, but passes true instead
							// of false to the migrator.
							migrator = new EarMigrator(project, earProjectName,
									hpEar, getShell(), true, migrationReport);
							migrator.setOverwriteAll(isoverwrite);
							migrator.setUserListPassword(userListPassword);								
							migrator.migrate(new SubProgressMonitor(monitor, 1));
						}
						// Reached after either branch, so the EJB details are always taken from
						// whichever migrator ran.
						isEjbMigrated = migrator.isEjbMigrated();
						ejbDestinationProjectName = migrator.getEjbDestinationProjectName();
						ejbJarName = migrator.getEjbJarName();
						monitor.done();
					} catch (Exception e) {
						if ((e instanceof InterruptedException)
								|| (e instanceof OperationCanceledException)) {
							handleCancelOp();
						} else {
							e.printStackTrace();
						}
					}
				}
			});
			// Queued with asyncExec, so the summary appears only after the progress run has
			// returned and its dialog state has settled. It uses the display's active shell rather
			// than the wizard's.
			Display.getDefault().asyncExec(new Runnable() {

				public void run() {

					if (migrationReport.isCanceled()) {
						migrationReport
								.setMessage(HatsPlugin.getString(
										"Cancel_importing_ear", //$NON-NLS-1$
										hpEar.getName()));
					} else if (migrationReport.isSuccess()) {
						String msg = HatsPlugin.getString(
								"Success_import_ear", hpEar.getName(), //$NON-NLS-1$
								project.getName());
						// On success, the EJB sentence is appended after two spaces only when the
						// migrator reported an EJB migration.
						if (isEjbMigrated) {
							msg += "  "
									+ HatsPlugin
											.getString(
													"Success_import_ejb",ejbJarName, ejbDestinationProjectName); //$NON-NLS-1$
						}
						migrationReport.setMessage(msg);

					} else {
						migrationReport.setMessage(HatsPlugin.getString(
								"Error_import_ear", hpEar.getName())); //$NON-NLS-1$
					}
					Shell shell = Display.getDefault().getActiveShell();
					MigrationUtil.showMigrationStatus(migrationReport, shell);
					// The follow-up prompt is shown only after a successful import, not after a
					// cancel or an error.
					if (migrationReport.isSuccess()) {
						MigrationUtil.promptAutoGenIO(shell);
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/*
	 * @return A default application. Used in creating a new HAT project
	 */
	private Application getDefaultApplication() {

		try {
			// Loads application.hap from predefined/projects/new/<web profile folder> under the
			// plugin's install directory. If anything fails, the exception is printed and an empty
			// Application is returned, so project creation still gets an application.
			File file = new File(HatsPlugin.getInstallLocalDir()
					+ File.separator + "predefined/projects/new" //$NON-NLS-1$
					+ File.separator
					+ PathFinder.getWebProfileFolder()
					+ File.separator
					+ "application.hap"); //$NON-NLS-1$

			FileInputStream stream = new FileInputStream(file);
			Document doc = ResourceProvider.getDocumentFromStream(stream);
			Application app = new Application(doc, "", HatsPlugin.getDefault() //$NON-NLS-1$
					.getResourceLoader(), false);
			app.removeConnection("main"); //$NON-NLS-1$
			return app;

		} catch (Exception ex) {
			ex.printStackTrace();
			return new Application();
		}

	}

}
