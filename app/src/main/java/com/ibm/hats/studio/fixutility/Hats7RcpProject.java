/*
 * Handles RCP projects at this level in two ways. It loads application.hap through the plugin's
 * shared ResourceLoader, upgrades it with FixUtil.migrateV7RCPHapToCurrent and saves it back. It
 * also removes com.ibm.hats.HATS7Nature instead of the nature its superclass removes.
 */
package com.ibm.hats.studio.fixutility;

import com.ibm.hats.common.Application;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public class Hats7RcpProject extends Hats71RcpProject {
 
	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";

	public static final String CLASSNAME = Hats7RcpProject.class.getName();
	
	public Hats7RcpProject(IProject theProject, String type, String backupDirRoot)
	{
		super(theProject, type, backupDirRoot);
	}
	
	
	public Hats7RcpProject(IProject theProject, String type)
	{
		super(theProject, type);
	}
	

	/**
	 * Uses two monitor units: the first after loading, and the second only after a save attempt. A
	 * null application returns false with nothing written. A -1 from putApplication logs
	 * error_create_file and returns false.
	 */
	public boolean migrateApplicationHap(IProgressMonitor monitor)
	{
		String taskHeader = HatsPlugin.getString("migrationHAP", getProjectName());
		MaintenanceInstaller.messageHandler.writeMessage(taskHeader);
		
		// Read, migrate, and write the application.hap file
		monitor.beginTask(taskHeader, 2);
		boolean rc = true;
		// Loads through the plugin-wide ResourceLoader, whereas Hats6Project builds its own loader
		// from a parsed document.
		Application app = HatsPlugin.getDefault().getResourceLoader().getApplication(project.getName(), false, true);
		monitor.worked(1);
		
		if (app != null)
		{
			FixUtil.migrateV7RCPHapToCurrent(app);
			if (HatsPlugin.getDefault().getResourceLoader().putApplication(project.getName(), app) == -1)
			{
				MaintenanceInstaller.messageHandler.writeMessage(HatsPlugin.getString("error_create_file", "application.hap"));
				rc = false;
			}
			monitor.worked(1);
		}
		else
		{
			rc = false;
		}

		monitor.done();
		return rc;
	}

	/**
	 * Replaces the HATS71Nature removal inherited from Hats71RcpProject.
	 */
	public void removeOldHatsNature(IProgressMonitor monitor)
	{
		StudioFunctions.removeProjectNature(project, "com.ibm.hats.HATS7Nature");
	}

}
