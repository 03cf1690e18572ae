/*
 * Marks a HATS 8 web project as its own subtype of HatsWebProject without adding behavior; each
 * constructor passes its arguments unchanged to the matching superclass constructor.
 */
package com.ibm.hats.studio.fixutility;

import org.eclipse.core.resources.IProject;

public class Hats8Project extends HatsWebProject {

	public static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	public static final String CLASSNAME = Hats8Project.class.getName();

	public Hats8Project(IProject theProject, String projType,
			String backupDirRoot) {
		super(theProject, projType, backupDirRoot);
	}

	public Hats8Project(IProject theProject, String projType) {
		super(theProject, projType);
	}
}
