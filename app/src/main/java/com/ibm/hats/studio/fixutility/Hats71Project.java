/*
 * Keeps the Hats75Project migration steps except for transformations, where it passes a
 * V71TransformationMigrator to the inherited migrateTransformations routine.
 */
package com.ibm.hats.studio.fixutility;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public class Hats71Project extends Hats75Project {
	
	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";

	public static final String CLASSNAME = Hats71Project.class.getName();
		
	public Hats71Project(IProject theProject, String type, String backupDirRoot)
	{
		super(theProject, type, backupDirRoot);
	}
		
	public Hats71Project(IProject theProject, String type)
	{
		super(theProject, type);
	}
		

	/**
	 * Hats7Project does not override this, so it uses the V71 migrator too, while Hats6Project
	 * replaces it with its own.
	 */
	public boolean migrateTransformations(IProgressMonitor monitor)
	{
		V71TransformationMigrator transformationMigrator = new V71TransformationMigrator(this);
		return migrateTransformations(transformationMigrator, monitor);
	}
}
