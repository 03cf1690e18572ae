/*
 * Migrates a V5 project by overriding a few Hats6Project steps: applyFixFiles adds a blank-screen
 * event file before the inherited fixes, transformations go through a V5TransformationMigrator,
 * and the application file is rebuilt from the V5 document. importMigrateFromZip unpacks an
 * exported project, renaming certificate paths with convertFileNameToV6, and then runs refresh and
 * migrateInPlace in that order.
 */
package com.ibm.hats.studio.fixutility;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioResourceProvider;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.w3c.dom.Document;

public class Hats5Project extends Hats6Project {

	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	
	// Declare this class' name
	public final static String CLASS_NAME = "com.ibm.hats.studio.fixutility.Hats5Project";
	
	public Hats5Project(IProject theProject, String type, String backupDirRoot) {
		super(theProject, type, backupDirRoot);
	}

	public Hats5Project(IProject theProject, String type) {
		super(theProject, type);
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.studio.fixutility.Hats6Project#applyFixFiles(int, java.util.Vector)
	 */
	public boolean applyFixFiles(int action, Vector theFiles) {
		boolean rc = true;
		// add blankScreen.evnt
		FixFile eventFixFile = new FixFile("add",
						"war",
						"com.ibm.hats",
						"/predefined/projects/new/Web Content/WEB-INF/profiles/events/application/blankScreen.evnt",
						"/Web Content/WEB-INF/profiles/events/application/blankScreen.evnt",
						"0");
		// The target path is resolved against the project location, so the file lands in the
		// project's Web Content/WEB-INF/profiles/events/application folder.
		eventFixFile.setTargetRoot(getProjectLocation());
		rc = eventFixFile.apply(2, getProject(), backupDirectory);
		// With &= the inherited fixes run even when the event file fails, and the result is false
		// if either failed; both calls apply with action 2.
		rc &= super.applyFixFiles(2, getFixFiles());
		return rc;
	}
	
	public boolean migrateTransformations(IProgressMonitor monitor) {
		V5TransformationMigrator transformationMigrator = new V5TransformationMigrator(this);
		return migrateTransformations(transformationMigrator, monitor);
	}
	
	/**
	 * Extracts every file of the zip into the project (under the name convertFileNameToV6 gives
	 * it), refreshes the project and migrates it in place. Stops with false at the first file that
	 * cannot be written, or when the refresh or the migration fails.
	 */
	public boolean importMigrateFromZip(HatsProjectZipFile theZipFile, IProgressMonitor monitor) {
		monitor.beginTask(theZipFile.getZipName(), 3);
		boolean rc = true;
		Vector names = theZipFile.getFilenames();
		for (int i = 0; rc && i < names.size(); i++) {
			String name = (String) names.get(i);
			// Each entry is written to the project location joined with its converted name.
			rc = theZipFile.unzipFile(name, getProjectLocation() + '/' + convertFileNameToV6(name));
			if (!rc) {
				MaintenanceInstaller.messageHandler.writeMessage(HatsPlugin.getString("error_create_file", name));
			}
		}
		monitor.worked(1);
		if (rc) {
			rc = refresh(new SubProgressMonitor(monitor, 1));
		}
		if (rc) {
			rc = migrateInPlace(new SubProgressMonitor(monitor, 1));
		}
		monitor.done();
		return rc;
	}

	public String convertFileNameToV6 (String fileName) {
        // Certificates under WEB-INF/classes/profiles are moved to WEB-INF/profiles
		String v6FileName = fileName;
		// Only names containing the classes certificates path change: Web
		// Content/WEB-INF/classes/profiles/certificates/a.p12 is cut at /profiles/certificates and
		// becomes Web Content/WEB-INF/profiles/certificates/a.p12.
		if (fileName.indexOf("Web Content/WEB-INF/classes/profiles/certificates") != -1) {
       		int index = fileName.indexOf("/profiles/certificates");
       		v6FileName = "Web Content/WEB-INF" + fileName.substring(index);
		}
		return v6FileName;
	}
	
	protected boolean createApplicationHap(Document doc) {
		boolean rc = true;
        ResourceLoader resLoader =
            new ResourceLoader(
                    new StudioResourceProvider());
        // Builds the Application from the V5 document, then migrateV5HapToCurrent updates that
        // same object before it is saved; putApplication returning -1 means the write failed.
        Application app = new Application(doc, getProjectName(), resLoader, true);
        if (app == null) {
        	return false;
        }
        Application.migrateV5HapToCurrent(app);
        
		if (resLoader.putApplication(getProjectName(), app) == -1) {
			MaintenanceInstaller.messageHandler.writeMessage(HatsPlugin.getString("error_create_file", "application.hap"));
			rc = false;
		}
		return rc;
	}
}
