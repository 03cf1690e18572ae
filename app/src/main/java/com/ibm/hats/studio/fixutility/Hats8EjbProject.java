/*
 * Adds no behavior: both constructors pass their arguments to Hats85EjbProject, so every migration
 * step comes from the superclass chain.
 */
package com.ibm.hats.studio.fixutility;

import org.eclipse.core.resources.IProject;

public class Hats8EjbProject extends Hats85EjbProject {
	
	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";
 
	public static final String CLASSNAME = Hats8EjbProject.class.getName();
		
	public Hats8EjbProject(IProject theProject, String type, String backupDirRoot) {
		super(theProject, type, backupDirRoot);
	}
	
	
	public Hats8EjbProject(IProject theProject, String type) {
		super(theProject, type);
	}
	
}
