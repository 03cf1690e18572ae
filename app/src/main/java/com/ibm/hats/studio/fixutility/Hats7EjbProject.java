/*
 * Adds a classpath step to the EJB project chain: migrateClasspath runs
 * FixUtil.migrateV7Classpath, and on failure it logs error_updateClasspath and records a status-2
 * entry against ".classpath".
 */
package com.ibm.hats.studio.fixutility;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.hpMigration.MigrationStatus;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public class Hats7EjbProject extends Hats71EjbProject {
	
	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";
 
	public static final String CLASSNAME = Hats7EjbProject.class.getName();
		
	public Hats7EjbProject(IProject theProject, String type, String backupDirRoot) {
		super(theProject, type, backupDirRoot);
	}
	
	
	public Hats7EjbProject(IProject theProject, String type) {
		super(theProject, type);
	}
	
	/**
	 * Returns true even when the classpath update fails. The failure is visible only in the
	 * message handler and in migrationReport.
	 */
	public boolean migrateClasspath(IProgressMonitor monitor)
	{
		if (!FixUtil.migrateV7Classpath(this, monitor))
		{
			String message = HatsPlugin.getString("error_updateClasspath", getProjectName());
			MaintenanceInstaller.messageHandler.writeMessage(message);
			migrationReport.add(new MigrationStatus(2, ".classpath", message));
		}
		return true;
	}




}
