package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.common.Application;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.StudioFunctions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * Open default terminal for the current HATS project. Selection can be project,
 * folder, or any file within the project.
 */
public class OpenTerminalFromHatsProjectAction extends HOpenTerminalAction {

	public static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME = OpenTerminalFromHatsProjectAction.class.getName();

  public OpenTerminalFromHatsProjectAction() {
    super();
  }
  
  public OpenTerminalFromHatsProjectAction(IResource resource) {
    super(resource);
  }
  
  public OpenTerminalFromHatsProjectAction(IResource resource, String text, String imageId) {
    super(resource, text, imageId);
  }

  /**
   * Resolves the application's default host connection to its file. Any failure, including a
   * missing application, is swallowed and returns null.
   */
  protected IFile getDefaultConnectionFile(IProject project) {

    // Get the application associated with the project
	try {
	    Application app = HatsResourceCache.getApplication(project);
	    // Get default connection
	    return StudioFunctions.getConnectionFile(project,app.getDefaultHostConnectionName());
	} catch (Exception e) {
		return null;
	}
  }
}
