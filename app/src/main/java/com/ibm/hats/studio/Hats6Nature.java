/*
 * Eclipse project nature that installs one HATS builder on its project: the RCP builder for a
 * plugin project, otherwise the standard HATS builder. Deconfiguring removes whichever builder the
 * same test selects.
 */
package com.ibm.hats.studio;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;

public class Hats6Nature implements IProjectNature {

	public static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.Hats6Nature";
	private IProject project;

	public void configure() throws CoreException {
		if (StudioFunctions.isPluginProject(project)) {
			StudioFunctions.setBuilder(project, "com.ibm.hats.hatsRcpBuilder");
		} else {
			StudioFunctions.setBuilder(project, "com.ibm.hats.hatsbuilder");
		}
	}

	public void deconfigure() throws CoreException {
		// The plugin test runs again rather than being stored, so if the project's plugin status
		// changed after configure, the other builder ID is removed.
		if (StudioFunctions.isPluginProject(project)) {
			StudioFunctions.removeBuilder(project, "com.ibm.hats.hatsRcpBuilder");
		} else {
			StudioFunctions.removeBuilder(project, "com.ibm.hats.hatsbuilder");
		}
	}

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

}
