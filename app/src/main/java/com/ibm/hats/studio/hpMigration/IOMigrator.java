/*
 * Migrates one interaction object described by an HpiFile into an Eclipse project and records
 * problems in a shared MigrationStatusReport. migrate works in a fixed order. It may first check
 * an existing jar, then migrates pools, then macros, and finally either regenerates the object
 * from the migrated macro or copies its Java and BeanInfo sources into the project source folder.
 * The regenerateIO flag, true by default, chooses between those last two paths. srcFolder is set
 * inside migrate before copySourceFiles uses it, and each stage reports progress through a
 * SubProgressMonitor of one unit.
 */
package com.ibm.hats.studio.hpMigration;

import com.ibm.HostPublisher.shared.HPFileReader;
import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.HpMigrationException;
import com.ibm.hats.common.HpiFile;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.melvoVio.HpIOInfo;
import com.ibm.hats.studio.melvoVio.IOConstants;
import com.ibm.hats.studio.misc.OverwriteQuery;
import com.ibm.hats.studio.perspective.actions.CreateIOFromMacro;

import java.io.BufferedReader;
import java.io.File;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.swt.widgets.Shell;

public class IOMigrator implements IOConstants {
	public static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";

	public final static String CLASS_NAME = 
		"com.ibm.hats.studio.hpMigration.IOMigrator";

	HpiFile hpiFile;
	IProject project;
	IFolder srcFolder;
	boolean overwrite;
	Shell shell;
	/**
	 * Shared with the pool and macro migrators, so all stages add their errors and warnings to the
	 * same report.
	 */
	MigrationStatusReport migrationReport;
	/**
	 * True builds the object from the migrated macro; false copies the existing sources and also
	 * runs validateIO.
	 */
	boolean regenerateIO;

	public IOMigrator(HpiFile hpiFile, IProject project, Shell shell, MigrationStatusReport report) {
		this.hpiFile = hpiFile;
		this.project = project;
		this.shell = shell;
		this.overwrite = false;
		this.migrationReport = report;
		this.regenerateIO = true;
	}

	public void setOverwrite(boolean value) {
		overwrite = value;
	}

	/**
	 * Must be called before migrate to take effect.
	 */
	public void setRegenerateIO(boolean value) {
		regenerateIO = value;
	}
	/**
	 * Lets one migrator be run again for another file; srcFolder is worked out again on each
	 * migrate call.
	 */
	public void setHpiFile(HpiFile hpiFile) {
		this.hpiFile = hpiFile;
	}

	/**
	 * Missing inputs are both reported and thrown. A failure while regenerating the object is only
	 * reported as a warning, so the pools and macros already migrated stay in place.
	 */
	public void migrate(IProgressMonitor monitor) 
	        throws HpMigrationException, InterruptedException {
		if (hpiFile == null) {
			migrationReport.add(new MigrationStatus(IStatus.ERROR,
					hpiFile.getName(), 
					HatsPlugin.getString("missingResource",hpiFile.getName()))); //$NON-NLS-1$
			throw new HpMigrationException("hpiFile is null"); //$NON-NLS-1$
		}
		if ((project==null) || !project.exists()) {
			migrationReport.add(new MigrationStatus(IStatus.ERROR,
					project.getName(), 
					HatsPlugin.getString("missingResource",project.getName()))); //$NON-NLS-1$
			throw new HpMigrationException("project is null or not exist"); //$NON-NLS-1$
		}
		// Resolved here because copySourceFiles writes under this folder, refreshes it and names
		// it in error messages.
		srcFolder = project.getFolder(PathFinder.getSourceFolder(project));
		monitor.beginTask(HatsPlugin.getString("Migrate_io", hpiFile.getName()), 4); //$NON-NLS-1$
		// validateIO only adds warnings and never stops the migration.
		if (!regenerateIO) {
			String ioSrcDir = hpiFile.getParentDir() + File.separator;
			// For example, package "a.b" and name "Inq" give class "a.b.Inq" and jar
			// "<parentDir>/Inq.jar".
			String classname = hpiFile.getPackageName() + "." + hpiFile.getName();
			String jarFile = ioSrcDir + hpiFile.getName() + ".jar";
			validateIO(classname, jarFile);
		}
		// Migrate Pools
		PoolspecMigrator pMig = new PoolspecMigrator(hpiFile, project, shell);
		pMig.setMigrationReport(migrationReport);
		pMig.migrate(new SubProgressMonitor(monitor, 1));
		
		// Migrate Macros
		MacroMigratorFromHpi mMig = new MacroMigratorFromHpi(hpiFile, project, shell);
		mMig.setMigrationReport(migrationReport);
		mMig.migrate(new SubProgressMonitor(monitor, 1));

		if (regenerateIO) {
			// Create IO from Macro
			try {
				// Drops the text from the last dot onward, so "Logon.mac" becomes "Logon". A name
				// with no dot makes substring throw, which ends up as the warning below.
				String macroName = hpiFile.getMacroFileName().substring(0,
						hpiFile.getMacroFileName().lastIndexOf("."));
				ResourceLoader loader = HatsPlugin.getDefault()
						.getResourceLoader();
				HMacro hMacro = loader.getMacro(project.getName(), macroName);
				CreateIOFromMacro.createIO(shell, hMacro, project,
						hpiFile.getChainingInfo(),
						new SubProgressMonitor(monitor, 1));
			} catch (Exception e) {
				// Only a warning is recorded here, and migrate still returns normally.
				migrationReport
						.add(new MigrationStatus(
								IStatus.WARNING,
								project.getName(),
								HatsPlugin
										.getString(
												"Error_generate_IO", hpiFile.getMacroFileName())));
			}

		} else {
			// Copy 3.0 IO source files to IO folder
			String ioSrcDir = hpiFile.getParentDir() + File.separator;
			String dir = getDirFromPackage(hpiFile.getPackageName());
			String ioDesDir = srcFolder.getLocation().toOSString()
					+ File.separator + dir;

			// Get source java files and beanInfo files
			File srcFiles[] = getIOSource(ioSrcDir, hpiFile.getName());
			// Both arrays come from the same helper, so each index pairs a source file with its
			// destination.
			File desFiles[] = getIOSource(ioDesDir, hpiFile.getName());

			copySourceFiles(srcFiles, desFiles,
					new SubProgressMonitor(monitor, 1));
		}
	}

