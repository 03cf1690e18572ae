/*
 * Supplies folder deletion for AbstractRemoveResourcesDataModelOperation. deleteResource resolves
 * the given path as a folder relative to the project and deletes it, together with everything
 * inside, only if it exists.
 */
package com.ibm.hats.wtp.operations;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class RemoveFoldersDataModelOperation extends AbstractRemoveResourcesDataModelOperation
{
    private static final String COPYRIGHT = "\u00A9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

    public static final String CLASS_NAME = "com.ibm.hats.studio.feature.operations.RemoveFoldersOperation"; //$NON-NLS-1$

    public RemoveFoldersDataModelOperation(IDataModel dataModel)
    {
        super(dataModel);
    }

    @Override
    protected void deleteResource(IProject project, String resourcePath, IProgressMonitor pm) throws CoreException
    {
        IFolder folder = project.getFolder(new Path(resourcePath));
        if (folder != null && folder.exists())
        {
            // force true ignores an out-of-sync state with the file system, and keepHistory false
            // keeps no local history for the deleted contents.
            folder.delete(true, false, pm);
        }
    }
}
