/*
 * Loads a project's plugin.xml into a workspace plugin model without validation. If no extension
 * uses the WctApplication point, it adds one with an "Application" element carrying display name,
 * icon and perspective attributes, then saves. When such an extension already exists, nothing is
 * added and the file is not saved.
 */
package com.ibm.hats.studio.rcp.codegen;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.pde.core.plugin.IExtensions;
import org.eclipse.pde.core.plugin.IPluginExtension;
import org.eclipse.pde.internal.core.plugin.WorkspacePluginModel;

public class AddWedExtensionsOperation implements IRunnableWithProgress {
	
	private IProject project;
	public AddWedExtensionsOperation() {
		 
		// Without an argument, the operation targets the workspace project with this fixed name,
		// whether or not it exists.
		project = ResourcesPlugin.getWorkspace().getRoot().getProject("com.ibm.hats.rcp.runtime.extension"); //$NON-NLS-1$
	}
	
	public AddWedExtensionsOperation(IProject project){
		this.project = project;
	}

	/**
	 * Adds the WctApplication extension to the project's plugin.xml if it is not there yet.
	 * 
	 */
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		WorkspacePluginModel pluginWorkspaceModel = null;
		IFile manifestFile = project.getFile("plugin.xml"); //$NON-NLS-1$
		boolean validate = false;
		pluginWorkspaceModel = new WorkspacePluginModel(manifestFile, validate);
		if (pluginWorkspaceModel != null) {
			pluginWorkspaceModel.load();

			boolean shouldAddApplicationExtension = true;
			IExtensions pluginExtensions = pluginWorkspaceModel.getExtensions();
			IPluginExtension[] extensions = pluginExtensions.getExtensions();
			// Scans all extensions with an exact, case-sensitive point comparison.
			for (int i = 0; i < extensions.length; i++) {
				if (extensions[i].getPoint().equals("com.ibm.eswe.workbench.WctApplication")) //$NON-NLS-1$
				{
					shouldAddApplicationExtension = false;
				}
			}
			if (shouldAddApplicationExtension) {
				// Arguments are the extension point, the element name and the extension id.
				NewExtensionInfo nei = new NewExtensionInfo("com.ibm.eswe.workbench.WctApplication", "Application", "com.ibm.hats.rcp.runtime.extension"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				// A value starting with `%` is a key that plugin.xml resolves from the plugin's
				// properties file.
				nei.setAttribute("DisplayName", "%PERSPECTIVE_TITLE"); //$NON-NLS-1$ //$NON-NLS-2$
				nei.setAttribute("Icon", "images/hatswcticon_16x16.png"); //$NON-NLS-1$ //$NON-NLS-2$ 
				nei.setAttribute("PerspectiveId", "hostaccess.perspectives.main"); //$NON-NLS-1$ //$NON-NLS-2$ 
				// No extension exists for this point at this stage, so addExtension creates a new
				// one and attaches it to the plugin.
				AbstractContentSection.addExtension(pluginWorkspaceModel, nei);
			}

			// Saves only when something was added.
			if (shouldAddApplicationExtension ) {
				pluginWorkspaceModel.save();
			}
		}
	}
}
