/*
 * Migrates a HATS project chosen in the project tree, together with the projects it depends on, to
 * the current level. The selection listener stores the chosen project in `project`. `run` then
 * loads the migration control file, picks a `HatsProject` subclass by the project's version and
 * kind, and gathers the projects to migrate. After the user confirms, it schedules a workspace job
 * that validates, rewrites, migrates and enables each project, clean-builds them and shows a
 * status report. The job reads fields set by `run` (`projectList`, `applyFile`, `migrationReport`,
 * `migrateOK`) and writes `theProject` and `project`, so those fields hold the state of the latest
 * run.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsEnablementHandler;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.MigrateHatsProjectDialog;
import com.ibm.hats.studio.fixutility.FixFile;
import com.ibm.hats.studio.fixutility.FixUtil;
import com.ibm.hats.studio.fixutility.Hats4Project;
import com.ibm.hats.studio.fixutility.Hats5EjbProject;
import com.ibm.hats.studio.fixutility.Hats5Project;
import com.ibm.hats.studio.fixutility.Hats6EjbProject;
import com.ibm.hats.studio.fixutility.Hats6Project;
import com.ibm.hats.studio.fixutility.Hats71EjbProject;
import com.ibm.hats.studio.fixutility.Hats71Project;
import com.ibm.hats.studio.fixutility.Hats71RcpProject;
import com.ibm.hats.studio.fixutility.Hats75EjbProject;
import com.ibm.hats.studio.fixutility.Hats75Project;
import com.ibm.hats.studio.fixutility.Hats75RcpProject;
import com.ibm.hats.studio.fixutility.Hats7EjbProject;
import com.ibm.hats.studio.fixutility.Hats7Project;
import com.ibm.hats.studio.fixutility.Hats7RcpProject;
import com.ibm.hats.studio.fixutility.Hats85EjbProject;
import com.ibm.hats.studio.fixutility.Hats85Project;
import com.ibm.hats.studio.fixutility.Hats85RcpProject;
import com.ibm.hats.studio.fixutility.Hats8EjbProject;
import com.ibm.hats.studio.fixutility.Hats8Project;
import com.ibm.hats.studio.fixutility.Hats8RcpProject;
import com.ibm.hats.studio.fixutility.HatsLegacyRuntimeExtensionProject;
import com.ibm.hats.studio.fixutility.HatsProject;
import com.ibm.hats.studio.fixutility.HatsProjectMigrator;
import com.ibm.hats.studio.fixutility.HatsRcpProject;
import com.ibm.hats.studio.fixutility.MaintenanceInstaller;
import com.ibm.hats.studio.fixutility.ProjectUpdateXMLFile;
import com.ibm.hats.studio.fixutility.ServiceHistory;
import com.ibm.hats.studio.fixutility.TransformationMigrator;
import com.ibm.hats.studio.hpMigration.MigrationStatus;
import com.ibm.hats.studio.hpMigration.MigrationStatusReport;
import com.ibm.hats.studio.hpMigration.MigrationUtil;
import com.ibm.hats.studio.views.ProjectTreeView;
import com.ibm.hats.studio.views.nodes.ResourceNode;
import com.ibm.wdht.enablement.EnablementUtils;
import com.ibm.wdht.enablement.LicenseInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResourceRuleFactory;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.MultiRule;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * Migrate project action - migrates the selected HATS project and its associated projects to the current level.
 * 
 */
public class MigrateProjectAction extends SelectionListenerAction {

	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.MigrateProjectAction";

	/**
	 * Set by `updateSelection` from the first selected `ResourceNode`; `run` does nothing while it
	 * is null. The job's build loop reassigns it to each migrated project, so after a run it holds
	 * the last project in the list.
	 */
	public IProject project = null;

