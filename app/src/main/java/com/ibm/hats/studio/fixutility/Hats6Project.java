/*
 * Applies migration steps to a project by overriding parts of the Hats7Project chain. restructure
 * deletes leftover .websettings and .j2ee files and renames portlet properties files.
 * applyFixFiles adds a default event profile ahead of the inherited fix files.
 * migrateApplicationHap reads the application document and rebuilds it through
 * Application.migrateV6HapToCurrent. migratePrintSettings moves print-related connection
 * parameters into the print settings class, and migrateTransformations hands a
 * V6TransformationMigrator to the inherited routine. Each step writes a heading to
 * MaintenanceInstaller.messageHandler and reports progress on the monitor it is given. Failures
 * show up as a false return or a migrationReport entry.
 */
package com.ibm.hats.studio.fixutility;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioResourceProvider;
import com.ibm.hats.studio.hpMigration.MigrationStatus;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.w3c.dom.Document;

public class Hats6Project extends Hats7Project {
	
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.fixutility.Hats6Project";
	
	public Hats6Project(IProject theProject, String type, String backupDirRoot)
	{
		super(theProject, type, backupDirRoot);
	}
	
	
	public Hats6Project(IProject theProject, String type)
	{
		super(theProject, type);
	}	

	
	/**
	 * Replaces the superclass restructure without calling it, so the SignedJs.jar removal in
	 * Hats7Project does not run for this class. Files that do not exist are skipped. The monitor
	 * is sized at one unit per file plus one, but only the portlet branch reports work, and the
	 * result is always true.
	 */
	public boolean restructure(IProgressMonitor monitor)
	{
		// delete certain file(s) if they exist
		String taskHeader = HatsPlugin.getString("migrationRestructure", getProjectName());
		MaintenanceInstaller.messageHandler.writeMessage(taskHeader);
		
		// Paths are built from the project's location on disk; for example, a location of /ws/P
		// gives /ws/P/.websettings and /ws/P/.j2ee.
		String FILES_TO_DELETE[] = {getProjectLocation() + "/.websettings", getProjectLocation() + "/.j2ee"};
		boolean rc = true;
		monitor.beginTask(taskHeader, FILES_TO_DELETE.length + 1);
		for (int i=0; i< FILES_TO_DELETE.length; i++)
		{
			File theFile = new File(FILES_TO_DELETE[i]);
			if (theFile.exists())
			{
				theFile.delete();
			}
		}
		// for portlet projects only, rename the properties files
		
		if(this.isPORTLETProject())
		{
			// Runs only for portlet projects, and it is the only step here that advances the
			// monitor.
			renamePropertiesFile(getProject(), monitor);
			monitor.worked(1);
		}
		
		monitor.done();
		return rc;
	}
	
	
	/**
	 * Gives migrateCustomizedCAs one unit of the caller's monitor. A failure does not stop
	 * migration; it is written to the message handler and recorded in migrationReport with status
	 * 2 under the project name.
	 */
	public void migrateCertificates(IProgressMonitor monitor)
	{
		if (!migrateCustomizedCAs(new SubProgressMonitor(monitor, 1)))
		{
			String message = HatsPlugin.getString("error_migrate_ssl");
			MaintenanceInstaller.messageHandler.writeMessage(message);
			migrationReport.add(new MigrationStatus(2, getProjectName(), message));
		}		
	}

	
	/**
	 * Copies default.evnt from the com.ibm.hats predefined new-project template into the project's
	 * application events folder, rooted at the project location. Only after that does it run the
	 * inherited fix files from getFixFiles(). Both calls use action 2 and pass backupDirectory.
	 */
	public boolean applyFixFiles(int action, Vector theFiles)
	{
		boolean rc = true;
		
		// Add the default.evnt file explicitly before applying the regular fix files
		
		FixFile eventFixFile = new FixFile("add", "war", "com.ibm.hats", "/predefined/projects/new/Web Content/WEB-INF/profiles/events/application/default.evnt" , "/Web Content/WEB-INF/profiles/events/application/default.evnt" , "0");
		eventFixFile.setTargetRoot(getProjectLocation());
		
		// The event file is applied before the fix files and its result seeds rc, so a failure
		// here still lets the fix files run.
		rc = eventFixFile.apply(2, getProject(), backupDirectory);		
		// The results are AND-ed, so true comes back only if both steps succeeded.
		rc &= super.applyFixFiles(2, getFixFiles());  

		return rc;
	}
	
	
	/**
	 * Uses two monitor units. The first goes to readApplicationHap, and the second is reported
	 * only after createApplicationHap runs. A null document from the read returns false without
	 * any attempt to create the file.
	 */
	public boolean migrateApplicationHap(IProgressMonitor monitor)
	{
		String taskHeader = HatsPlugin.getString("migrationHAP", getProjectName());
		MaintenanceInstaller.messageHandler.writeMessage(taskHeader);
		
		// Read, migrate, and write the application.hap file
		monitor.beginTask(taskHeader, 2);
		boolean rc = true;
		org.w3c.dom.Document doc = readApplicationHap(new SubProgressMonitor(monitor, 1));
		if (doc == null)
			rc = false;
		else
		{
			rc = createApplicationHap(doc);
			monitor.worked(1);
		}
		monitor.done();
		return rc;
	} 
	
