package com.ibm.hats.wtp.operations;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.j2ee.internal.web.operations.ClasspathUtilities;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Operation to add classpaths entries to the Java Build Path.  
 */
public class AddClasspathDataModelOperation extends AbstractDataModelOperation {
	
	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	
	/**
	 * Creates a new AddClasspathDataModelOperation.
	 * 
	 * @param model The <code>IDataModel</code> containing the data model properties
	 * for this operation
	 */
	public AddClasspathDataModelOperation(IDataModel model) {
		super(model);
	}

	/* (non-Javadoc)
	 * @see AbstractDataModelOperation#performExecute(IProgressMonitor)
	 */
	protected IStatus performExecute(IProgressMonitor monitor) throws ExecutionException,
			CoreException, InvocationTargetException {
		
		// A JavaModelException is turned into ExecutionException, so the base class does not
		// report it as OK.
		try {
		    IDataModel dm = getDataModel();		    
	        IProject project = (IProject) dm.getProperty("IProjectDataModelProperties.project"); //$NON-NLS-1$
	        IJavaProject javaProject = JavaCore.create(project);
	
			IClasspathEntry[] oldClasspaths = javaProject.getRawClasspath();		
			// The property must hold an IClasspathEntry[], as the provider's empty default does.
			IClasspathEntry[] newClasspaths =
                (IClasspathEntry[]) dm.getProperty("IClasspathDataModelProperties.classpaths"); //$NON-NLS-1$
			// The classpath is written back once, with the merged array.
			IClasspathEntry[] combinedClasspaths =
                ClasspathUtilities.addClasspathEntries(oldClasspaths, newClasspaths);			
			javaProject.setRawClasspath(combinedClasspaths, monitor);
		} catch (JavaModelException e) {
			throw new ExecutionException(e.getMessage(), e);
		}
		
		return OK_STATUS;
	}
}
