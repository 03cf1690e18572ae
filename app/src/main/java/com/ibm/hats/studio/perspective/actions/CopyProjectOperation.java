package com.ibm.hats.studio.perspective.actions;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * The <code>CopyProjectOperation</code> implements the operation of making
 * a copy of a specific project under a new name and location.
 */
public class CopyProjectOperation extends WorkspaceModifyOperation {
	
	public static final String Copyright = 
		"© Copyright IBM Corp. 2007, 2013.";
	
	public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.CopyProjectOp";
	
	// The source project and where to save the copy.
	protected IProject srcProject;
	protected String newProjectName;
	protected IPath newLocation;
	

	/**
	 * Creates a new <code>CopyProjectOperation</code> for the project proj.
	 * The new project has name newName and is stored in the location newLoc.
	 */
	public CopyProjectOperation(IProject proj, String newName, IPath newLoc) {
		srcProject = proj;
		newProjectName = newName;
		newLocation = newLoc;
	}

	/**
	 * Execute the copy project operation
	 */
	protected void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {

		// Cancellation is checked only before starting. Once copy begins, stopping is up to the
		// copy call.
		if (monitor.isCanceled())
			throw new OperationCanceledException();
		// 10 units in all: 1 for the description and 7 for the copy. The remaining 2 are never
		// reported before done().
		monitor.beginTask("", 10);	

		final IProjectDescription description = createProjectDescription(srcProject, newProjectName, newLocation);
		monitor.worked(1);

		// FORCE tolerates resources that are out of sync with the file system. SHALLOW copies
		// linked resources as links, not their contents.
		srcProject.copy(description, IResource.FORCE | IResource.SHALLOW, new SubProgressMonitor(monitor, 7));
		monitor.done();
	}

	/**
	 * Creates a new project description as a copy of the source project, using
	 * the new name and location provided.
	 * @param proj
	 *            the source project
	 * @param newName
	 *            the new project name
	 * @param rootLocation
	 *            the new project location
	 * @throws CoreException
	 *             on any failure in creating the description.
	 */
	protected IProjectDescription createProjectDescription(IProject proj, String newName, IPath rootLocation) throws CoreException {
		
		// The fetched description is edited and then handed to copy; the source project keeps its
		// own name.
		IProjectDescription description = proj.getDescription();
		// A null location puts the copy in the default workspace location. That is used when no
		// location is given or when it equals the workspace root.
		description.setName(newName);
		
		// Set the new project location
		if (rootLocation == null || rootLocation.equals(Platform.getLocation()))
			description.setLocation(null);
		else
			description.setLocation(rootLocation);
		
		return description;
	}
}