	public boolean migratePrintSettings(IProgressMonitor monitor)
	{
		String taskHeader = HatsPlugin.getString("migratePrintSettings", getProjectName());
		MaintenanceInstaller.messageHandler.writeMessage(taskHeader);
		boolean rc = true;
		// Keys are connection "other parameter" names and values are the print-setting names they
		// move to. For example, CPI=10 becomes charsPerInch=10 in the print settings and is
		// removed from the other parameters. RTLFile keeps its name but still moves.
		Hashtable otherParameterMappings = new Hashtable();
		otherParameterMappings.put("CPI", "charsPerInch");
		otherParameterMappings.put("LPI", "linesPerInch");
		otherParameterMappings.put("MCPL", "maxCharsPerLine");
		otherParameterMappings.put("MLPP", "maxLinesPerPage");
		otherParameterMappings.put("RTLFile", "RTLFile");
		
		// These print-setting keys are renamed in place, and their values are converted to codes
		// through CommonFunctions.
		Hashtable printSettingMappings = new Hashtable();
		printSettingMappings.put("printOrientation", "pdfPaperOrientation");
		printSettingMappings.put("printFontName", "pdfFont");
		printSettingMappings.put("printPaperSize", "pdfPaperSize");
		
		IFolder connectionsFolder = getProject().getFolder(PathFinder.getConnectionFolder(getProject()));
		Vector v = StudioFunctions.getConnections(getProject());
		// Allows one unit per connection plus one; for example, 3 connections give 4 units, and a
		// null list gives a single unit.
		monitor.beginTask(taskHeader, (v == null) ? 1 : v.size() + 1);
		if (v != null)
		{
			ResourceLoader resLoader = HatsPlugin.getDefault().getResourceLoader();
			for (int i = 0; i < v.size(); i++)
			{
				String filename = (String) v.get(i);
				PoolSpec theConnection = resLoader.getConnection(getProject().getName(), filename);
				// Only HodPoolSpec connections carry the parameters handled here. Other connection
				// types still advance the monitor below.
				if (theConnection != null && theConnection instanceof HodPoolSpec)
				{
					HodPoolSpec hodConnection = (HodPoolSpec) theConnection;
					Properties otherParameters = hodConnection.getOtherParameters();
					Properties printSettings = hodConnection.getClassSettings("com.ibm.hats.common.HATSPrintSettings");
					Properties mappedPrintSettings = new Properties();
					// First - handle other parameters
					Enumeration keys = otherParameters.keys();
					while (keys.hasMoreElements())
					{
						String name = (String) keys.nextElement();
						if (otherParameterMappings.containsKey(name))
						{
							String newName = (String)otherParameterMappings.get(name);
							mappedPrintSettings.setProperty(newName, otherParameters.getProperty(name));
							otherParameters.remove(name);
						}		
					}
					// Now handle bogus values in print settings
					Enumeration bogusPrintSettingNames = printSettingMappings.keys();
					while (bogusPrintSettingNames.hasMoreElements())
					{
						String aBogusSetting = (String) bogusPrintSettingNames.nextElement();
						if (printSettings.containsKey(aBogusSetting))
						{
							String newName = (String)printSettingMappings.get(aBogusSetting);
							String newValue =  printSettings.getProperty(aBogusSetting);
							// Each renamed key has its own converter; for example,
							// printOrientation goes through getOrientationCodeFromKey and is
							// stored under pdfPaperOrientation.
							if (newName.equals("pdfPaperOrientation"))
								newValue = CommonFunctions.getOrientationCodeFromKey(newValue);
							else if (newName.equals("pdfFont"))
								newValue = CommonFunctions.getFontCodeFromKey(newValue);
							else if (newName.equals("pdfPaperSize"))
								newValue = CommonFunctions.getPaperSizeCodeFromKey(newValue);
							// If a converter returns null, the original value is kept under the
							// new name, so a value with no known code is carried over unchanged.
							if (newValue == null)
								newValue = printSettings.getProperty(aBogusSetting);
							mappedPrintSettings.setProperty(newName, newValue);
							printSettings.remove(aBogusSetting);
							
						}
					}
					// The file is rewritten only when something was mapped, so connections without
					// these settings are left untouched on disk.
					if (mappedPrintSettings.size() > 0)
					{
						// merge the mapped properties in the print settings part of the connection
						printSettings.putAll(mappedPrintSettings);
						// The whole connection is serialized after the edits and saved as filename
						// plus .hco in the project's connection folder; for example, a connection
						// named main is written to main.hco.
						String xmlString = hodConnection.toXMLString();
						IFile file = connectionsFolder.getFile(filename + ".hco");
						StudioFunctions.saveContent2File(file, xmlString);
						try
						{
							// Refreshes only this file, at depth zero, when the workspace copy is
							// out of sync with disk. Refresh errors are printed and do not change
							// the result.
							if (!file.isSynchronized(IResource.DEPTH_ZERO))
								file.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());
						} catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}
				// Advances once for every listed connection, whether or not it was rewritten.
				monitor.worked(1);
			}
		}
		monitor.done();
		return rc;
	}
	
