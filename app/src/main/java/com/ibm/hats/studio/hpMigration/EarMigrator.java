package com.ibm.hats.studio.hpMigration;

import com.ibm.hats.common.HpEarFile;
import com.ibm.hats.common.HpMigrationException;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.melvoVio.HpIOInfo;
import com.ibm.hats.studio.melvoVio.HpIOInfoList;
import com.ibm.hats.studio.misc.ClasspathHandler;
import com.ibm.hats.studio.misc.OverwriteQuery;
import com.ibm.hats.wtp.J2eeUtils;
import com.ibm.hats.wtp.operations.AddEnvEntryDataModelProvider;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Migrates one archive into an existing project: the optional ejb jar first, then file copies,
 * poolspecs, macros and JSPs, reporting problems to the shared MigrationStatusReport.
 */
public class EarMigrator implements MigrationConstants {
	public static final String Copyright = "\u00a9 Copyright Acme Software 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.hpMigration.EarMigrator";
	HpEarFile hpEar;

	IProject project;
	String earProjectName;
	HpIOInfoList ioInfoList;

	boolean overwriteAll;
	Shell shell;
	boolean setDefaultHostConnection;
	MigrationStatusReport migrationReport;

	boolean isEjbMigrated;
	String ejbDestinationProjectName;
	String ejbJarName;

	Vector duplicatedUL;

	String userListPassword;

	/***************************************************************************
	 * Constructor
	 * 
	 * @param project
	 *            - IProject which the .ear file resource is to be copied into
	 **************************************************************************/
	public EarMigrator(IProject project, String earProjectName, HpEarFile hpEar,
			Shell shell, boolean setDefaultHostConnection,
			MigrationStatusReport report) {
		this.hpEar = hpEar;
		this.project = project;
		this.earProjectName = earProjectName;
		this.shell = shell;
		overwriteAll = false;
		this.setDefaultHostConnection = setDefaultHostConnection;
		migrationReport = report;

		isEjbMigrated = false;
		duplicatedUL = new Vector();
		userListPassword = "";
	}

	public void setOverwriteAll(boolean value) {
		overwriteAll = value;
	}

	public void setUserListPassword(String password) {
		userListPassword = password;
	}

