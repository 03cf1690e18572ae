/*
 * Turns on ENPTUI support for the project's application. It loads the application settings through
 * a ResourceLoader, sets the flag, writes them back, and refreshes application.hap in the profile
 * folder so the workspace sees the change. If the application has a default host connection,
 * ENPTUI=true is added to that connection's other parameters, and the connection is saved and its
 * file refreshed. The project comes from the data model's project property, and every run that
 * does not throw returns OK.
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

public class AddEnptuiDataModelOperation extends AbstractDataModelOperation {

    private final static String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";

    public AddEnptuiDataModelOperation(IDataModel model) {
        super(model);
    }

    protected IStatus performExecute(IProgressMonitor monitor)
	    throws ExecutionException, CoreException, InvocationTargetException {
	// enable ENPTUI support in the application and its default connection

	IDataModel model = getDataModel();

	IProject project = (IProject) model
		.getProperty("IProjectDataModelProperties.project");

	ResourceLoader loader = new ResourceLoader(new StudioResourceProvider());

	Application application = loader.getApplication(project.getName(),
		false, false);
	application.setEnptuiSupport(true);
	// The application is saved before its file is refreshed below, so the depth-zero refresh picks
	// up what putApplication just wrote.
	loader.putApplication(project.getName(), application);
	IFile appFile = project.getFile(new Path(PathFinder
		.getProfileFolder(project)
		+ File.separator + "application.hap"));
	appFile.refreshLocal(IResource.DEPTH_ZERO, monitor);

	HodPoolSpec mainConnection = application.getDefaultHostConnection();
	// With no default connection, only the application flag changes and no connection file is
	// saved or refreshed.
	if (mainConnection != null) {
	    // setOtherParameters adds this set to the connection's other parameters, so the ones it
	    // already had are kept.
	    Properties hodParameters = new Properties();
	    hodParameters.put("ENPTUI", "true");
	    mainConnection.setOtherParameters(hodParameters);
	    loader.putConnection(project.getName(), mainConnection);
	    // The connection file is named exactly as the default connection and sits directly in the
	    // connection folder.
	    IFile conFile = project.getFile(new Path(PathFinder
		    .getConnectionFolder(project)
		    + File.separator
		    + application.getDefaultHostConnectionName()));
	    conFile.refreshLocal(IResource.DEPTH_ZERO, monitor);
	}

	return OK_STATUS;
    }

}
