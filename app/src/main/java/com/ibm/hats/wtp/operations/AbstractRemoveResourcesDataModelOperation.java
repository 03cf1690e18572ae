package com.ibm.hats.wtp.operations;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Abstract operation for removing resources from a project.
 * Property "IResourceDataModelProperties.resources" is a List of resource path strings (String).
 * Property "IProjectDataModelProperties.project" is a reference to an IProject object.
 */
public abstract class AbstractRemoveResourcesDataModelOperation extends AbstractDataModelOperation {
	
	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	
	public static final String CLASS_NAME =
		"com.ibm.hats.studio.feature.operations.RemoveResourcesOperation"; //$NON-NLS-1$
	
	/**
	 * Constructor
	 */
	public AbstractRemoveResourcesDataModelOperation(IDataModel dataModel) {
		super(dataModel);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.hats.wtp.operations.AbstractDataModelOperation#performExecute(
	 * org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected IStatus performExecute(IProgressMonitor monitor)
			throws ExecutionException, CoreException,
			InvocationTargetException {
		
		IDataModel dataModel = getDataModel();		
        IProject project = (IProject) dataModel.getProperty("IProjectDataModelProperties.project"); //$NON-NLS-1$
        List resourcePathList = (List) dataModel.getProperty("IResourceDataModelProperties.resources"); //$NON-NLS-1$
        if (resourcePathList != null) {
        	for (Iterator i = resourcePathList.iterator(); i.hasNext();) {
        		// Every element must be a String, or the cast throws ClassCastException.
        		String resourcePath = (String) i.next();        		
        		deleteResource(project, resourcePath, monitor);
        	}
        }
        return OK_STATUS;
    }	
	
	/**
	 * Deletes a specific resource
	 * @param project
	 * @param resourcePath
	 * @param monitor
	 * @throws CoreException
	 */
	protected abstract void deleteResource (IProject project, String resourcePath, IProgressMonitor monitor) throws CoreException;
	
}
