package com.ibm.hats.studio.composites;

import org.eclipse.core.resources.IProject;

/**
 * Interface to be implemented by classes which supply artifacts (e.g., images,
 * stylesheets, etc.) located in the WebContent directory of a project.
 */
interface IWebArtifactProvider {
	/**
	 * Returns the artifact paths supplied for the given project.
	 */
	public String[] getArtifacts(IProject project);
}
