/*
 * Adds no behavior: both constructors pass their arguments to HatsWebProject, which supplies every
 * migration step.
 */
package com.ibm.hats.studio.fixutility;

import org.eclipse.core.resources.IProject;

public class Hats85Project extends HatsWebProject {
	
	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";

	public static final String CLASSNAME = Hats85Project.class.getName();
		
	public Hats85Project(IProject theProject, String type, String backupDirRoot)
	{
		super(theProject, type, backupDirRoot);
	}
	
	
	public Hats85Project(IProject theProject, String type)
	{
		super(theProject, type);
	}
	
}
