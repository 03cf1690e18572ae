package com.ibm.hats.studio.hpMigration;

import com.ibm.hats.common.HpEjbJarFile;
import com.ibm.hats.common.HpMigrationException;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.melvoVio.HpIOInfo;
import com.ibm.hats.studio.melvoVio.HpIOInfoList;
import com.ibm.hats.studio.melvoVio.IOUtil;
import com.ibm.hats.wtp.J2eeUtils;
import com.ibm.hats.wtp.NewEjbProjectOperation;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.validation.internal.operations.ValidatorManager;

/**
 * Migrates an ejb jar into a new, uniquely named ejb project, then migrates its poolspecs, IOs and
 * macros into that project.
 */
public class EjbMigrator implements StudioConstants {
	public static final String Copyright = "\u00a9 Copyright Acme Software 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.hpMigration.EjbMigrator";

	HpEjbJarFile ejbJar;
	String earProjectName;
	Shell shell;

	IProject ejbProj;
	MigrationStatusReport migrationReport;
	String userListPassword;

	HpIOInfoList ioInfoList;

	/***************************************************************************
	 * Constructor
	 * 
	 * @param ejbJar
	 *            - ejb jar to be migrated into a new ejb project
	 * @param earProjectName
	 *            - name of the ear project the ejb project is added to
	 **************************************************************************/
	public EjbMigrator(HpEjbJarFile ejbJar, String earProjectName, Shell shell) {
		this.ejbJar = ejbJar;
		this.earProjectName = earProjectName;
		this.shell = shell;

		this.userListPassword = "";
		this.ioInfoList = new HpIOInfoList();
	}

	public void setMigrationReport(MigrationStatusReport report) {
		this.migrationReport = report;
	}

	public void setUserListPassword(String password) {
		this.userListPassword = password;
	}

