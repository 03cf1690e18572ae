/*
 * Migrates a V6 EJB project by overriding single steps of Hats7EjbProject. restructure only
 * deletes the leftover .runtime and .j2ee files, versionSpecificUpdates makes the project faceted
 * and adds the EJB facets for the given runtime, and migrateManifest runs the manifest path
 * operation. Certificate and classpath failures are written to the message handler and added to
 * migrationReport as warnings, and the migration goes on.
 */
package com.ibm.hats.studio.fixutility;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.hpMigration.MigrationStatus;
import com.ibm.hats.wtp.J2eeUtils;
import com.ibm.hats.wtp.NewEjbProjectOperation;
import com.ibm.hats.wtp.operations.DefaultDataModelProviderFactory;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class Hats6EjbProject extends Hats7EjbProject {

	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

	// Declare this class' name
	public final static String CLASS_NAME = "com.ibm.hats.studio.fixutility.Hats6EjbProject";

	public Hats6EjbProject(IProject theProject, String type, String backupDirRoot) {
		super(theProject, type, backupDirRoot);
	}

	public Hats6EjbProject(IProject theProject, String type) {
		super(theProject, type);
	}

	public boolean restructure(IProgressMonitor monitor) {
	   	String taskHeader = HatsPlugin.getString("migrationRestructure", getProjectName());
	   	MaintenanceInstaller.messageHandler.writeMessage(taskHeader);
	   	monitor.beginTask(taskHeader, 1);
	   	
		// restructure always returns true; files that do not exist are skipped.
		boolean rc = true;
		// Remove the leftover ".runtime" and ".j2ee" files
		String filesToDelete[] = {getProjectLocation()+"/.runtime",
                                  getProjectLocation()+"/.j2ee"};
		for (int i=0; i<filesToDelete.length; i++) {
			File theFile = new File(filesToDelete[i]);
			if (theFile.exists()) {
				theFile.delete();
			}
		}
		monitor.done();
		return rc;
	}
	
    public void migrateCertificates(IProgressMonitor monitor) {
        // special handling for certificates
    	if (!migrateCustomizedCAs(new SubProgressMonitor(monitor, 1))) {
            String message = HatsPlugin.getString("error_migrate_ssl");
            MaintenanceInstaller.messageHandler.writeMessage(message);
        	migrationReport.add(new MigrationStatus(IStatus.WARNING, getProjectName(), message));
        }
    }

	public boolean migrateClasspath(IProgressMonitor monitor) {
        // Always returns true: a classpath failure is only reported, with .classpath as the
        // resource named in the report.
        if (!FixUtil.setClasspath(this, monitor)) {
            String message = HatsPlugin.getString("error_updateClasspath", getProjectName());
            MaintenanceInstaller.messageHandler.writeMessage(message);
            migrationReport.add(new MigrationStatus(IStatus.WARNING, ".classpath", message));
        }
		return true;
	}

	public boolean versionSpecificUpdates(IProject project, IRuntime runtime, 
											  MigrateWebModule migrator, IProgressMonitor monitor) {
		boolean rc = true;
		
		IFacetedProject ifp;
		try
		{
			// Passing true converts the project to a faceted one if it is not yet faceted; a
			// failure here returns false with no message or report entry.
			ifp = ProjectFacetsManager.create(project, true, monitor);
		} catch (Exception e)
		{
			return false;
		}
		try {
			// A facet failure is recorded as an ERROR, unlike the warnings used by the other
			// steps, and makes the method return false.
			NewEjbProjectOperation.addFacets(ifp, runtime, monitor);
		} catch (Exception e) {
			String message = HatsPlugin.getString("error_installFacet", "EJB");
			MaintenanceInstaller.messageHandler.writeMessage(message);
        	migrationReport.add(new MigrationStatus(IStatus.ERROR, getProjectName(), message));
        	e.printStackTrace();
			rc = false;
		}
		return rc;
	}
	
	public boolean migrateManifest(IProgressMonitor monitor) {
		boolean rc = true;
		if (rc) {
			DefaultDataModelProviderFactory factory =
				new DefaultDataModelProviderFactory(project);
			try {
		    	// Runs the manifest path data model built for this project; a failure is reported
		    	// against MANIFEST.MF as a warning and returns false.
		    	J2eeUtils.runOperation(factory.getManifestPathDataModel(), monitor);
		    } catch (Exception e) {
	            String message = HatsPlugin.getString("error_updateManifest", getProjectName());
	            MaintenanceInstaller.messageHandler.writeMessage(message);
	        	migrationReport.add(new MigrationStatus(IStatus.WARNING, "MANIFEST.MF", message));
           	
		    	rc = false;
		    }
		}
		return rc;
	} 
}
