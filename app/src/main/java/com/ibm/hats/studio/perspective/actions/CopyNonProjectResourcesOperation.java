/*
 * Copies files and whole folder trees to a destination path and merges into folders that already
 * exist. The container overload only passes its full path on to the path overload. That overload
 * sends files to copyFile and folders to copyFolder, and ignores any other resource type.
 * copyFolder calls back into the path overload for clashing folders, so conflicts are settled file
 * by file at any depth.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.StudioFunctions;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.swt.widgets.Shell;

/**
 * Copies general, including non-Java, resources.
 *  
 */
public class CopyNonProjectResourcesOperation extends AbstractCopyResourcesOperation {

	private MultiStatus warningStatus;

	private MultiStatus errorStatus;
	
	public CopyNonProjectResourcesOperation(Shell shell) {

		super(shell);
	}

	protected void copyResources(IResource[] resources,
			IContainer destinationContainer, IProgressMonitor monitor)
			throws CoreException {

		copyResources(resources, destinationContainer.getFullPath(), monitor);
	}

	protected void copyResources(IResource[] resources,
			IPath destinationFolderPath, IProgressMonitor monitor)
			throws CoreException {

		for (int i = 0; i < resources.length; i++) {
			IResource resource = resources[i];
			
			if (resource.getType() == IResource.FILE) {
				copyFile((IFile) resource, destinationFolderPath, monitor);
			}
			else if (resource.getType() == IResource.FOLDER) {
				copyFolder((IFolder) resource, destinationFolderPath, monitor);
			}
		}
	}

	private void copyFile(IFile file, IPath destinationFolderPath,
			IProgressMonitor monitor) throws CoreException {

		IPath destinationPath = destinationFolderPath.append(file.getName());
		if (file.getWorkspace().getRoot().findMember(destinationPath) != null) {
			// A null result from getNewPath leaves the file uncopied rather than throwing.
			destinationPath = getNewPath(destinationPath, file.getWorkspace());
		}
		if (destinationPath != null)
			file.copy(destinationPath, true, monitor);
	}

	private void copyFolder(IFolder folder, IPath destinationFolderPath,
			IProgressMonitor monitor) throws CoreException {

		IPath destinationPath = destinationFolderPath.append(folder.getName());
		// When no folder of that name exists, the whole subtree is copied in one step.
		if (folder.getWorkspace().getRoot().findMember(destinationPath) == null) {
			folder.copy(destinationPath, true, monitor);
		}
		else {
			// When the folder already exists, its children are merged in one by one, so clashing
			// files get new names and clashing subfolders are merged in turn.
			IResource[] children = folder.members();
			copyResources(children, destinationPath, monitor);
		}
	}

	protected String getUniqueName (IResource resource) {
		IContainer parentFolder = resource.getParent();
		if (resource.getType() == IResource.FOLDER) {
			return StudioFunctions.generateUniqueFoldername(resource.getName(), parentFolder);
		}
		else {
			// A file directly under a project keeps its own name, since only a folder parent can
			// be passed to the unique filename helper.
			if (parentFolder.getType() != IResource.FOLDER) {
				return resource.getName();
			}
			String filename = resource.getName();
			// Unlike the Java variant, the extension is kept in the returned name.
			String st =  StudioFunctions.generateUniqueFilename(filename, (IFolder)parentFolder);
			return st;
		}
	}
}