	/**
	 * Migrate a single supplied archive into the project
	 * 
	 * @param monitor -
	 *            IProgressMonitor used to indicate that migration has started
	 * @throws HpMigrationException
	 */
	public void migrate(IProgressMonitor monitor) throws HpMigrationException,
			InterruptedException {

		// check if specified file was found
		if (ejbJar == null || !StudioFunctions.isEjbSupported()) {
			// When there is no jar or ejb is not supported, this returns without creating a
			// project, and getEjbProject stays null.
			return;
		}

		// 4 ticks for project creation, 1 each for the two copies, poolspecs and macros, 1 spare,
		// plus 1 per IO class.
		int numTicks = 8 + ejbJar.getIOClassNames().size();
		monitor.beginTask("", numTicks);

		// create the ejb project
		createProject(new SubProgressMonitor(monitor, 4));
		// Creation failure is already reported by createProject; the rest is skipped.
		if (ejbProj == null) { // Error on creating project
			monitor.done();
			return;
		}
		
		// turn off validation of project
		ValidatorManager.getManager().suspendValidation(ejbProj, true);

		// Copy all the non-jar files to the ejb module folder
		copyEjbMiscFiles(ejbProj, new SubProgressMonitor(monitor, 1));

		// Copy imported classes to imported_classes folder
		copyEjbImportedClassFiles(ejbProj, new SubProgressMonitor(monitor, 1));

		//turn on validation of project
		ValidatorManager.getManager().suspendValidation(ejbProj, false);

		// Migrate poolspecs and add the connection info into poolTable
		PoolspecMigrator pMig = new PoolspecMigrator(ejbJar, ejbProj, shell,
				true);
		pMig.setMigrationReport(migrationReport);
		pMig.setUserListPassword(this.userListPassword);
		pMig.migrate(new SubProgressMonitor(monitor, 1));
		Properties poolTable = pMig.getPoolTable();

		// create HpIOInfoList from ejbJar and migrate IOs
		Vector ios = ejbJar.getIOClassNames();
		for (int i = 0; i < ios.size(); i++) {
			try {
				HpIOInfo ioInfo = new HpIOInfo(IOUtil.convertPath2Package((String) ios
						.elementAt(i)), ejbProj);
				// A failing IO class is printed and skipped, so its tick is never reported as
				// worked.
				if (ioInfo != null)
					ioInfoList.addIOInfo(ioInfo);
				monitor.worked(1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		warnCustomIO(this.ioInfoList);

		MacroMigratorFromIO mMig = new MacroMigratorFromIO(ejbJar, ejbProj,
				ioInfoList, poolTable, shell);
		mMig.setMigrationReport(migrationReport);
		mMig.migrate(new SubProgressMonitor(monitor, 1));
	}

	/***************************************************************************
	 * set up the name of the new project and create the project
	 *      
	 * @param monitor
	 *            Monitor the progress of the project creation
	 **************************************************************************/
	private void createProject(IProgressMonitor monitor) {
		IWorkspaceRoot root = HatsPlugin.getWorkspace().getRoot();

		// set ejb project name
		String projName = ejbJar.getName();
		ejbProj = root.getProject(projName);

		// find a unique project name
		String prefix, suffix;
		// Numbers are inserted before the first dot: for "app.jar" the names tried are
		// "app_1.jar", "app_2.jar" and so on until one does not exist.
		prefix = (projName.indexOf(".") == -1) ? projName : projName
				.substring(0, projName.indexOf("."));
		suffix = (projName.indexOf(".") == -1) ? "" : projName.substring(projName.indexOf("."));
		for (int i = 1; ejbProj.exists();i++) {
			ejbProj = root.getProject(prefix + "_" + String.valueOf(i) + suffix);
		}

		try {
			// create new project
			IProject earProject = null;
			if (earProjectName != null && earProjectName.length() > 0) {
				earProject = HatsPlugin.getWorkspace().getRoot().getProject(earProjectName);
			}
            IRuntime runtime = J2eeUtils.getRuntime(earProject);
            // Used only when the ear project has no runtime or none was named.
            String targetServerID = "was.base.v61"; //Default target, if ear doesn't have a runtime set
            if (runtime != null)
            	targetServerID = J2eeUtils.getRuntimeId(runtime);
			NewEjbProjectOperation op = new NewEjbProjectOperation(ejbProj,
					ejbProj.getLocation(), targetServerID, earProject, null);
			op.run(monitor);
		} catch (Exception e) {
			String errorMsg = HatsPlugin.getString("Error_create_project", ejbProj.getName());
			MigrationUtil.addMigrationStatus(migrationReport, new MigrationStatus(
					IStatus.ERROR, ejbProj.getName(), errorMsg, e));
			HatsPlugin.getStudioLog().logError(errorMsg, e);
			e.printStackTrace();
			// A null ejbProj tells migrate that creation failed.
			ejbProj = null;
		}
	}

	/***************************************************************************
	 * Copy all the non-ejb files to the ejb module folder
	 * 
	 * @param ejbProj
	 *            Ejb module project files will be copied into
	 * @param monitor
	 *            Monitor the copying progress
	 **************************************************************************/
	private void copyEjbMiscFiles(IProject ejbProj, IProgressMonitor monitor) {
		IFolder folder = ejbProj.getFolder(PathFinder.getEjbModuleFolder());
		copyFiles(ejbJar.getMiscFiles(), folder, monitor);
	}

	/***************************************************************************
	 * Copy all the imported classes to ejb module imported class folder
	 * 
	 * @param ejbProj
	 *            Ejb module project files will be copied into
	 * @param monitor
	 *            Monitor the copying progress
	 **************************************************************************/
	private void copyEjbImportedClassFiles(IProject ejbProj,
			IProgressMonitor monitor) {
		IFolder folder = ejbProj.getFolder(PathFinder.getEjbImportedClassFolder());
		copyFiles(ejbJar.getImportedClasses(), folder, monitor);
	}

	/***************************************************************************
	 * Copy the files in the vector into the given folder
	 * 
	 * @param files
	 *            List of files to be copied
	 * @param destFolder
	 *            Destination to put the copied file
	 * @param monitor
	 *            Monitor the refresh progress
	 **************************************************************************/
	private void copyFiles(Vector files, IFolder destFolder, IProgressMonitor monitor) {
		InputStream is = null;
		String directory = destFolder.getLocation().toOSString() + File.separator;
		for (Enumeration enumFiles = files.elements(); enumFiles
				.hasMoreElements();) {
			String nextFile = (String) enumFiles.nextElement();

			// get file input stream from the ejb jar
			is = ejbJar.getInputStream(nextFile);
			if (is == null) {
				// the file in the vector does not exist in the ejb jar
				continue;
			}

			// Names that resolve outside the destination folder are skipped; unlike the ear copy,
			// existing files are overwritten without asking.
			if (!isInsideDirectory(new File(directory + nextFile), directory)) {
				continue;
			}

			StudioFunctions.save2File(directory + nextFile, is);
		}

		try {
			// The refresh makes the workspace see files written directly to disk.
			destFolder.refreshLocal(IFolder.DEPTH_INFINITE, monitor);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	/***************************************************************************
	 * Add a warning for each custom IO in the list
	 * 
	 * @param ioInfoList
	 *            IO info list to check
	 **************************************************************************/
	private static boolean isInsideDirectory(File file, String directory) {
		try {
			// The trailing separator keeps a sibling folder with the same prefix from counting as
			// inside.
			String base = new File(directory).getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	private void warnCustomIO(HpIOInfoList ioInfoList) {
		if (ioInfoList == null)
			return;

		Vector v = ioInfoList.getCustomIOInfoList();

		for (Enumeration enumInfoList = v.elements(); enumInfoList
				.hasMoreElements();) {
			HpIOInfo info = (HpIOInfo) enumInfoList.nextElement();
			// Every custom IO gets the same warning here, with no version check.
			String msg = HatsPlugin.getString("Is_custom_io", info.getClassName());
			migrationReport.add(new MigrationStatus(IStatus.WARNING, ejbProj
					.getName(), msg));
		}
	}

	public IProject getEjbProject() {
		return ejbProj;
	}

	public HpIOInfoList getHpIOInfoList() {
		return ioInfoList;
	}
}
