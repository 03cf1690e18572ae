/*
 * Supplies the connection file for a terminal action started from an EJB project, using the same
 * lookup as the EJB terminal-opening action: the first file in the project's connection folder
 * that is recognized as a connection file, or null.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.views.nodes.ConnectionFileNode;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * Open terminal associated with current selection. Selection can be project,
 * folder, or any file within the project.
 */
public class PlaybackSimulationOnTerminalFromEjbProjectAction extends
		HOpenTerminalAction {

	public static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME = PlaybackSimulationOnTerminalFromEjbProjectAction.class
			.getName();

	public PlaybackSimulationOnTerminalFromEjbProjectAction() {
		super();
	}

	public PlaybackSimulationOnTerminalFromEjbProjectAction(IResource resource) {
		super(resource);
	}

	public PlaybackSimulationOnTerminalFromEjbProjectAction(
			IResource resource, String text, String imageId) {
		super(resource, text, imageId);
	}

	protected IFile getDefaultConnectionFile(IProject project) {

		// Projects that are not EJB projects get null at once, so no folder is touched.
		if (!StudioFunctions.isEjbProject(project))
			return null;

		IFolder folder = project.getFolder(PathFinder
				.getConnectionFolder(project));
		// A project without a connection folder also yields null rather than an exception from
		// members().
		if (!folder.exists())
			return null;

		// Find a connection
		try {
			// Only direct children are examined; subfolders are not searched, and the first
			// connection file in the returned order is the one used.
			IResource[] res = folder.members();
			int len = res.length;
			for (int i = 0; i < len; i++) {
				if (res[i].getType() == IResource.FILE) {
					if (ConnectionFileNode.isConnectionFile((IFile) res[i]))
						return (IFile) res[i];
				}
			}
		} catch (CoreException e) {
			// Listing failures are printed and end in the same null result as a folder with no
			// connection files.
			e.printStackTrace();
		}
		return null;
	}
}
