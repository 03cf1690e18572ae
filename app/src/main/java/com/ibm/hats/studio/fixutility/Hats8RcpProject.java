/*
 * Extends Hats85RcpProject only to change which project nature is removed: removeOldHatsNature
 * strips com.ibm.hats.HATS80Nature.
 */
package com.ibm.hats.studio.fixutility;

import com.ibm.hats.studio.StudioFunctions;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public class Hats8RcpProject extends Hats85RcpProject {
 
	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";

	public static final String CLASSNAME = Hats8RcpProject.class.getName();
	
	public Hats8RcpProject(IProject theProject, String type, String backupDirRoot)
	{
		super(theProject, type, backupDirRoot);
	}
	
	
	public Hats8RcpProject(IProject theProject, String type)
	{
		super(theProject, type);
	}
	
	
	
	/**
	 * Overrides the HATS85Nature removal in Hats85RcpProject, so that nature is not removed for
	 * this class.
	 */
	public void removeOldHatsNature(IProgressMonitor monitor)
	{
		// remove the HATS80Nature from the project
		StudioFunctions.removeProjectNature(project, "com.ibm.hats.HATS80Nature");
	}

}