	/**
	 * Supplies the V6 migrator to the inherited migrateTransformations(migrator, monitor),
	 * replacing the V71 migrator that Hats71Project would pass.
	 */
	public  boolean migrateTransformations(IProgressMonitor monitor)
	{
		V6TransformationMigrator transformationMigrator = new V6TransformationMigrator(this);
		return migrateTransformations(transformationMigrator, monitor);
	}

	/**
	 * Builds an Application from the DOM with a new ResourceLoader over StudioResourceProvider. It
	 * upgrades that Application in place with migrateV6HapToCurrent and writes it back through the
	 * same loader. A -1 from putApplication signals failure and is reported as an
	 * error_create_file message with a false return.
	 */
	protected boolean createApplicationHap(org.w3c.dom.Document doc)
	{
		boolean rc = true;
		ResourceLoader resLoader = new ResourceLoader(new StudioResourceProvider());
		Application app = new Application(doc, getProjectName(), resLoader, true);
		
		if (app == null)
			return false;
		Application.migrateV6HapToCurrent(app);
		
		// save the migrated application to application.hap
		
		if (resLoader.putApplication(getProjectName(), app) == -1)
		{
			MaintenanceInstaller.messageHandler.writeMessage(HatsPlugin.getString("error_create_file", "application.hap"));
			rc = false;
		}
		return rc;		
	}

	/**
	 * True when projectType equals "portlet" ignoring case, so "Portlet" and "PORTLET" both match.
	 */
	public boolean isIBMPORTLETProject(){
		return projectType.equalsIgnoreCase("portlet");
	}

	/**
	 * Always false here, so no project handled by this class is treated as a JSR portlet.
	 */
	public boolean isJSRPORTLETProject(){
		return false;
	}	

}
