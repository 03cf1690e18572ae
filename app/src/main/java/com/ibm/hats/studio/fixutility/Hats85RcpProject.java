/*
 * Extends HatsRcpProject only to change which project nature is removed: removeOldHatsNature
 * strips com.ibm.hats.HATS85Nature.
 */
package com.ibm.hats.studio.fixutility;

import com.ibm.hats.studio.StudioFunctions;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public class Hats85RcpProject extends HatsRcpProject {
 
	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";

	public static final String CLASSNAME = Hats85RcpProject.class.getName();
	
	public Hats85RcpProject(IProject theProject, String type, String backupDirRoot)
	{
		super(theProject, type, backupDirRoot);
	}
	
	
	public Hats85RcpProject(IProject theProject, String type)
	{
		super(theProject, type);
	}
	
	
	/**
	 * Each RCP class in this chain removes a single nature, and the most derived override is the
	 * one that runs.
	 */
	public void removeOldHatsNature(IProgressMonitor monitor)
	{
		StudioFunctions.removeProjectNature(project, "com.ibm.hats.HATS85Nature");
	}

}
