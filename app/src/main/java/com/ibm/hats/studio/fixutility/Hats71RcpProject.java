/*
 * Extends Hats75RcpProject only to change which project nature is removed: removeOldHatsNature
 * strips com.ibm.hats.HATS71Nature.
 */
package com.ibm.hats.studio.fixutility;

import com.ibm.hats.studio.StudioFunctions;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public class Hats71RcpProject extends Hats75RcpProject {
 
	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";

	public static final String CLASSNAME = Hats71RcpProject.class.getName();
	
	public Hats71RcpProject(IProject theProject, String type, String backupDirRoot)
	{
		super(theProject, type, backupDirRoot);
	}
	
	
	public Hats71RcpProject(IProject theProject, String type)
	{
		super(theProject, type);
	}
	
	
	
	
	/**
	 * Overrides the Hats75RcpProject version, so the HATS75Nature removal there does not run for
	 * this class or for Hats7RcpProject.
	 */
	public void removeOldHatsNature(IProgressMonitor monitor)
	{
		StudioFunctions.removeProjectNature(project, "com.ibm.hats.HATS71Nature");
	}

}