	/**
	 * Migrate a single supplied archive into the project
	 * 
	 * @param monitor -
	 *            IProgressMonitor used to indicate that migration has started
	 * @throws HpMigrationException
	 */
	public void migrate(IProgressMonitor monitor) throws HpMigrationException, InterruptedException {
		// This log line dereferences hpEar and project before the null checks below run.
		HatsPlugin.getStudioLog().logInfo("Start migration: ["+hpEar.getName()+"] --> ["+project.getName()+"]");
		// check if specified file was found
		if (hpEar == null) {
			String errorMsg = HatsPlugin.getString("missingResource",
					hpEar.getName());
			migrationReport.add(new MigrationStatus(IStatus.ERROR, hpEar
					.getName(), errorMsg));
			throw new HpMigrationException(HatsPlugin.getString(
					"missingResource", hpEar.getName()));
		}

		// check if project exists
		if ((project == null) || (!project.exists())) {
			String errorMsg = HatsPlugin.getString("missingResource",
					project.getName());
			migrationReport.add(new MigrationStatus(IStatus.ERROR, project
					.getName(), errorMsg));
			throw new HpMigrationException(HatsPlugin.getString(
					"missingResource", project.getName()));
		}

		// check if application contains integrator files
		if (hpEar.hasRIOSupportedFiles()) {
			// create warning message for user
			String msg = HatsPlugin.getString("App_contain_rio", hpEar
					.getName());
			MigrationStatus status = new MigrationStatus(IStatus.WARNING,
					hpEar.getName(), msg);
			// add migration status
			migrationReport.add(status);
		}

		// re-initialize OverwriteQuery
		OverwriteQuery.reinit();
		// OverwriteQuery is static, so it is reset here so answers given during an earlier
		// migration do not carry over.
		OverwriteQuery.setOverwriteAll(overwriteAll);

		// Ejb applications get 12 ticks: 3 for the ejb migration, 2 for the dependency and
		// classpath steps and the remaining 7 for the shared steps that follow.
		if (hpEar.isEjbApplication()) {
			// Task including ejb jars
			monitor.beginTask(
					HatsPlugin.getString("Migrate_hp_ear", hpEar.getName()), 12);
		} else {
			// Task not including ejb jars
			monitor.beginTask(
					HatsPlugin.getString("Migrate_hp_ear", hpEar.getName()), 6);
		}
		EjbMigrator ejbMig = null;

		// Migrate ejb jar
		if (hpEar.isEjbApplication()) {
			// The ejb jar is migrated first because the dependency, environment entry and JSP
			// options below need the ejb project it creates.
			ejbMig = new EjbMigrator(hpEar.getEjbJar(), this.earProjectName,
					this.shell);
			ejbMig.setMigrationReport(migrationReport);
			ejbMig.setUserListPassword(userListPassword);
			ejbMig.migrate(new SubProgressMonitor(monitor, 3));
			isEjbMigrated = true;
			ejbJarName = hpEar.getEjbJar().getName() + ".jar";
			ejbDestinationProjectName = ejbMig.getEjbProject().getName();

			// Failures while linking the ejb project are printed and skipped; migration goes on
			// without the dependency.
			try {
				// add a dependency from the project to the ejb jar
				String name = ejbDestinationProjectName + ".jar";
				MigrationUtil.addDependencies(project, name,
						new SubProgressMonitor(monitor, 1));

				// set environment variable
				AddEnvEntryDataModelProvider tempProvider = new AddEnvEntryDataModelProvider();
				IDataModel tempModel = tempProvider.createDataModel();
				tempModel.setProperty(
						"IAddEnvEntryDataModelProperties.name", project
								.getName());
				// The environment entry is named after this project and points to "ejb/" plus the
				// ejb project name.
				tempModel.setProperty(
						"IAddEnvEntryDataModelProperties.value",
						"ejb/" + ejbMig.getEjbProject().getName());
				tempModel.setProperty(
						"IProjectDataModelProperties.project", project);
				J2eeUtils.runOperation(tempModel, monitor);

				ClasspathHandler cpHandler = new ClasspathHandler(project);
				cpHandler.addNewProjectEntry(ejbMig.getEjbProject()
						.getFullPath(), true);
				cpHandler.save(new SubProgressMonitor(monitor, 1));

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Copy the unknown files and IO jar files to the web app folder
		copyFiles2WebApp(new SubProgressMonitor(monitor, 1));

		// Copy imported classes to the imported_classes folder
		copyFiles2ImportedClasses(new SubProgressMonitor(monitor, 1));

		// Migrate Default Error Page
		migrateDefaultErrorPage(new SubProgressMonitor(monitor, 1));

		// Build the IO info list from the IO jar files found in the ear
		ioInfoList = new HpIOInfoList(hpEar.getIOJarFiles(), project);

		// RIO warning if it contains Custom IO
		warnCustomIO();

		// Migrate poolspecs and add the connection info into poolTable
		PoolspecMigrator pMig = new PoolspecMigrator(hpEar, project, shell,
				setDefaultHostConnection);
		pMig.setMigrationReport(migrationReport);
		pMig.setUserListPassword(userListPassword);
		pMig.migrate(new SubProgressMonitor(monitor, 1));
		// The pool table from the poolspecs is handed to macro migration, so poolspecs must be
		// migrated before macros.
		Properties poolTable = pMig.getPoolTable();

		// Issue warning for duplicated UserList name (Shared UserList)
		warnDuplicatedUL(pMig.getMigratedULHash());

		// Migrate Macros using HostProgram pool + use poolTable
		MacroMigratorFromIO mMig = new MacroMigratorFromIO(hpEar, project,
				ioInfoList, poolTable, shell);
		mMig.setMigrationReport(migrationReport);
		mMig.migrate(new SubProgressMonitor(monitor, 1));

		// Jsp migration
		JspMigrator jMig = new JspMigrator(hpEar, project, shell);
		jMig.setMigrationReport(migrationReport);
		// The JSP option is a bit set: 8 is always set and 4 is added for ejb applications, giving
		// 12.
		int option = 8;
		if (hpEar.isEjbApplication()) {
			option |= 4;
			// ejbMig is non-null here because the same isEjbApplication check created it above.
			jMig.setEjbIOList(ejbMig.getHpIOInfoList());
			jMig.setEjbProjName(ejbDestinationProjectName);
		}
		jMig.migrate(option, new SubProgressMonitor(monitor, 1));

		// The ear is disposed only after every step has read from it; a thrown exception skips
		// this call.
		hpEar.dispose();

		monitor.done();
	}

	/***************************************************************************
	 * Copy the unknown files and IO jar files to the web app folder
	 * 
	 * @param monitor
	 *            Monitor the copying progress
	 **************************************************************************/
	private void copyFiles2WebApp(IProgressMonitor monitor)
			throws HpMigrationException {
		monitor.beginTask(HatsPlugin.getString("Copy_files_to_web_proj",
				project.getName()), 5);
		try {
			// get project location
			IFolder webAppFolder = project
					.getFolder(PathFinder.getWebContentFolder());
			String webAppDir = webAppFolder.getLocation().toOSString()
					+ File.separator;

			// Unknown files and IO jars both go to the web content folder; existing files are kept
			// unless the overwrite prompt allows replacing them.
			copyFiles2Dir(hpEar.getUnknownFiles(), webAppDir);
			copyFiles2Dir(hpEar.getIOJarFiles(), webAppDir);
			monitor.worked(1);

			// refresh the project folder to show new files
			webAppFolder.refreshLocal(IFolder.DEPTH_INFINITE,
					new SubProgressMonitor(monitor, 4));
		} catch (OperationCanceledException e) {
			// Cancellation is rethrown unchanged so it is not turned into a migration error.
			throw e;
		} catch (Exception e) {
			String errorMsg = HatsPlugin.getString(
					"Error_copy_files_2_folder", project
							.getFolder(PathFinder.getWebContentFolder())
							.getFullPath());
			migrationReport.add(new MigrationStatus(IStatus.ERROR, project
					.getName(), errorMsg, e));
			HatsPlugin.getStudioLog().logError(errorMsg, e);
			throw new HpMigrationException(e.getMessage());
		}
	}

	/***************************************************************************
	 * Copy the imported classes to the imported_classes folder
	 * 
	 * @param monitor
	 *            Monitor the copying progress
	 **************************************************************************/
	private void copyFiles2ImportedClasses(IProgressMonitor monitor)
			throws HpMigrationException {
		monitor.beginTask(HatsPlugin.getString("Copy_files_to_web_proj",
				project.getName()), 5);
		try {
			Vector v = hpEar.getImportedClasses();
			// With no imported classes nothing is created, so the folder and the classpath entry
			// appear only when needed.
			if (v.size() == 0) {
				monitor.done();
				return;
			}

			IFolder folder = project.getFolder("imported_classes");
			if (!folder.exists()) {
				folder.create(true, // forced
						true, // local
						new SubProgressMonitor(monitor, 1));
			}

			ClasspathHandler cpHandler = new ClasspathHandler(project);
			// The folder is added to the classpath before the copy so the copied classes resolve
			// once the refresh runs.
			cpHandler.addNewLibEntry(folder.getFullPath(), true);
			cpHandler.save(new SubProgressMonitor(monitor, 2));

			copyFiles2Dir(v, folder.getLocation().toOSString()
					+ File.separator);
			folder.refreshLocal(IFolder.DEPTH_INFINITE,
					new SubProgressMonitor(monitor, 2));
			monitor.done();
		} catch (OperationCanceledException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new HpMigrationException(e.getMessage());
		}
	}

	/**
	 * Rewrites the import of java.io.StringWriter to java.io.* in an existing
	 * DefaultErrorPage.jsp; failures only add a warning.
	 */
	private void migrateDefaultErrorPage(IProgressMonitor monitor) {
		try {
			// get web-content folder
			IFolder webAppFolder = project
					.getFolder(PathFinder.getWebContentFolder());
			IFile defaultErrorPage = webAppFolder
					.getFile("DefaultErrorPage.jsp");
			if (!defaultErrorPage.exists()) {
				return;
			}

			InputStream is = defaultErrorPage.getContents();
			BufferedInputStream bis = new BufferedInputStream(is);
			// The whole file is read in one buffer sized by available(), and is converted with the
			// default charset both ways.
			int num = bis.available();
			byte[] buf = new byte[num];
			bis.read(buf);
			String buffer = new String(buf);
			int index = buffer.indexOf("java.io.StringWriter");
			if (index != -1) {
				// Only the first occurrence is replaced; for example "java.io.StringWriter"
				// becomes "java.io.*".
				String result = buffer.substring(0, index) + "java.io.*"
						+ buffer.substring(index + "java.io.StringWriter".length());
				ByteArrayInputStream bais = new ByteArrayInputStream(result
						.getBytes());
				defaultErrorPage.setContents(bais, true, false, monitor);
			} else {
				monitor.done();
			}
		} catch (OperationCanceledException e) {
			throw e;
		} catch (Exception e) {
			String errorMsg = HatsPlugin
					.getString("Error_migrate_default_error_page");
			migrationReport.add(new MigrationStatus(IStatus.WARNING, project
					.getName(), errorMsg, e));
			HatsPlugin.getStudioLog().logError(errorMsg, e);
			e.printStackTrace();
		}
	}

	/***************************************************************************
	 * Copy the files in the vector into the given directory
	 * 
	 * @param files
	 *            List of files to be copied
	 * @param directory
	 *            Destination to put the copied file
	 **************************************************************************/
	private void copyFiles2Dir(Vector files, String directory) {
		InputStream is = null;

		for (Enumeration enumFiles = files.elements(); enumFiles
				.hasMoreElements();) {
			String nextFile = (String) enumFiles.nextElement();

			// get file input stream from .ear
			is = hpEar.getInputStream(nextFile);
			if (is == null) {
				// the file in the vector does not exist in .ear
				continue;
			}

			File file = new File(directory + nextFile);
			// Entry names come from the archive, so any name that resolves outside the target
			// directory, such as one using "../", is skipped.
			if (!isInsideDirectory(file, directory)) {
				continue;
			}
			// Existing files are replaced only if OverwriteQuery allows it, either through
			// overwrite-all or the user's answer.
			if (file.exists() && !OverwriteQuery.promptOverwrite(file, shell)) {
				continue;
			}

			StudioFunctions.save2File(directory + nextFile, is);
		}
	}

	private static boolean isInsideDirectory(File file, String directory) {
		try {
			String base = new File(directory).getCanonicalPath() + File.separator;
			// The base path ends with a separator so a sibling folder sharing the prefix, such as
			// "web2" for "web", does not match.
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	private void warnCustomIO() {
		if (ioInfoList == null)
			return;

		// Add a warning for each custom IO
		Vector v = ioInfoList.getCustomIOInfoList();

		for (Enumeration enumInfoList = v.elements(); enumInfoList
				.hasMoreElements();) {
			HpIOInfo info = (HpIOInfo) enumInfoList.nextElement();
			String msg;
			// IOs below version 3.0 get a different warning message from other custom IOs.
			if (info.getIOVersion() < 3.0f)
				msg = HatsPlugin.getString("Is_HP20_io", info.getClassName());
			else
				msg = HatsPlugin.getString("Is_custom_io", info.getClassName());
			migrationReport.add(new MigrationStatus(IStatus.WARNING, project
					.getName(), msg));
		}
	}

	/**
	 * The hash maps each UserList name to its use count; names used more than once are listed in
	 * one warning, such as "{a,b}".
	 */
	private void warnDuplicatedUL(Hashtable hash) {
		String list = "";
		// go through UserList Hashtable to see if each UL was used multiple
		// times
		for (Enumeration enumKeys = hash.keys(); enumKeys.hasMoreElements();) {
			String key = (String) enumKeys.nextElement();
			int x = ((Integer) hash.get(key)).intValue();
			if (x > 1) {
				list += key + ",";
			}
		}
		if (list.length() > 0) {
			String msg = HatsPlugin.getString("Warn_shared_UL", "{"
					+ list.substring(0, list.length() - 1) + "}");
			MigrationStatus status = new MigrationStatus(IStatus.WARNING,
					project.getName(), msg);
			// add migration status
			migrationReport.add(status);
		}
	}

	public boolean isEjbMigrated() {
		return isEjbMigrated;
	}

	public String getEjbJarName() {
		return ejbJarName;
	}

	public String getEjbDestinationProjectName() {
		return ejbDestinationProjectName;
	}
}
