/*
 * Turns on subfile support in the application settings of the project held in the data model. The
 * settings are read through a ResourceLoader backed by StudioResourceProvider, changed, and
 * written back under the project's name. Afterwards the application.hap file in the project's
 * profile folder is refreshed so the workspace reflects the rewritten file.
 */
package com.ibm.hats.wtp.operations;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioResourceProvider;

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

public class AddSubfileDataModelOperation extends AbstractDataModelOperation {
	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";

	public AddSubfileDataModelOperation(IDataModel model) {
		super(model);
	}

	protected IStatus performExecute(IProgressMonitor monitor)
		throws ExecutionException, CoreException, InvocationTargetException {
		
		IDataModel model = getDataModel();
		
		IProject project = (IProject)model.getProperty("IProjectDataModelProperties.project");
		ResourceLoader rl = new ResourceLoader(new StudioResourceProvider());
		Application app = rl.getApplication(project.getName(), false, false);
		app.setSubfileSupport(true);
		rl.putApplication(project.getName(), app);
		
		// DEPTH_ZERO refreshes only this file, not its folder or siblings.
		IFile appFile = project.getFile(new Path(PathFinder.getProfileFolder(project) + File.separator + "application.hap"));
		appFile.refreshLocal(IResource.DEPTH_ZERO, monitor);

		return OK_STATUS;
	}
}
