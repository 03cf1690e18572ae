/*
 * Removes a given set of entries from a project's raw Java classpath. It reads the project and the
 * entries from the data model, has ClasspathUtilities return the classpath array with those
 * entries removed, and writes that array back. Java model failures are rethrown as
 * ExecutionException with the same message.
 */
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
 * Remove classpaths from the web project.
 * 
 * <ul>
 * 
 * <li><b>required:</b> IProjectDataModelProperties.project</li>
 * 
 * <li><b>required:</b> IClasspathDataModelProperties.classpaths</li>
 * 
 * </ul>
 * 
 */
public class RemoveClasspathDataModelOperation extends AbstractDataModelOperation
{
    private static final String COPYRIGHT = "\u00A9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

    /**
     * Construct a new RemoveClasspathDataModelOperation with given dataModel
     * 
     * @param dataModel
     */
    public RemoveClasspathDataModelOperation(IDataModel dataModel)
    {
        super(dataModel);
    }

    /**
     * @return Status
     */
    @Override
    protected IStatus performExecute(IProgressMonitor monitor) throws ExecutionException, CoreException,
        InvocationTargetException
    {
        try
        {
            IDataModel model = getDataModel();
            IProject project = (IProject) model.getProperty("IProjectDataModelProperties.project"); //$NON-NLS-1$
            IJavaProject javaProject = JavaCore.create(project);

            // The raw classpath is used, so container and variable entries stay unresolved, just
            // as they are stored for the project.
            IClasspathEntry[] cpArray = javaProject.getRawClasspath();

            // RemoveClasspathDataModelProvider defaults this property to an empty array, so the
            // cast receives an array rather than null when no entries were set.
            IClasspathEntry[] entriesToRemove =
                (IClasspathEntry[]) model.getProperty("IClasspathDataModelProperties.classpaths"); //$NON-NLS-1$
            cpArray = ClasspathUtilities.removeClasspathEntries(cpArray, entriesToRemove);

            // rewrite the classpathfile
            javaProject.setRawClasspath(cpArray, monitor);

        }
        catch (JavaModelException e)
        {
            // The JavaModelException is kept as the cause, so callers can still reach its original
            // status.
            throw new ExecutionException(e.getMessage(), e);
        }
        return OK_STATUS;
    }
}
