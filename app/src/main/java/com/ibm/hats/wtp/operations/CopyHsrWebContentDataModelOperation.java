package com.ibm.hats.wtp.operations;

import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.wtp.J2eeUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Operation that will copy html5 related web content (js files) from the hats
 * hsrendering plugin to the desired project folder.
 * 
 */
public class CopyHsrWebContentDataModelOperation extends
		AbstractDataModelOperation {
	private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	/**
	 * Constructs the copy operation.
	 * 
	 * @param dataModel -
	 *            data model this operation should use
	 */
	public CopyHsrWebContentDataModelOperation(IDataModel dataModel) {
		super(dataModel);
	}

	/**
	 * Copies the js files into the project's common folder.
	 * 
	 * @param monitor -
	 *            monitor that reflects the progress of the operation
	 * @exception ExecutionException -
	 *                when no project is set
	 * @exception CoreException
	 * @exception InvocationTargetException
	 * @return IStatus of the result
	 */
	protected IStatus performExecute(IProgressMonitor monitor)
			throws ExecutionException, CoreException, InvocationTargetException {
		IDataModel model = getDataModel();

		IProject project = (IProject) model
				.getProperty("IProjectDataModelProperties.project");

		// A missing project raises ExecutionException with an empty message wrapping a
		// NullPointerException.
		if (project != null) {

			FilenameFilter ff = new FilenameFilter()
            {
                public boolean accept(File dir, String name)
                {
                	// Only names ending in lower-case ".js" are copied.
                	if (name.endsWith(".js")) 
                		return true;
                	return false;
                }  
            };
			
			String hsr_install_dir = StudioFunctions
					.getBundleInstallLocalDir("com.ibm.hsrendering");
			// Source folder is "Web Content" inside the rendering bundle's install directory.
			String sourceFolder = hsr_install_dir+File.separator+"Web Content";
			String destFolder = project.getLocation().toOSString()
					+ File.separator
					+ PathFinder.getCommonFolder();
			// The boolean is passed unchanged to J2eeUtils.copyFolder; its meaning lives there.
			// (nothing to copy where the rendering plug-in is not installed)
			if (hsr_install_dir.length() > 0) J2eeUtils.copyFolder(sourceFolder, destFolder, true, ff);
			// Only the "Web Content" folder is refreshed, so the common folder must lie under it
			// for the copies to appear.
			project.getFolder("Web Content").refreshLocal(IFolder.DEPTH_INFINITE, monitor);
		} else {
			throw new ExecutionException("",//$NON-NLS-1$
					new NullPointerException());
		}
		return OK_STATUS;
	}
}
