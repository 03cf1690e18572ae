/*
 * Adds no behavior: both constructors pass their arguments to Hats85Project, which supplies every
 * step.
 */
package com.ibm.hats.studio.fixutility;

import org.eclipse.core.resources.IProject;

public class Hats8Project extends Hats85Project {
	
	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";

	public static final String CLASSNAME = Hats8Project.class.getName();
		
	public Hats8Project(IProject theProject, String type, String backupDirRoot)
	{
		super(theProject, type, backupDirRoot);
	}
	
	
	public Hats8Project(IProject theProject, String type)
	{
		super(theProject, type);
	}
	
}
