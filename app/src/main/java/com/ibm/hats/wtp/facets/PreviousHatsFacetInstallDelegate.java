/*
 * Another WTP facet IDelegate whose execute body is empty, so running it reads none of its
 * arguments and makes no change to the project.
 */
package com.ibm.hats.wtp.facets;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class PreviousHatsFacetInstallDelegate implements IDelegate {

	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	/**
	 * PreviousHatsFacetInstallDelegate constructor.
	 */
	public PreviousHatsFacetInstallDelegate() {
		// The explicit super() call only reaches Object's constructor, and the class has no
		// instance fields to set.
		super();
	}

	public void execute(final IProject project, final IProjectFacetVersion version, 
			final Object config, final IProgressMonitor monitor) throws CoreException 
	{
	}

}
