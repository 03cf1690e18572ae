/*
 * Migrates a V4 project into the newer layout and file formats by overriding the version-specific
 * steps inherited from Hats5Project. migrateInPlace first records the JSP templates found under
 * webApplication/templates, and migrateTransformations later hands that list to a
 * V4TransformationMigrator. restructure copies the old source, profiles, tld and webApplication
 * trees into the Java Source and Web Content layout, and convertFileNameToV5 maps single paths the
 * same way. migrateApplicationHap reads the old application file once, builds both the main
 * connection file and the new application file from it, and keeps the certificate path in a field.
 */
package com.ibm.hats.studio.fixutility;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioResourceProvider;
import com.ibm.hats.studio.hpMigration.MigrationStatus;
import com.ibm.hats.studio.misc.HRegistryManager;
import com.ibm.hats.studio.misc.TransformationCapturedScreenReg;

import java.io.File;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Hats4Project extends Hats5Project {

	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

	// Declare this class' name
	public final static String CLASS_NAME = "com.ibm.hats.studio.fixutility.Hats4Project";
	
	/**
	 * Absolute path of the certificate named by the first session element, set by
	 * migrateApplicationHap; null when that attribute is empty or absent.
	 */
	private String certificateName = null;
	/**
	 * JSP templates found before migration; stays null until migrateInPlace runs on this object.
	 */
	private Vector existingTemplateFiles = null;

	public Hats4Project(IProject theProject, String type, String backupDirRoot) {
		super(theProject, type, backupDirRoot);
		// Set for every V4 project, whichever constructor is used.
		hasAdminSupport = true;
	}

	public Hats4Project(IProject theProject, String type) {
		super(theProject, type);
		hasAdminSupport = true;
	}
	
	public boolean migrateInPlace(IProgressMonitor monitor) {
		// before migrating files, cache the existing templates in project folder
		existingTemplateFiles = StudioFunctions.getTemplates(
				                   new File(StudioFunctions.getProjectFolder(project)+File.separator+"webApplication/templates"),
				                   "jsp");
		return super.migrateInPlace(monitor);
	}

	public boolean restructure(IProgressMonitor monitor) {
		
		// EAR projects are left untouched and count as success.
		if (isEARProject()) {
			return true;
		}
		
    	String taskHeader = HatsPlugin.getString("migrationRestructure", getProjectName());
    	MaintenanceInstaller.messageHandler.writeMessage(taskHeader);
    	monitor.beginTask(taskHeader, 11);
    	
		// rc chains the steps below: once one fails, every later copy step is skipped, but the
		// settings cleanup and the project close and reopen still run.
		boolean rc = true;
		
		// Remove the WEB-INF/classes directory. 
		File delDir = new File(getProjectLocation()+"/"+"webApplication/WEB-INF/classes");
		// The folder is emptied first because File.delete only removes an empty directory; a
		// failed delete stops the remaining copy steps.
		if (delDir.exists()) {
			CommonFunctions.cleanFolder(delDir);
			rc = delDir.delete();
	 		if (!rc) {
	 			MaintenanceInstaller.messageHandler.writeMessage(HatsPlugin.getString("error_delete_folder", delDir.getName()));
	 		}
	 		monitor.worked(1);
		}
		
		// WEB-INF/lib must end up as a directory; a plain file with that name fails the
		// restructure.
		if (rc) {
			File libDir = new File(getProjectLocation() + "/Web Content/WEB-INF/lib");
			if (libDir.exists()) {
				if (!libDir.isDirectory()) {
					rc = false;
				}
			} else {
				rc = libDir.mkdirs();
			}
		}

		if (rc) {
			File libDir = new File(getProjectLocation() + "/Web Content/WEB-INF/classes");
			if (libDir.exists()) {
				if (!libDir.isDirectory()) {
					rc = false;
				}
			} else {
				rc = libDir.mkdirs();
			}
		}
		
		// Move the profiles to the WEB-INF folder.
		if (rc) {
			// Each copy is gated on rc, so a failed copy halts the chain; profiles and tld are
			// placed under WEB-INF before the source tree is copied.
			rc = copyFolder(getProjectLocation()+"/"+"source/profiles",
							getProjectLocation()+"/"+"Web Content/WEB-INF/profiles");
			monitor.worked(2);
		}

		// Move the schemas (tld)
		if (rc) {
			rc = copyFolder(getProjectLocation()+"/"+"source/tld",
							getProjectLocation()+"/"+"Web Content/WEB-INF/tld");
			monitor.worked(2);
		}

		// Move the Java source files to the source folder.
		if (rc) {
			// Copies the whole source tree, which still holds profiles and tld, into Java Source.
			rc = copyFolder(getProjectLocation()+"/"+"source",
					getProjectLocation()+"/"+"Java Source");
			monitor.worked(2);
		}

		// Create the "hatsadmin" directory and move the web files.
		if (rc) {
			// hatsadmin must be a directory; if it cannot be created, the web files are not copied
			// and an error message is written.
			File hatsadmin = new File(getProjectLocation()+"/"+"Web Content/hatsadmin");
			if (hatsadmin.exists()) {
				if (!hatsadmin.isDirectory()) {
					rc = false;
				}
			} else {
				rc = hatsadmin.mkdirs();
			}
			if (rc) {
				rc = copyFolder(getProjectLocation()+"/"+"webApplication",
						getProjectLocation()+"/"+"Web Content");
			} else {
				MaintenanceInstaller.messageHandler.writeMessage(HatsPlugin.getString("error_create_folder", hatsadmin.getName()));
			}
			monitor.worked(2);
		}
		
		// Move the events files to the application folder.
		if (rc) {
			// Events from session/main are copied into the application folder, and the session
			// folder is removed only after that copy succeeds, e.g. .../events/session/main/x.evnt
			// ends up as .../events/application/x.evnt.
			String baseDir = getProjectLocation()+"/"+"Web Content/WEB-INF/profiles/events"+"/";
			rc = copyFiles(baseDir+"session/main", baseDir+"application");
			if (rc) {
				delDir = new File(baseDir+"session");
				if (delDir.exists()) {
					CommonFunctions.cleanFolder(delDir);
					rc = delDir.delete();
			 		if (!rc) {
			 			MaintenanceInstaller.messageHandler.writeMessage(HatsPlugin.getString("error_delete_folder", delDir.getName()));
			 		}
				}
			}
			monitor.worked(1);
		}

		// Remove old web component file
		IFile settingsFile = project.getFile("/.settings/org.eclipse.wst.common.component");
		if (settingsFile.exists()) {
			try {
				settingsFile.delete(true, monitor);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// remove old files from .settings folder, web.xml, and unnecessary files during restructure
		String filesToDelete[] = {getProjectLocation()+"/.settings/org.eclipse.wst.common.component",
								  getProjectLocation()+"/Web Content/WEB-INF/web.xml",
								  getProjectLocation()+"/"+".websettings",
								  getProjectLocation()+"/"+".j2ee"};
		// Missing files are skipped, and a delete that fails here does not change the returned
		// result.
		for (int i=0; i<filesToDelete.length; i++) {
			File theFile = new File(filesToDelete[i]);
			if (theFile.exists()) {
				theFile.delete();
			}
		}

        // Close and re-open the project
        try {
        	// Closing and reopening lets the workspace pick up the files changed on disk; any
        	// exception is ignored.
        	project.close(monitor);
        	project.open(monitor);
        } catch (Exception e)
        {
        	;
        }
		monitor.done();
		return rc;
	}

	public boolean migrateApplicationHap(IProgressMonitor monitor) {
		
		String taskHeader = HatsPlugin.getString("migrationHAP", getProjectName());
		MaintenanceInstaller.messageHandler.writeMessage(taskHeader);
		// Six units: two for reading the file, one for the connection file and three for the
		// application file.
		monitor.beginTask(taskHeader, 6);
		
		boolean rc = true;
		Document docV4 = readApplicationHap(new SubProgressMonitor(monitor, 2));
		
		if (docV4 == null) {
			rc = false;
		} else {
			// get the certificate file name if there is any
	        NodeList sessions = docV4.getElementsByTagName("session");
	        // Only the first session element is read; DOM returns an empty string for an absent
	        // certificateFile attribute, which is stored as null.
	        Element session = (Element)sessions.item(0);
			certificateName = session.getAttribute("certificateFile");
			if (certificateName == null || certificateName.equals("")) {
				certificateName = null;
			}
			else {
				// For example certificateFile="my.p12" gives <project location>/Web
				// Content/WEB-INF/profiles/certificates/my.p12.
				certificateName = getProjectLocation() + "/" + "Web Content/WEB-INF/profiles/certificates" + "/" + certificateName;
			}
		}
		if (rc) {
			// The connection file is built first, from the same V4 document; if it fails, the
			// application file is not written.
			rc = createHCO(docV4);
			monitor.worked(1);
		}
		if (rc) {
			rc = createApplicationHap(docV4);
			monitor.worked(3);
		}
		monitor.done();
		return rc;
	}

	public boolean migrateTransformations(IProgressMonitor monitor) {
		V4TransformationMigrator transformationMigrator = new V4TransformationMigrator(this);
		// existingTemplateFiles is null here unless migrateInPlace ran first.
		transformationMigrator.setExistingTemplates(existingTemplateFiles);
		return migrateTransformations(transformationMigrator, monitor);
	}

	public boolean migrateTcsREG(IProgressMonitor monitor) {

		// Two units: one for an optional refresh of the registry file, one for the migration.
		monitor.beginTask(HatsPlugin.getString("migratingProject", getProjectName()), 2);
		boolean rc = true;
        
        try {
	        TransformationCapturedScreenReg tcsReg;
	        IFile theFile = project.getFile(HRegistryManager.getTCSFile());
	        // refresh the workspace file
	        if (!theFile.isSynchronized(IResource.DEPTH_ZERO)) {
        		theFile.refreshLocal(IResource.DEPTH_ZERO, new SubProgressMonitor(monitor, 1));
	        }
	        if (theFile.exists()) {
	       		tcsReg = HRegistryManager.getTransformationCapturedScreenRegistry(project);
	      		tcsReg.migrateRegistry();
	        }
            monitor.worked(1);
        
        } catch (OperationCanceledException oce) {
        	rc = false;
        } catch (Exception e) {
            e.printStackTrace();
            StudioFunctions.setDetailedErrorMessage(e.getLocalizedMessage());
    		migrationReport.add(new MigrationStatus(IStatus.WARNING, getProjectName(), e.getLocalizedMessage()));
            rc = false;
        }

        monitor.done();
		return rc;
	}

	protected boolean createApplicationHap(Document doc) {
		boolean rc = true;
        ResourceLoader resLoader =
            new ResourceLoader(
                    new StudioResourceProvider());
  		// Converts the V4 DOM into a current Application; putApplication returning -1 means the
  		// application file could not be written.
  		Application app = Application.updateV4HapToCurrent(doc, resLoader, getProjectName());
  		if (resLoader.putApplication(getProjectName(), app) == -1) {
  			MaintenanceInstaller.messageHandler.writeMessage(HatsPlugin.getString("error_create_file", "application.hap"));
			rc = false;
  		}
		return rc;
	}
	
	/**
	 * @param doc doc
	 * @return
	 */
	private boolean createHCO(Document doc) {
		boolean rc = true;
		// The V4 document is first turned into a V5 connection document; the properties name the
		// connection main and tie it to this project, which is why any failure is reported as
		// main.hco.
		Document docV5 = HodPoolSpec.updateV4HapToV5Hco(doc, getProjectName());
		HodPoolSpec app = null;

		try {
            Properties props = new Properties();
            props.put("name", "main");
            props.put("application", getProjectName());
			app = (HodPoolSpec)PoolSpec.create(docV5, props);
			ResourceLoader resLoader =
				new ResourceLoader(
						new StudioResourceProvider());
			if (resLoader.putConnection(getProjectName(), app) == -1) {
				rc = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
            StudioFunctions.setDetailedErrorMessage(e.getLocalizedMessage());
			rc = false;
		}
		if (!rc) {
			MaintenanceInstaller.messageHandler.writeMessage(HatsPlugin.getString("error_create_file", "main"+".hco"));
		}
		return rc;
	}

	/**
	 *
	 * @param v4FileName file name
	 * @return new file name
	 */
	public String convertFileNameToV5 (String v4FileName) {
		// Entries pair by index with newPath, and the first matching prefix wins, so longer
		// prefixes under source come before source itself:
		// source/profiles/events/session/main/x.evnt maps to Web
		// Content/WEB-INF/profiles/events/application/x.evnt, while source/com/A.java maps to Java
		// Source/com/A.java.
		String[] oldPath = {"webApplication"
				                ,"source/profiles/events/session/main"
								,"source/profiles"
								, "source/tld"
				                ,"source"
								, "webApplication/common/stylesheets"
				                ,"webApplication/common/images"
				                ,"webApplication/templates"
							};
		String[] newPath = {"Web Content"
				                ,"Web Content/WEB-INF/profiles/events/application"
								,"Web Content/WEB-INF/profiles"
								, "Web Content/WEB-INF/tld"
				                ,"Java Source"
								, "Web Content/common/stylesheets"
				                ,"Web Content/common/images"
				                ,"Web Content/templates"
							};
		// A name that matches no prefix is returned unchanged.
		String v5FileName = v4FileName;
		boolean found=false;
		for (int i=0; (i<oldPath.length) && (!found); i++) {
			if (v4FileName.startsWith(oldPath[i])) {
				v5FileName = newPath[i] + v4FileName.substring(oldPath[i].length());
				found = true;
			}
		}
		return v5FileName;
	}
}