	public ProjectTreeView viewer = null;
	/**
	 * First set by the version checks in `run`, then reassigned inside the job to each element of
	 * `projectList` as it is processed.
	 */
	public HatsProject theProject = null;
	/**
	 * Holds `HatsProject` instances. For RCP projects it is the project plus an optional legacy
	 * runtime extension project; otherwise it is the good-project vector from the
	 * associated-project status.
	 */
	public Vector projectList = null;
	/**
	 * Parsed control file; each project's fix-file list is built from it inside the job.
	 */
	public ProjectUpdateXMLFile applyFile = null;
	/**
	 * Reset to true just before the job is scheduled; any failing step sets it false, and it picks
	 * the completion message.
	 */
	private boolean migrateOK = true;
	/**
	 * Created fresh on each `run`; every step adds statuses here, and the job shows it at the end.
	 */
	private MigrationStatusReport migrationReport;

	/**
	 * Constructor for MigrateProjectAction.
	 */
	public MigrateProjectAction() {
		this(null);
	}

	/**
	 * Constructor for MigrateProjectAction.
	 */
	public MigrateProjectAction(ProjectTreeView viewer) {
		super(HatsPlugin.getString("migrate_project_action"));
		setImageDescriptor(HatsPlugin.createImageDescriptor("images/transformation.gif"));
		this.viewer = viewer;
	}

