/*
 * Detaches a module project from every EAR project that references it. Optionally, it deletes an
 * EAR that no longer references any project. execute resets the list of affected EARs and then
 * scans the module's referencing components. For each one that is an EAR, it removes the reference
 * and may delete the EAR. Afterwards, getAffectedEarProjects reports which EARs were touched.
 */
package com.ibm.hats.wtp.actions;

import com.ibm.hats.wtp.J2eeUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.j2ee.application.internal.operations.RemoveComponentFromEnterpriseApplicationOperation;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.internal.operation.RemoveReferenceComponentsDataModelProvider;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class RemoveModuleFromEarAction extends WorkspaceModifyOperation {
	
    private static final String COPYRIGHT =
        "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public static final String CLASS_NAME = "com.ibm.hats.studio.j2ee.RemoveModuleFromEar"; //$NON-NLS-1$
	
	private IProject project;

	/**
	 * Null until execute runs with a non-null project. Each run starts with a new list.
	 */
	private List affectedEarProjects;

	/**
	 * The one-argument constructor sets this to true.
	 */
	private boolean deleteEarIfEmpty;

	public RemoveModuleFromEarAction( IProject project, boolean deleteEarIfEmpty ) {

		this.project = project;

		this.deleteEarIfEmpty = deleteEarIfEmpty;

	}

	public RemoveModuleFromEarAction( IProject project ) {

		this( project, true );

	}

	protected void execute(IProgressMonitor monitor) {

		if ( project == null ) {
		    return;
		}

                // A fresh list per run, so results from an earlier run are not carried over.
                affectedEarProjects = new ArrayList();
		findAndRemoveModuleFromEars( project, monitor );

	}

	private void findAndRemoveModuleFromEars( IProject project,
			IProgressMonitor monitor ) {

		try {

			IVirtualComponent component = ComponentCore.createComponent( project );

			// A project with no virtual component has no EAR references, so nothing is changed.
			if ( component == null ) {
			    return;
			}

			IVirtualComponent[] refComponents = component.getReferencingComponents();

			for ( int i = 0; i < refComponents.length; i++ ) {

				IVirtualComponent earComponent = refComponents[ i ];

				// Referencing components that are not EAR projects are skipped.
				if ( J2eeUtils.isEarProject( earComponent.getProject() ) ) {

				    removeModulesFromEAR( earComponent, component, monitor );

				    if ( deleteEarIfEmpty ) {

				    	deleteEarIfEmpty( earComponent, monitor );

				    }

				    // The EAR is recorded even when it was just deleted, so callers see every EAR
				    // that was changed.
				    affectedEarProjects.add( earComponent.getProject() );

				}


			}

		}
		catch ( Exception e ) {

			// The try encloses the whole loop, so one failure stops the work on any EARs not yet
			// handled.
			e.printStackTrace();

		}

	}

	private void removeModulesFromEAR( IVirtualComponent earComponent, IVirtualComponent webComponent, IProgressMonitor monitor ) throws ExecutionException {

		IDataModel model = DataModelFactory.createDataModel(new RemoveReferenceComponentsDataModelProvider());
		
		model.setProperty("ICreateReferenceComponentsDataModelProperties.SOURCE_COMPONENT", earComponent); //$NON-NLS-1$
	
		// Adds the module to the target list the data model already holds and stores it back, so
		// the removal acts on that module.
		List targetComponents = (List)model.getProperty( "ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENT" ); //$NON-NLS-1$
		
		targetComponents.add( webComponent );
		
		model.setProperty( "ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENT", targetComponents ); //$NON-NLS-1$
		
		new RemoveComponentFromEnterpriseApplicationOperation( model ).execute( monitor, null );
		
	}

	private void deleteEarIfEmpty( IVirtualComponent earComponent,
			IProgressMonitor monitor ) throws CoreException {

		IProject earProject = earComponent.getProject();
		IProject[] referencedProjects = earProject.getReferencedProjects();

		// An EAR counts as empty when it has no project references left. In that case it is
		// deleted with force set.
		if ( referencedProjects.length == 0 ) {

			earComponent.getProject().delete( true, monitor );

		}

	}

	/**
	 * Returns null if execute has not run or had no project.
	 */
	public List getAffectedEarProjects() {

		return affectedEarProjects;

	}

}
