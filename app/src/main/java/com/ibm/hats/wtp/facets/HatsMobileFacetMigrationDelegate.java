/*
 * Implements the WTP facet IDelegate callback used for migration. Its single execute method has an
 * empty body, so it leaves the project, facet version, config and monitor untouched and returns
 * without throwing.
 */
package com.ibm.hats.wtp.facets;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class HatsMobileFacetMigrationDelegate implements IDelegate 
{
	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public final void execute( final IProject project, final IProjectFacetVersion fv, final Object config, final IProgressMonitor monitor) throws CoreException 
	{
		
	}

    
}
