/*
 * Adds no behavior: both constructors pass their arguments to HatsEjbProject, so every migration
 * step comes from that class.
 */
package com.ibm.hats.studio.fixutility;

import org.eclipse.core.resources.IProject;

public class Hats85EjbProject extends HatsEjbProject {
	
	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";
 
	public static final String CLASSNAME = Hats85EjbProject.class.getName();
		
	public Hats85EjbProject(IProject theProject, String type, String backupDirRoot) {
		super(theProject, type, backupDirRoot);
	}
	
	
	public Hats85EjbProject(IProject theProject, String type) {
		super(theProject, type);
	}
	
}
