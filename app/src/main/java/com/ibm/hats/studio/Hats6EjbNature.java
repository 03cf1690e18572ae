/*
 * Eclipse project nature that adds the hatsEjbBuilder builder to its project when configured and
 * removes it when deconfigured.
 */
package com.ibm.hats.studio;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;

public class Hats6EjbNature implements IProjectNature {

	public static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.Hats6EjbNature";
	/**
	 * The platform sets this through setProject before it calls configure or deconfigure, which
	 * both pass it to StudioFunctions.
	 */
	private IProject project;

	public void configure() throws CoreException {
		StudioFunctions.setBuilder(project, "com.ibm.hats.hatsEjbBuilder");
	}

	public void deconfigure() throws CoreException {
		StudioFunctions.removeBuilder(project, "com.ibm.hats.hatsEjbBuilder");
	}

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

}
