/*
 * Makes a project into an EAR project and sets it up for a target server. addFacets installs the
 * EAR facet only if the project lacks it, with the given modules as its members. It pins that
 * facet as fixed and, when a runtime is found for the server id, binds the project to it and adds
 * that server's facets. execute is a thin wrapper that passes one module to the static addFacets,
 * which other callers can use with a list of modules.
 */
package com.ibm.hats.wtp.actions;

import com.ibm.hats.wtp.J2eeUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.j2ee.internal.earcreation.EarFacetInstallDataModelProvider;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class NewEarProjectOperation extends WorkspaceModifyOperation {
	
    private static final String COPYRIGHT =
        "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	/**
	 * May be null. In that case no runtime is looked up, EAR version 1.4 is used, and the runtime
	 * and server-facet steps are skipped.
	 */
	protected String targetServer;
	
	protected IProject earProject;
	
	protected IProject moduleProject;
			
	public NewEarProjectOperation( IProject earProject, String targetServer, IProject moduleProject ) {
		
		this.earProject = earProject;
		this.targetServer = targetServer;		
		this.moduleProject = moduleProject;
		
	}
	
	/**
	 * Wraps the single module in a list because addFacets takes a list of modules.
	 */
	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
	    
	    List moduleProjects = new ArrayList();
	    moduleProjects.add( moduleProject );
	    
	    addFacets( earProject, moduleProjects, targetServer, monitor );
	    
	}
	
	/**
	 * Any CoreException goes straight to the caller. ExecutionException from the install operation
	 * comes out as InvocationTargetException.
	 */
	public static void addFacets( IProject earProject, List moduleProjects, String targetServer, IProgressMonitor monitor ) throws CoreException, InvocationTargetException {
	    
	    try {

			IRuntime runtime = null;
			
			if ( targetServer != null ) {
				
				runtime = J2eeUtils.getRuntime( targetServer );
			
			}
    		 
			// Holds only facets installed by this call, so the fixed facets of an existing EAR
			// project are left alone.
			Set fixedFacets = new HashSet();
			
			
		    // An existing EAR project skips installation. Only the runtime and server-facet steps
		    // below apply to it.
		    if ( !J2eeUtils.hasFacet( earProject, "jst.ear" ) ) { //$NON-NLS-1$

				
		    	EarFacetInstallDataModelProvider earProvider = new EarFacetInstallDataModelProvider();
				
				earProvider.create();
				
				IProjectFacet earFacet = ProjectFacetsManager.getProjectFacet( "jst.ear" ); //$NON-NLS-1$

				String version;
				// For example, "was.base.v61", or any server without a runtime, gets EAR 1.4. A
				// runtime-backed server gets the newest EAR version that runtime supports.
				if ("was.base.v61".equals(targetServer) || "wps.base.v61".equals(targetServer) || runtime == null) { //$NON-NLS-1$ //$NON-NLS-2$
					version = "1.4"; //$NON-NLS-1$
				} else {
					version = earFacet.getLatestSupportedVersion( runtime ).getVersionString();
				}
				
				earProvider.getDataModel().setProperty( "IFacetDataModelProperties.FACET_PROJECT_NAME", earProject.getName() ); //$NON-NLS-1$
				
				earProvider.getDataModel().setProperty( "IFacetDataModelProperties.FACET_VERSION_STR", version  ); //$NON-NLS-1$

				earProvider.getDataModel().setProperty( "IJ2EEFacetInstallDataModelProperties.GENERATE_DD", true ); //$NON-NLS-1$
				
				List webProjects = new ArrayList();
				
				// A null or empty module list leaves the list empty, so the EAR is created with no
				// members.
				if ( (moduleProjects != null) && !moduleProjects.isEmpty() ) {
					
				    webProjects.addAll( moduleProjects );
					
				}
				
				earProvider.getDataModel().setProperty( "IEarFacetInstallDataModelProperties.J2EE_PROJECTS_LIST", webProjects ); //$NON-NLS-1$
				
				// Runs the install with the project name, version, deployment-descriptor flag and
				// member list set above.
				earProvider.getDefaultOperation().execute( monitor, null );
				
				fixedFacets.add( earFacet );
								
		    }
	
	
		    IFacetedProject facetedProject = ProjectFacetsManager.create( earProject );
		    
		    // Merges the new facet with the facets already fixed so none of them is dropped. Any
		    // failure here is ignored, and the EAR install still stands.
		    if ( !fixedFacets.isEmpty() ) {
		    	
		    	try {
		    	
		    		Set currentFixedFacets = facetedProject.getFixedProjectFacets();
			    	
		    		fixedFacets.addAll( currentFixedFacets );
			    	
		    		facetedProject.setFixedProjectFacets( fixedFacets );
		    	}
		    	catch ( Exception e ) {
		    		
		    		// ignore
		    	}
		    }
		    
		    // Binds the runtime before the server facets are installed, because each facet version
		    // is taken from that runtime.
		    if ( runtime != null ) {
		    	
		        J2eeUtils.setRuntime( facetedProject, runtime , monitor);
		        
		        // Geronimo and WebLogic each get their own facet, and Liberty gets none. Every
		        // other server gets the two WebSphere EAR facets that are not yet present.
		        if ( J2eeUtils.isTargetGeronimo( targetServer ) ) {

		        	IProjectFacet geronimoFacet = ProjectFacetsManager.getProjectFacet( "org.apache.geronimo.facet" ); //$NON-NLS-1$
					facetedProject.installProjectFacet( geronimoFacet.getLatestSupportedVersion( runtime ), null, monitor);
		        	
		        }
		        else if ( J2eeUtils.isTargetWebLogic( targetServer ) ) {

		        	IProjectFacet weblogicFacet = ProjectFacetsManager.getProjectFacet( "wls.ear" ); //$NON-NLS-1$
					facetedProject.installProjectFacet( weblogicFacet.getLatestSupportedVersion( runtime ), null, monitor);
		        	
		        } else if ( J2eeUtils.isTargetLiberty( targetServer ) ) {
		            // do nothing for Liberty server
		        }
		        else {
					
		        	if ( !J2eeUtils.hasFacet( earProject, "com.ibm.websphere.coexistence.ear" ) ) {	//$NON-NLS-1$
		        		
			        	IProjectFacet earCoexistenceFacet = ProjectFacetsManager.getProjectFacet( "com.ibm.websphere.coexistence.ear" ); //$NON-NLS-1$
						facetedProject.installProjectFacet( earCoexistenceFacet.getLatestSupportedVersion( runtime ), null, monitor);
		        	}
					
		        	if ( !J2eeUtils.hasFacet( earProject, "com.ibm.websphere.extended.ear" ) ) {	//$NON-NLS-1$

			        	IProjectFacet earExtendedFacet = ProjectFacetsManager.getProjectFacet( "com.ibm.websphere.extended.ear" ); //$NON-NLS-1$
						facetedProject.installProjectFacet( earExtendedFacet.getLatestSupportedVersion( runtime ), null, monitor);
		        	}
		        	
		        }
		        
		    }
		    
	    }
	    catch ( ExecutionException ee ) {
		
	    	// Wraps the checked ExecutionException in the type this method declares.
	    	throw new InvocationTargetException( ee );
	    	
	    }
	    
	}

}
