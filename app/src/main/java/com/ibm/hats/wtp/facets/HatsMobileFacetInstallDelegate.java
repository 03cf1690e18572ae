/*
 * Implements the WTP facet IDelegate callback for installing a facet. Both execute and the
 * protected copyPredefinedArtifacts have empty bodies, so a call reads none of its arguments,
 * changes nothing in the project and returns normally without throwing.
 */
package com.ibm.hats.wtp.facets;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class HatsMobileFacetInstallDelegate implements IDelegate
{
	protected static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public final void execute(final IProject project, final IProjectFacetVersion fv, final Object config,final IProgressMonitor monitor) 
	throws CoreException 
	{	
 
	}
	
	protected final void copyPredefinedArtifacts(final IProject project,final IDataModel mainModel,
			final IProgressMonitor monitor) throws CoreException
	{
	
	}


}