	public void run() {
		// A new report per invocation keeps statuses from earlier migrations out of this one.
		migrationReport = new MigrationStatusReport();

		Shell shell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
		// Without an active shell or a selected project there is nothing to show or migrate.
		if (shell == null || (project == null)) {
			return;
		}

		boolean rc = true;
		String controlXMLFileName = HatsPlugin.getInstallLocalDir() + "migration/projectUpdate.xml";
		try {
			applyFile = new ProjectUpdateXMLFile(controlXMLFileName);
		} catch (Exception e) {
			e.printStackTrace();
			rc = false;
		}
		// If the constructor threw, `rc` is false and the short-circuit keeps `readFile` from
		// being called on the null `applyFile`.
		if (!rc || !applyFile.readFile()) {
			String message = HatsPlugin.getString("error_reading_file", controlXMLFileName);
			MaintenanceInstaller.messageHandler.writeMessage(message);
			MaintenanceInstaller.messageHandler.writeMessage(HatsPlugin.getString("import_migrate_complete_failed"));
			migrationReport.add(new MigrationStatus(4, project.getName(), message));
			return;
		}

		// Runs before classification, so the version checks below see the project as the cleanup
		// left it.
		if (FixUtil.isMigrationBugProject(project)) {
			FixUtil.cleanupMigrationBug(project);
		}

		// Only the HATS 5 to 8.5 web branches use this value; HATS 4 is always "war", RCP projects
		// "rcp" and EJB projects "ejb".
		String projectType = "war";
		if (StudioFunctions.isPortletProject(project)) {
			projectType = "portlet";
		}

		// The checks run in order (RCP kinds, then web kinds, then EJB kinds), and the first match
		// decides the type. A project that matches none ends the action with no message.
		if (FixUtil.isHats7RcpProject(project)) {
			theProject = new Hats7RcpProject(project, "rcp");
		} else if (FixUtil.isHats71RcpProject(project)) {
			// create Hats71RcpProject
			theProject = new Hats71RcpProject(project, "rcp");
		} else if (FixUtil.isHats75RcpProject(project)) {
			// create Hats75RcpProject
			theProject = new Hats75RcpProject(project, "rcp");
		} else if (FixUtil.isHats8RcpProject(project)) {
			// create Hats8RcpProject
			theProject = new Hats8RcpProject(project, "rcp");
		} else if (FixUtil.isHats85RcpProject(project)) {
			// create Hats85RcpProject
			theProject = new Hats85RcpProject(project, "rcp");
		} else if (FixUtil.isHats4Project(project)) {
			theProject = new Hats4Project(project, "war");
		} else if (FixUtil.isHats5Project(project)) {
			theProject = new Hats5Project(project, projectType);
		} else if (FixUtil.isHats6Project(project)) {
			theProject = new Hats6Project(project, projectType);
		} else if (FixUtil.isHats7Project(project)) {
			theProject = new Hats7Project(project, projectType);
		} else if (FixUtil.isHats71Project(project)) {
			theProject = new Hats71Project(project, projectType);
		} else if (FixUtil.isHats75Project(project)) {
			theProject = new Hats75Project(project, projectType);
		} else if (FixUtil.isHats8Project(project)) {
			theProject = new Hats8Project(project, projectType);
		} else if (FixUtil.isHats85Project(project)) {
			theProject = new Hats85Project(project, projectType);
		} else if (FixUtil.isHats5EjbProject(project)) {
			theProject = new Hats5EjbProject(project, "ejb");
		} else if (FixUtil.isHats6EjbProject(project)) {
			theProject = new Hats6EjbProject(project, "ejb");
		} else if (FixUtil.isHats7EjbProject(project)) {
			theProject = new Hats7EjbProject(project, "ejb");
		} else if (FixUtil.isHats71EjbProject(project)) {
			theProject = new Hats71EjbProject(project, "ejb");
		} else if (FixUtil.isHats75EjbProject(project)) {
			theProject = new Hats75EjbProject(project, "ejb");
		} else if (FixUtil.isHats8EjbProject(project)) {
			theProject = new Hats8EjbProject(project, "ejb");
		} else if (FixUtil.isHats85EjbProject(project)) {
			theProject = new Hats85EjbProject(project, "ejb");
		} else {
			return;
		}

		// RCP projects have no associated-project check; only the legacy runtime extension
		// project, if present, is added after the RCP project.
		if (theProject instanceof HatsRcpProject) {
			projectList = new Vector();
			projectList.add(theProject);
			HatsLegacyRuntimeExtensionProject rexProject = findLegacyRuntimeExtensionProject();
			if (rexProject != null) {
				projectList.add(rexProject);
			}
		} else {
			// The returned list is read by index: one entry holds the projects that block
			// migration, the other the projects to migrate.
			List associatedProjects = theProject.getAssociatedProjectsStatus();
			Vector badProjects = (Vector) associatedProjects.get(HatsProject.BAD_PROJECTS_INDEX);
			// If any associated project is bad, the dialog opens in its error form listing them,
			// and migration stops whatever the user clicks.
			if (badProjects.size() > 0) {
				MigrateHatsProjectDialog dlg = new MigrateHatsProjectDialog(shell, true, badProjects);
				dlg.open();
				return;
			}
			projectList = (Vector) associatedProjects.get(HatsProject.GOOD_PROJECT_INDEX);
		}

		// Confirmation step; any result other than OK, such as closing the dialog, cancels the
		// migration.
		MigrateHatsProjectDialog dlg = new MigrateHatsProjectDialog(shell, false, projectList);
		if (dlg.open() != Dialog.OK) {
			return;
		}

		// If there are any transformations that contain legacy rendering content, inform user that they will be migrated.
		boolean foundLegacy = transformationsWithLegacyInforation(projectList);
		// Only HATS 4, 5 and 6 projects are scanned. The user may decline here, which cancels
		// before any change is made.
		if (foundLegacy) {
			boolean continueMigration = TransformationMigrator
					.showMigrateTransformationsMessage();
			if (!continueMigration) {
				return;
			}
		}

		// A single migrator instance is shared by every project the job processes.
		final HatsProjectMigrator hpm = new HatsProjectMigrator();

		// do the real migration
		WorkspaceJob job = new WorkspaceJob(HatsPlugin.getString("Migrate_transformations_message_title")) { //$NON-NLS-1$
			public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
				try {
					// Seven units per project: the loop reports 1 + 1 + 2 + 1 = 5 on a successful
					// pass, and the clean build below takes a 2-unit sub-monitor.
					monitor.beginTask(HatsPlugin.getString("migrationStarting"), projectList.size() * 7);

					// Perform migration steps on each project in the list. If this is a RCP project,
					// the list will contain the RCP project and possibly the legacy RuntimeExtension Project
					// (com.ibm.hats.rcp.runtime.extension). Otherwise the list holds the project and its
					// associated projects.

					for (int i = 0; i < projectList.size(); i++) {
						// This per-project try lets one failing project mark `migrateOK` false
						// while the rest are still processed.
						try {
						theProject = (HatsProject) projectList.elementAt(i);
						IProject project = theProject.getProject();
						// set migration error report object
						theProject.setMigrationReport(migrationReport);
						// create a list of items that need to be fixed/added
						Vector fixFiles = MaintenanceInstaller.buildFixFileList(theProject, applyFile);
						// store this list for the additional configure and cleanup steps
						theProject.setFixFiles(fixFiles);
						monitor.worked(1);

						IStatus status = validateEdit(theProject);
						monitor.worked(1);
						// A project that fails validation is skipped entirely: no nature change,
						// migration, service-history entry or enablement.
						if (!status.isOK()) {
							migrationReport.add(new MigrationStatus(status));
							migrateOK = false;
						} else {
							// The builder and nature rewrite applies only to WAR and portlet
							// projects whose `.project` file exists.
							IFile file = project.getFile(".project"); //$NON-NLS-1$
							if (file.exists()) {
								if (theProject.isWARProject() || theProject.isPORTLETProject()) {
									changeWebProject(theProject);
								}
							}

							// `&=` keeps the overall result false once any project's migration has
							// returned false.
							migrateOK &= hpm.migrate(theProject, new SubProgressMonitor(monitor, 2));

							// The "migrate" entry is written after the migrator returns, whatever
							// it returned.
							ServiceHistory sh = new ServiceHistory(project);
							sh.addEntry("migrate");

							if (theProject.isPORTLETProject() || theProject.isEARProject()
									|| theProject.isRuntimeExtensionProject()) {
								LicenseInfo licenseInfo = null;
								// Uses the master license when enablement is allowed for resource
								// type 1, otherwise an empty `LicenseInfo`.
								if (EnablementUtils.isEnablementAllowedForResourceType(1)) {
									licenseInfo = EnablementUtils.getMasterLicenseInfo();
								} else {
									licenseInfo = new LicenseInfo();
								}
								HatsEnablementHandler handler = new HatsEnablementHandler();
								handler.performEnablement(project.getName(), licenseInfo);
							}

							monitor.worked(1);
						}
						} catch (Exception e) {
							e.printStackTrace();
							migrateOK = false;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					migrateOK = false;
				}

				monitor.done();

				// Build the projects after all of them have been migrated.
				for (Iterator projectIterator = projectList.iterator(); projectIterator.hasNext();) {
					HatsProject hatsProject = (HatsProject) projectIterator.next();
					project = hatsProject.getProject();
					if (hatsProject.isEARProject() == false) // do not build EAR projects
					{
						try {
							project.build(IncrementalProjectBuilder.CLEAN_BUILD, new SubProgressMonitor(monitor, 2));
						} catch (Exception e) {
						}
					}
				}

				String completionMessage = null;
				if (migrateOK) {
					completionMessage = HatsPlugin.getString("import_migrate_complete_ok");
				} else {
					completionMessage = HatsPlugin.getString("import_migrate_complete_failed");

					// mark overall migration status as false since something went wrong

					migrationReport.setSuccess(false);
				}

				// When the report holds any error or warning, a final entry pointing to the
				// maintenance log file is appended.
				if (migrationReport.getNumErrors() > 0 || migrationReport.getNumWarnings() > 0) {
					migrationReport.add(new MigrationStatus(2, "", HatsPlugin
							.getString("see_log", MaintenanceInstaller.getLogFile())));
				}

				migrationReport.setMessage(completionMessage);

				// The job runs off the UI thread, so the status dialog is posted to the display
				// thread with `asyncExec`.
				shell.getDisplay().asyncExec(new Runnable() {
					public void run() {
						MigrationUtil.showMigrationStatus(migrationReport, shell);
					}
				});

				// The job always reports OK to the platform; success or failure reaches the user
				// only through the migration report.
				return Status.OK_STATUS;
			}
		};
		// End Workspace Job

		long delay = 0;
		// If exactly one auto-build job exists, the UI thread blocks on `join` behind a
		// please-wait shell. The job is then scheduled with a 5000 ms delay; otherwise it starts
		// at once.
		IJobManager jobMan = Job.getJobManager();
		Job[] build = jobMan.find(ResourcesPlugin.FAMILY_AUTO_BUILD);
		if (build.length == 1) {
			Shell pleaseWait = showPleaseWait(shell);
			try {
				build[0].join();
			} catch (Exception e) {
			} finally {
				// The `finally` closes the wait shell even when `join` is interrupted.
				pleaseWait.close();
				pleaseWait.dispose();
			}
			delay = 5000;
		}

		// The field persists between runs, so it must be reset before the job starts.
		migrateOK = true;
		job.setUser(true);
		// Locking the workspace root keeps other workspace-modifying jobs out while the migration
		// runs. `setUser(true)` shows the job's progress to the user.
		job.setRule(ResourcesPlugin.getWorkspace().getRoot());
		job.setPriority(Job.LONG);
		job.schedule(delay);
	}

	/**
	 * Builds an application-modal, titled shell with a single wrapped label and opens it centered
	 * on the parent; the caller must close and dispose it.
	 */
	private Shell showPleaseWait(Shell currentShell) {
		Shell pleaseWait = new Shell(currentShell, SWT.TITLE | SWT.RESIZE | SWT.PRIMARY_MODAL);
		pleaseWait.setText(HatsPlugin.getString("Migrate_transformations_message_title"));
		FillLayout shellLayout = new FillLayout();
		shellLayout.marginWidth = 20;
		shellLayout.marginHeight = 30;
		pleaseWait.setLayout(shellLayout);
		Label label = new Label(pleaseWait, SWT.CENTER | SWT.WRAP);
		label.setText(HatsPlugin.getString("Migration_please_wait"));
		pleaseWait.pack();
		Rectangle r = currentShell.getBounds();
		// Centering example: parent at x = 100 with width 800 and a wait shell 200 wide gives 100
		// + 400 - 100 = 400.
		pleaseWait.setLocation((r.width / 2) - (pleaseWait.getSize().x / 2) + r.x, (r.height / 2)
				- (pleaseWait.getSize().y / 2) + r.y);
		pleaseWait.open();

		return pleaseWait;
	}

	/**
	 * Collects the delete, modify and refresh rules of each project (three per project) and
	 * combines them into one `MultiRule`.
	 */
	private ISchedulingRule createRule(Vector projects) {
		ArrayList allRules = new ArrayList();
		ISchedulingRule combinedRule = null;
		IResourceRuleFactory ruleFactory = ResourcesPlugin.getWorkspace().getRuleFactory();

		for (int i = 0; i < projects.size(); i++) {
			HatsProject hatsProject = (HatsProject) projects.elementAt(i);
			IProject theProject = hatsProject.getProject();
			ISchedulingRule rule = null;
			rule = ruleFactory.deleteRule(theProject);
			allRules.add(rule);
			rule = ruleFactory.modifyRule(theProject);
			allRules.add(rule);
			rule = ruleFactory.refreshRule(theProject);
			allRules.add(rule);
		}
		ISchedulingRule[] rules = (ISchedulingRule[]) allRules.toArray(new ISchedulingRule[allRules.size()]);
		combinedRule = MultiRule.combine(rules);
		return combinedRule;
	}

	/**
	 * Inspects the Transformations folders for 4.x, 5.x and 6.x WAR projects. The only way to determine if an imported transformation contains legacy rendering content is to inspect the body of the file for
	 * legacy rendering items. If at least one transformation contains any of them, the answer is true.
	 */
	private boolean transformationsWithLegacyInforation(Vector projectsToMigrate) {
		boolean foundLegacy = false;

		if (projectsToMigrate.isEmpty()) {
			return foundLegacy;
		}

		// Check the Transformations folders for every 4.x, 5.x and 6.x project being migrated.

		for (int i = 0; !foundLegacy && i < projectsToMigrate.size(); i++) {
			HatsProject theProject = (HatsProject) projectsToMigrate.elementAt(i);
			if (theProject instanceof Hats4Project || theProject instanceof Hats5Project || theProject instanceof Hats6Project) {
				IProject theWebProject = theProject.getProject();
				Vector transformations = new Vector();
				String transformationsPath = null;

				if (theProject instanceof Hats4Project) {
					// HATS 4 projects keep transformations under a different folder from HATS 5
					// and 6 projects.
					transformationsPath = "webApplication/transformations";
				} else {
					transformationsPath = "Web Content/transformations";
				}

				// File names come from the file system, then are resolved as workspace files
				// below. The `exists` check skips any name without a workspace resource.
				transformations = StudioFunctions.getTransformations(new File(StudioFunctions
						.getProjectFolder(theWebProject)
						+ File.separator + transformationsPath), ".jsp");

				IFolder transformationsFolder = theWebProject.getFolder(transformationsPath);

				// For each file ending in .jsp within the Transformations folder, check for any legacy items

				for (int j = 0; !foundLegacy && j < transformations.size(); j++) {
					String filename = (String) transformations.get(j);
					IFile file = transformationsFolder.getFile(filename);
					// check the transformation file only if it exists
					if (file.exists()
							&& TransformationMigrator.containsLegacyRenderingItem(file, new NullProgressMonitor()) == true) {
						foundLegacy = true;
					}
				}
			}
		}

		return foundLegacy;
	}

	/**
	 * For HATS 4, 5 and 6 projects it discards the existing build spec and natures and installs a
	 * fixed set. For HATS 7 to 8.5 it only removes that version's nature. A `CoreException` is
	 * printed and not rethrown, so the job carries on with migration.
	 */
	private static void changeWebProject(HatsProject theProject) {
		IProject project = theProject.getProject();
		try {
			if (theProject instanceof Hats4Project || theProject instanceof Hats5Project
					|| theProject instanceof Hats6Project) {
				// replace the builders and natures of older web projects
				ICommand[] commands = new ICommand[6];
				IProjectDescription desc = project.getDescription();

				ICommand command = desc.newCommand();
				command.setBuilderName("com.ibm.etools.common.migration.MigrationBuilder");
				commands[0] = command;

				command = desc.newCommand();
				command.setBuilderName("org.eclipse.jdt.core.javabuilder");
				commands[1] = command;

				command = desc.newCommand();
				command.setBuilderName("org.eclipse.wst.common.project.facet.core.builder");
				commands[2] = command;

				command = desc.newCommand();
				command.setBuilderName("com.ibm.etools.links.management.linksbuilder");
				commands[3] = command;

				command = desc.newCommand();
				command.setBuilderName("org.eclipse.wst.validation.validationbuilder");
				commands[4] = command;

				command = desc.newCommand();
				command.setBuilderName("com.ibm.etools.webtools.validation.jsp.jspcompilationbuilder");
				commands[5] = command;

				// Builders run in array order, so the migration builder at index 0 runs before the
				// Java and validation builders.
				desc.setBuildSpec(commands);

				String[] ids = { "org.eclipse.jdt.core.javanature",
						"org.eclipse.wst.common.project.facet.core.nature",
						"org.eclipse.wst.common.modulecore.ModuleCoreNature",
						"org.eclipse.jem.workbench.JavaEMFNature" };

				// Replaces all existing natures, not just adding to them, so any other nature on
				// the project is dropped.
				desc.setNatureIds(ids);
				project.setDescription(desc, null);
			} else if (theProject instanceof Hats7Project) {
				StudioFunctions.removeProjectNature(project, "com.ibm.hats.HATS7Nature");
			} else if (theProject instanceof Hats71Project) {
				StudioFunctions.removeProjectNature(project, "com.ibm.hats.HATS71Nature");
			} else if (theProject instanceof Hats75Project) {
				StudioFunctions.removeProjectNature(project, "com.ibm.hats.HATS75Nature");
			} else if (theProject instanceof Hats8Project) {
				StudioFunctions.removeProjectNature(project, "com.ibm.hats.HATS80Nature");
			} else if (theProject instanceof Hats85Project) {
				StudioFunctions.removeProjectNature(project, "com.ibm.hats.HATS85Nature");
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The action is enabled only when the first selected element is a `ResourceNode`. On a false
	 * return, `project` keeps its earlier value.
	 */
	protected boolean updateSelection(IStructuredSelection s) {
		if (!super.updateSelection(s)) {
			return false;
		}

		Object element = s.getFirstElement();
		if (element == null) {
			return false;
		}

		if (element instanceof ResourceNode) {
			ResourceNode rn = (ResourceNode) element;
			project = rn.getResource().getProject();
			return true;
		}
		return false;
	}

	/**
	 * Calls all the appropriate validateEdit methods for all files within this project needing to be upgraded.
	 * 
	 * @param hatsProject
	 *            HatsProject
	 * @return IStatus Status containing OK or errors if any of the files cannot be edited
	 */
	public IStatus validateEdit(HatsProject hatsProject) {
		IStatus status = Status.OK_STATUS;
		Vector files = hatsProject.getFixFiles();
		IProject project = hatsProject.getProject();

		// Check the project metadata up front since it cannot be validated as part of the general file list

		IFile dotProject = project.getFile(".project");
		// HATS 4 projects fail at once on a read-only `.project`, before any workspace validation
		// is asked for.
		if ((hatsProject instanceof Hats4Project) && dotProject.isReadOnly()) {
			status = new Status(IStatus.ERROR, "com.ibm.hats", 0, HatsPlugin.getString("error_readOnly",
					".project"), null);
			return status;
		}

		// Validate whether certain files are editable, such as .project, web.xml and ibm-web-bnd.xmi
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// EAR projects check `.project` and `application.xml`; every other kind checks `.project`,
		// `web.xml` and `ibm-web-bnd.xmi`. A null context means the workspace may not prompt the
		// user.
		if (hatsProject.isEARProject()) {
			IFile[] specialFiles = new IFile[] { dotProject, project.getFile("META-INF/application.xml") };
			status = workspace.validateEdit(specialFiles, null);
		} else {
			IFile[] specialFiles = new IFile[] { dotProject, project.getFile("Web Content/WEB-INF/web.xml"),
					project.getFile("Web Content/WEB-INF/ibm-web-bnd.xmi") };
			status = workspace.validateEdit(specialFiles, null);
		}

		// The fix-file list is checked only after the special files pass; the first failing
		// group's status is returned.
		if (!status.isOK()) {
			return status;
		}

		// Validate the files listed in the projectUpdate.xml that need updating
		// Do not check common/stylesheets and common/images and Web Content/templates that may have been updated
		// with newer changes
		// Only check files that exist. Files being added are new and not readonly in the workspace

		ArrayList allFiles = new ArrayList();
		Enumeration e = files.elements();
		while (e.hasMoreElements()) {
			FixFile aFixFile = (FixFile) e.nextElement();
			String targetFileName = aFixFile.getTarget();
			// Targets under the common stylesheets, common images and templates folders are never
			// checked.
			if (!targetFileName.startsWith("/Web Content/common/stylesheets")
					&& !targetFileName.startsWith("/Web Content/common/images")
					&& !targetFileName.startsWith("/Web Content/templates"))
			{
				IFile theFile = project.getFile(targetFileName);
				if (theFile != null) {
					// Files that do not exist yet are to be added, so there is nothing to validate
					// for them.
					if (theFile.exists()) {
						allFiles.add(theFile);
					}
				}
			}
		}

		// With no existing target files, the OK status from the special-file check is returned.
		if (allFiles.size() > 0) {
			IFile[] testFiles = (IFile[]) allFiles.toArray(new IFile[allFiles.size()]);
			status = workspace.validateEdit(testFiles, null);
		}

		return status;
	}

	/**
	 * Determine if there is a legacy runtime extension project in the workspace
	 */
	private HatsLegacyRuntimeExtensionProject findLegacyRuntimeExtensionProject() {
		HatsLegacyRuntimeExtensionProject rexProject = null;

		// `getProject` returns a handle even for a missing project, so `exists` is the real test.
		// A project is returned only when `isLegacyRexProject` also accepts it.
		IProject theProject = HatsPlugin.getWorkspace().getRoot().getProject(
				"com.ibm.hats.rcp.runtime.extension");
		if (theProject != null && theProject.exists()) {
			if (HatsProject.isLegacyRexProject(theProject)) {
				rexProject = new HatsLegacyRuntimeExtensionProject(theProject, "rex");
			}
		}

		return rexProject;
	}
}
