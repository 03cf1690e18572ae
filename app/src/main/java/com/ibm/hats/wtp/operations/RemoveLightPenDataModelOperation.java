/*
 * Turns off light pen support for a project. It reads the project's Application settings through a
 * ResourceLoader, clears the light pen flag, and saves the settings under the project name. Next
 * it refreshes application.hap so the workspace matches the saved file. Last, it rewrites the
 * component-widget registry through a SelectorPenComponentWidgetFilter. The project is taken from
 * the IProjectDataModelProperties.project property.
 */
package com.ibm.hats.wtp.operations;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioResourceProvider;
import com.ibm.hats.studio.misc.CWRegistry;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * 
 * <p>
 * <b>required:</b> IProjectDataModelProperties.project
 * <p>
 * 
 * 
 */
public class RemoveLightPenDataModelOperation extends AbstractDataModelOperation
{
    private static final String COPYRIGHT = "\u00A9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

    public RemoveLightPenDataModelOperation(IDataModel dataModel)
    {
        super(dataModel);
    }

    @Override
    protected IStatus performExecute(IProgressMonitor monitor) throws ExecutionException, CoreException,
        InvocationTargetException
    {
        IDataModel model = getDataModel();
        IProject project = (IProject) model.getProperty("IProjectDataModelProperties.project"); //$NON-NLS-1$

        // set light pen support to false in the application settings
        ResourceLoader rl = new ResourceLoader(new StudioResourceProvider());
        // Lookup is by project name; a null result would make the setter below throw a
        // NullPointerException.
        Application application = rl.getApplication(project.getName(), false, false);
        application.setLightPenSupport(false);
        // The saved copy replaces the one read above, so any other settings carry over unchanged
        // in the Application object.
        rl.putApplication(project.getName(), application);

        // refresh application.hap
        IFile file =
            project.getFile(new Path(PathFinder.getProfileFolder(project) + File.separator + "application.hap")); //$NON-NLS-1$
        // Only this one file is refreshed (DEPTH_ZERO), not the profile folder around it.
        file.refreshLocal(IResource.DEPTH_ZERO, monitor);

        // update component-widget registry
        CWRegistry reg = new CWRegistry(project, true, false, true, false, false);
        // The filter passed here is specific to the selector pen, which is how this operation
        // differs from the enptui and subfile versions; the constructor flags match theirs.
        reg.writeFile(new CWRegistry.SelectorPenComponentWidgetFilter());

        return OK_STATUS;
    }

}
