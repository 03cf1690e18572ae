/*
 * Represents a HATS 8 RCP project on top of HatsRcpProject, changing only how the old nature is
 * removed; constructors pass arguments straight through.
 */
package com.ibm.hats.studio.fixutility;

import com.ibm.hats.studio.StudioFunctions;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public class Hats8RcpProject extends HatsRcpProject {

	public static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	public static final String CLASSNAME = Hats8RcpProject.class.getName();

	public Hats8RcpProject(IProject theProject, String projType,
			String backupDirRoot) {
		super(theProject, projType, backupDirRoot);
	}

	public Hats8RcpProject(IProject theProject, String projType) {
		super(theProject, projType);
	}

	// Removes the HATS 8.0 project nature from the project
	@Override
	public void removeOldHatsNature(IProgressMonitor monitor) {
		// The fixed nature ID limits removal to this exact nature, which StudioFunctions strips
		// from the inherited project field.
		String rcp80 = "com.ibm.hats.HATS80Nature";
		StudioFunctions.removeProjectNature(project, rcp80);
	}
}
