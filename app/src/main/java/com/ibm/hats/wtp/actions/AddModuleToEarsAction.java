/*
 * Adds one module project to one or more enterprise application (EAR) projects as a workspace
 * change. Each constructor fixes the module and a list of EAR projects. execute then walks that
 * list and, for each EAR, builds virtual components for both projects and runs the platform's
 * add-component operation. A failure on one EAR is printed and the loop goes on to the next.
 */
package com.ibm.hats.wtp.actions;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.j2ee.application.internal.operations.AddComponentToEnterpriseApplicationDataModelProvider;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class AddModuleToEarsAction extends WorkspaceModifyOperation {
	
    private static final String COPYRIGHT =
		       "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	private IProject project;
	
	/**
	 * Holds IProject elements: execute casts each one, so anything else fails that EAR's pass.
	 */
	private List earProjects;
	
	public AddModuleToEarsAction( IProject project, IProject earProject ) {
		
		this.project = project;
		
		// The single-EAR form wraps its argument in a new one-element list, so execute handles
		// both forms in one way.
		earProjects = new ArrayList();
		earProjects.add( earProject );
		
	}
	
	public AddModuleToEarsAction( IProject project, List earProjects ) {
		
		this.project = project;
		// The caller's list is kept by reference, so changing it before execute changes which EARs
		// are updated.
		this.earProjects = earProjects;
		
	}
	
	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
	    
	    // With no module or no list there is nothing to add, so it returns without any change or
	    // error.
	    if ( (project == null) || (earProjects == null) ) return;
	    
	    Iterator iterator = earProjects.iterator();
	    
	    while( iterator.hasNext() ) {
	        
	        IProject earProject = (IProject)iterator.next();
	        
	        // The try sits inside the loop, so an exception for one EAR is printed and the other
	        // EARs are still processed.
	        try {
	            
		        IVirtualComponent webComponent = ComponentCore.createComponent( project );
			    IVirtualComponent earComponent = ComponentCore.createComponent( earProject );
		        
			    addComponentToEar( earComponent, webComponent, monitor );
	            
	        }
	        catch ( Exception e ) {
	            
	            e.printStackTrace();
	            
	        }
	        
	    }
	    
	}
	
	private void addComponentToEar( IVirtualComponent earComponent, IVirtualComponent webComponent, IProgressMonitor monitor ) throws ExecutionException {
		  // The EAR is the source and a one-element list holding the module is the target. The
		  // model's default operation then adds the reference.
		  IDataModel model = DataModelFactory.createDataModel(new AddComponentToEnterpriseApplicationDataModelProvider());
		  model.setProperty("ICreateReferenceComponentsDataModelProperties.SOURCE_COMPONENT", earComponent); //$NON-NLS-1$
		  List modules = new ArrayList();
		  modules.add(webComponent);
		  model.setProperty("ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENT", modules); //$NON-NLS-1$
		  model.getDefaultOperation().execute(monitor, null);

	}	
}
