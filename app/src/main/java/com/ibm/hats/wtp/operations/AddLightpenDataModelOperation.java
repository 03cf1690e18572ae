/*
 * Turns on light pen support for a HATS project by updating its application settings and, when
 * present, its default host connection. The application is loaded through a ResourceLoader backed
 * by a StudioResourceProvider, flagged for light pen, saved back, and its application.hap file in
 * the profile folder is refreshed in the workspace. If there is a default connection, a
 * lightPenMode=true parameter is merged into it, the connection is saved, and its file in the
 * connection folder is refreshed.
 */
package com.ibm.hats.wtp.operations;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioResourceProvider;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class AddLightpenDataModelOperation extends AbstractDataModelOperation {

    public AddLightpenDataModelOperation(IDataModel model) {
        super(model);
    }

    protected IStatus performExecute(IProgressMonitor monitor) throws ExecutionException, CoreException, InvocationTargetException {

        IDataModel model = getDataModel();

        IProject project = (IProject)model.getProperty("IProjectDataModelProperties.project");
        ResourceLoader loader = new ResourceLoader(new StudioResourceProvider());

        Application application = loader.getApplication(project.getName(), false, false);
        application.setLightPenSupport(true); // enable lightpen support for application
        loader.putApplication(project.getName(), application);
        
        // DEPTH_ZERO refreshes only this one file, so the workspace matches what putApplication
        // saved without rescanning the folder.
        IFile appFile = project.getFile(new Path(PathFinder.getProfileFolder(project) + File.separator + "application.hap"));
        appFile.refreshLocal(IResource.DEPTH_ZERO, monitor);

        HodPoolSpec mainConnection = application.getDefaultHostConnection();
        // With no default connection only the application flag changes and no connection file is
        // touched.
        if (mainConnection != null) {
            Properties hodParameters = new Properties();
            hodParameters.put("lightPenMode", "true");  //$NON-NLS-1$ //$NON-NLS-2$
            // setOtherParameters adds this set to the connection's other parameters, so the ones
            // it already had are kept.
            mainConnection.setOtherParameters(hodParameters);
            loader.putConnection(project.getName(), mainConnection);

            IFile conFile = project.getFile(new Path(PathFinder.getConnectionFolder(project) + File.separator + application.getDefaultHostConnectionName()));
            conFile.refreshLocal(IResource.DEPTH_ZERO, monitor);
        }

        return OK_STATUS;
    }
}
