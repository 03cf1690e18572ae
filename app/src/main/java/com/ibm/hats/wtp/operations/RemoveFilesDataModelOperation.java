/*
 * Supplies file deletion for AbstractRemoveResourcesDataModelOperation. deleteResource resolves
 * the given path as a file relative to the project and deletes it only if it exists, so a missing
 * file is skipped without error.
 */
package com.ibm.hats.wtp.operations;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class RemoveFilesDataModelOperation extends AbstractRemoveResourcesDataModelOperation
{
    private static final String COPYRIGHT = "\u00A9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

    public static final String CLASS_NAME = "com.ibm.hats.studio.feature.operations.RemoveFilesOperation"; //$NON-NLS-1$

    public RemoveFilesDataModelOperation(IDataModel dataModel)
    {
        super(dataModel);
    }

    @Override
    protected void deleteResource(IProject project, String resourcePath, IProgressMonitor pm) throws CoreException
    {
        IFile file = project.getFile(new Path(resourcePath));
        if (file != null && file.exists())
        {
            // force true deletes the file even when it is out of sync with the file system, and
            // keepHistory false keeps no local history copy.
            file.delete(true, false, pm);
        }
    }
}
