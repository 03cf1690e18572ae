/*
 * Keeps Hats8Project's steps but migrates transformations with a V75TransformationMigrator passed
 * to the inherited migrateTransformations routine.
 */
package com.ibm.hats.studio.fixutility;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public class Hats75Project extends Hats8Project {
	
	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";

	public static final String CLASSNAME = Hats75Project.class.getName();
		
	public Hats75Project(IProject theProject, String type, String backupDirRoot)
	{
		super(theProject, type, backupDirRoot);
	}
 
	public Hats75Project(IProject theProject, String type)
	{
		super(theProject, type);
	}
	
	/**
	 * The subclasses Hats71Project and Hats6Project override this again and pass their own
	 * migrators instead.
	 */
	public boolean migrateTransformations(IProgressMonitor monitor)
	{
		V75TransformationMigrator transformationMigrator = new V75TransformationMigrator(this);
		return migrateTransformations(transformationMigrator, monitor);
	}
}
