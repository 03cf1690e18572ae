/*
 * Lists a workspace folder as tree child nodes. It creates the folder first if it is missing, then
 * turns each member into a node through subclass hooks. Subclasses supply the folder path and
 * decide which files and subfolders get nodes.
 */
package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;

import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public abstract class ContainerNode extends ResourceNode  implements StudioConstants {

	/**
	 * The copyright notice
	 */
	private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

	public ContainerNode() {
		super();
	}

	public ContainerNode(ResourceNode parent, IContainer container) {
		super(parent, container);
	}

	public IContainer getContainer() {
		return (IContainer)resource;
	}

	/**
	 * Goes through the members in the order members() gives them. Files pass through
	 * createFileNode and folders through createFolderNode, and a member is left out when its hook
	 * returns null. Returns null if members() returns null or throws, otherwise a Vector that may
	 * be empty.
	 */
	public Vector getChildren() {
		Vector v = new Vector();
		try {
			IProject project = getProjectNode().getProject();
			// Create the folder if it does not exist yet
			if (!resource.exists()) {
				// Creates the folder at getFolderName(project), so that path must match the folder
				// the resource points at or members() will still fail.
				HatsPlugin.createFolder(project, getFolderName(project));
			}
			IResource[] resources = ((IFolder)resource).members();
			if (resources == null)
				return null;
			
			FileNode fileNode = null;
			FolderNode folderNode = null;

			for (int i = 0; i < resources.length; i++) {
				if (resources[i].getType() == IResource.FILE) {
					fileNode = createFileNode((IFile) resources[i]);
					if (fileNode != null) {
						v.add(fileNode);
					}

				} else if (resources[i].getType() == IResource.FOLDER) {
					folderNode = createFolderNode((IFolder)resources[i]);
					if (folderNode != null) {
						v.add(folderNode);
					}
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
			return null;
		}
		return v;
	}


	protected abstract FileNode createFileNode(IFile file);


	/**
	 * Gives a node for every subfolder; a subclass returns null here to hide subfolders.
	 */
	protected FolderNode createFolderNode(IFolder folder) {
		return new FolderNode(this, folder);
	}

	/**
	 * Works like getChildren but keeps only folder members, and it also creates the folder when
	 * missing.
	 */
	public Vector getFolders() {
		Vector v = new Vector();
		try {
			IProject project = getProjectNode().getProject();
			// Create the folder if it does not exist yet
			if (!resource.exists()) {
				HatsPlugin.createFolder(project, getFolderName(project));
			}
			IResource[] resources = ((IFolder)resource).members();
			if (resources == null)
				return null;

			FolderNode folderNode = null;

			for (int i = 0; i < resources.length; i++) {
				if (resources[i].getType() == IResource.FOLDER) {
					folderNode = createFolderNode((IFolder)resources[i]);
					if (folderNode != null) {
						v.add(folderNode);
					}
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
			return null;
		}
		return v;
	}

	public String getImageFileName() {
		return "images/folder.gif";
	}

	/**
	 * Gives the folder path within the project, used when the folder must be created.
	 */
	protected abstract String getFolderName(IProject project);
}
