/*
 * Adds no behaviour to Hats6EjbProject: both constructors forward their arguments unchanged, so a
 * V5 EJB project goes through the same migration steps as a V6 one.
 */
package com.ibm.hats.studio.fixutility;

import org.eclipse.core.resources.IProject;

public class Hats5EjbProject extends Hats6EjbProject {

	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

	// Declare this class' name
	public final static String CLASS_NAME = "com.ibm.hats.studio.fixutility.Hats5EjbProject";

	public Hats5EjbProject(IProject theProject, String type, String backupDirRoot) {
		super(theProject, type, backupDirRoot);
	}

	public Hats5EjbProject(IProject theProject, String type) {
		super(theProject, type);
	}
}
