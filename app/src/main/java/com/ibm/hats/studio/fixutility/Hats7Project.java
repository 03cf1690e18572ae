/*
 * Extends Hats71Project with two overrides: it reports the project as not mobile, and its
 * restructure step removes Web Content/common/SignedJs.jar through the workspace API.
 */
package com.ibm.hats.studio.fixutility;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public class Hats7Project extends Hats71Project {
	
	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";

	public static final String CLASSNAME = Hats7Project.class.getName();
		
	public Hats7Project(IProject theProject, String type, String backupDirRoot)
	{
		super(theProject, type, backupDirRoot);
	}
	
	
	public Hats7Project(IProject theProject, String type)
	{
		super(theProject, type);
	}
	
	
	public boolean isMobile() {
		return false;
	}
	
	
	/**
	 * Does not call the superclass restructure. The delete is forced, so a file that is out of
	 * sync with the workspace is still removed. Any exception is swallowed, so the result is
	 * always true.
	 */
	public boolean restructure(IProgressMonitor monitor)
	{
		// remove the obsolete SignedJs.jar if present
		IFile theFile = getProject().getFile("Web Content/common/SignedJs.jar");
		if (theFile.exists())
		{
			try {
				theFile.delete(true, monitor);
			} catch (Exception e) {}			
		}
		
		return true;
	}
}
