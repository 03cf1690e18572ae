/*
 * Represents a project that needs no in-place migration: migrateInPlace reports success, and
 * everything else comes from HatsProject.
 */
package com.ibm.hats.studio.fixutility;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public class HatsCurrentProject extends HatsProject {
	
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.fixutility.HatsCurrentProject";
	
	public HatsCurrentProject(IProject theProject, String type, String backupDirRoot)
	{
		super(theProject, type, backupDirRoot);
	}
	
	
	public HatsCurrentProject(IProject theProject, String type)
	{
		super(theProject, type);
	}
	
	
	/**
	 * Returns true without doing any work or touching the monitor.
	 */
	public boolean migrateInPlace(IProgressMonitor monitor)
	{
		return true;
	}
}
