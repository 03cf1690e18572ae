package com.ibm.hats.studio.fixutility;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.hpMigration.MigrationStatus;
import com.ibm.hats.studio.hpMigration.MigrationStatusReport;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * This class imports and migrates a Hats Project Zip File into a project.
 */
public class HatsProjectZipMigrator extends MaintenanceInstaller {

	public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2008."; //$NON-NLS-1$

	public static final String CLASS_NAME = "com.ibm.hats.studio." + "fixutility.HatsProjectZipMigrator"; //$NON-NLS-1$

	/** Migration status reporting */
	private MigrationStatusReport migrationReport;

	/**
	 * Initialization
	 * 
	 */
	public HatsProjectZipMigrator() {
		super();

		// Both the control file and the log live under the plugin's migration folder.
		controlXMLFileName = new String(pluginDirectory + "migration/" + "projectUpdate.xml"); //$NON-NLS-1$ //$NON-NLS-2$
		// Initialize the messageHandler
		setLogFile(pluginDirectory + "migration/migration.log"); //$NON-NLS-1$
	}

	/**
	 * Migrate a Hats Project Zip File
	 * 
	 * @param theZipFile
	 *            the Hats Project Zip File
	 * @return boolean
	 */
	public boolean migrate(HatsProjectZipFile theZipFile, IProject aProject,
			IProgressMonitor monitor) {
		boolean rc = true;
		String message = null;

		/* beginning */
		String header = HatsPlugin.getString("importHatsZip", aProject.getName());
		Date now = new Date();
		// Example timestamp shape: 2008.March.05 at 14:07:09 EST.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MMMM.dd 'at' HH:mm:ss z");
		String startTime = sdf.format(now);
		messageHandler.writeMessage(header + ' ' + startTime);
		// Ten units in total: one for creating the project object, one for reading the control
		// file, eight handed to importMigrateFromZip.
		monitor.beginTask(header, 10);

		// create a Hats/internal project object
		Hats5Project theProject;

		// Any version other than 4, including 0, is handled as a 5.x project.
		if (theZipFile.getVersion() == 4) {
			theProject = new Hats4Project(aProject, "war"); //$NON-NLS-1$
		} else {
			theProject = new Hats5Project(aProject, "war"); //$NON-NLS-1$
		}
		monitor.worked(1);

		// read in the projectUpdate file for the list of files
		ProjectUpdateXMLFile applyFile = null;
		try {
			applyFile = new ProjectUpdateXMLFile(controlXMLFileName);
		} catch (Exception e) {
			e.printStackTrace();
			rc = false;
		}
		// rc is false when construction failed, so readFile is not called on a null applyFile.
		if (!rc || !applyFile.readFile()) {
			message = HatsPlugin.getString("error_reading_file", controlXMLFileName);
			messageHandler.writeMessage(message);
			messageHandler.writeMessage(HatsPlugin.getString("import_migrate_complete_failed"));
			// Requires setMigrationStatusReport to have been called first; migrationReport is
			// otherwise null here.
			migrationReport.add(new MigrationStatus(4, theProject
					.getProjectName(), message));
			monitor.done();
			return false;
		}
		monitor.worked(1);
		// The report must be attached before importing so the project can record its own status
		// entries.
		theProject.setMigrationReport(migrationReport);

		// build a list of fix files to be applied to the project
		Vector fixFiles = buildFixFileList(theProject, applyFile);
		theProject.setFixFiles(fixFiles);

		rc = theProject.importMigrateFromZip(theZipFile, new SubProgressMonitor(monitor, 8));

		if (rc) {
			messageHandler.writeMessage(HatsPlugin.getString("import_migrate_complete_ok"));
		} else {
			messageHandler.writeMessage(HatsPlugin.getString("import_migrate_complete_failed"));
		}
		// Recorded even on failure so callers can tell whether a backup exists.
		backupCreated = theProject.wasBackupCreated();
		monitor.done();
		return rc;
	}

	/**
	 * sets the reference to a MigrationStatusReport object, where any status
	 * messages are written to
	 * 
	 * @param migrationReport
	 */
	public void setMigrationStatusReport(MigrationStatusReport migrationReport) {
		this.migrationReport = migrationReport;
	}

}