	/**
	 * Copy source files to eclipse src folders
	 */
	protected void copySourceFiles(File srcFiles[], File desFiles[],
			IProgressMonitor monitor) throws HpMigrationException {
        BufferedReader reader = null;
        HPFileReader hpReader = null;
		// Declared outside the loop so the catch block can name the file that was being copied.
		int i = - 1;
		try {
			// A missing destination is always written; an existing one is replaced only if the
			// user agrees to the overwrite prompt.
			for (i = 0; i < srcFiles.length; i++) 
				if ((!desFiles[i].exists()) ||
						OverwriteQuery.promptOverwrite(desFiles[i], shell)) {
			        // Reads the source as UTF-8 and writes it in the workspace's default encoding.
			        hpReader = new HPFileReader(srcFiles[i], "UTF-8");
			        reader = hpReader.getBufferedReader();
			        StudioFunctions.save2File(desFiles[i], reader, ResourcesPlugin.getEncoding());
			        reader.close();			
				}
			// Needed so Eclipse notices files that were written through java.io rather than the
			// workspace API.
			srcFolder.refreshLocal(IResource.DEPTH_INFINITE, monitor);
		} catch (Exception e) {
			String errorMsg = HatsPlugin.getString(
					"Error_copy_file_2_folder", srcFiles[i].getName(), srcFolder.getName()); //$NON-NLS-1$
			MigrationStatus status = new MigrationStatus(IStatus.ERROR, project
					.getName(), errorMsg, e);
			migrationReport.add(status);
			HatsPlugin.getStudioLog().logError(errorMsg, e);
			throw new HpMigrationException(e.getMessage());
		}
	}

	/**
	 * Get source java files and beanInfo files
	 */
	protected static File[] getIOSource(String dir, String ioName) {
		// Index 0 holds the main source and index 1 the BeanInfo. dir must already end with a
		// separator, so "/s/" and "Inq" give "/s/Inq.java" and "/s/InqBeanInfo.java".
		File files[] = new File[2];
		files[0] = new File(dir + ioName + ".java"); //$NON-NLS-1$
		files[1] = new File(dir + ioName + "BeanInfo.java"); //$NON-NLS-1$
		return files;
	}

	/**
	 * Get source folder path from java package. Use File.separator to construct
	 * the folder path.
	 */
	protected static String getDirFromPackage(String packageName) {
		// "a.b.c" becomes "a/b/c/" on Unix, with a trailing separator; an empty package name gives
		// "".
		StringBuffer path = new StringBuffer();
		StringTokenizer st = new StringTokenizer(packageName, "."); //$NON-NLS-1$
		while (st.hasMoreTokens()) {
			path.append(st.nextToken() + File.separator);
		}
		return path.toString();
	}

	/**
	 * A missing jar is skipped without a report. Otherwise at most one warning is added, with
	 * checks in this order: an object type of -1, then a version below 3.0, then a template type
	 * of 1.
	 */
	protected void validateIO(String classname, String jarFile) {
		File file = new File(jarFile);
		if (!file.exists()) return;
		HpIOInfo ioInfo = new HpIOInfo(classname, project, file);
		if (ioInfo.getIOType() == -1) {
			String errorMsg = HatsPlugin.getString("Error_loading_io", classname); //$NON-NLS-1$
			MigrationStatus status = new MigrationStatus(
					IStatus.WARNING, project.getName(), errorMsg, null);
			migrationReport.add(status);
		} else if (ioInfo.getIOVersion() < 3.0f) {
			String errorMsg = HatsPlugin.getString("Is_HP20_io", classname); //$NON-NLS-1$
			MigrationStatus status = new MigrationStatus(
					IStatus.WARNING, project.getName(),errorMsg, null);
			migrationReport.add(status);
		} else if (ioInfo.getTemplateType() == 1) { 
			String errorMsg = HatsPlugin.getString("Is_custom_io", classname); //$NON-NLS-1$
			MigrationStatus status = new MigrationStatus(
					IStatus.WARNING, project.getName(), errorMsg, null);
			migrationReport.add(status);
		}
	}
}
