/*
 * Supplies the connection file for a terminal opened from an EJB project by overriding
 * getDefaultConnectionFile: it scans the project's connection folder and returns the first file
 * recognized as a connection file, or null when there is none.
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
 * Open terminal associated with current selection.
 * Selection can be project, folder, or any file within the project.
 */
public class OpenTerminalFromEjbProjectAction extends HOpenTerminalAction {
	
	public static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME = OpenTerminalFromEjbProjectAction.class.getName();

  public OpenTerminalFromEjbProjectAction() {
    super();
  }
  
  public OpenTerminalFromEjbProjectAction(IResource resource) {
    super(resource);
  }
  
  public OpenTerminalFromEjbProjectAction(IResource resource, String text, String imageId) {
    super(resource, text, imageId);
  }
  
  protected IFile getDefaultConnectionFile(IProject project) {

	// Projects that are not EJB projects yield null, before any folder is looked up.
	if (!StudioFunctions.isEjbProject(project))
      return null;

    IFolder folder = project.getFolder(PathFinder.getConnectionFolder(project));
    if (!folder.exists())
      return null;
    
	// Find a connection
	try {
		// members() lists only the folder's direct children, so connection files in subfolders are
		// never found; the first match in the returned order wins.
		IResource[] res = folder.members();
		int len = res.length;
		for (int i = 0; i < len; i++) {
			if (res[i].getType() == IResource.FILE) {
				if (ConnectionFileNode.isConnectionFile((IFile)res[i]))
					return (IFile)res[i];
			}
		}
	} catch (CoreException e) {
		// A failure to list the folder is only printed, and the method falls through to null, the
		// same result as an empty folder.
		e.printStackTrace();
	}
	return null;
  }
}
