package com.ibm.hats.studio.fixutility;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;

/**
 * This class builds a list of @see HatsProject objects from the open projects
 * in the root of the current workspace. The project type is determined from
 * the kind of project:
 * <ul>
 * <li>portlet projects
 * <li>rcp projects
 * <li>web projects
 * <li>administration projects
 * <li>ejb projects
 * <li>ear projects
 * <li>runtime extension plugin projects
 * </ul>
 */
public class HatsProjects {

	public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2008."; //$NON-NLS-1$

	public static final String CLASSNAME = "com.ibm.hats.studio." + "fixutility.HatsProjects"; //$NON-NLS-1$

	/**
	 * create and return a list of @see HatsProject objects found in the root
	 * of the current workspace. The 'projectType' field for each HatsProject
	 * object is derived from the kind of project.
	 */
	public Vector getHatsProjects() {
		Vector theProjects = new Vector();
		IWorkspaceRoot root = (HatsPlugin.getWorkspace()).getRoot();
		IProject[] projList = root.getProjects();
		if (projList != null) {
			for (int i = 0; i < projList.length; i++) {
				// Closed projects are skipped entirely.
				if (projList[i].isOpen()) {
					String projectType = null;
					// Order matters: a Hats project is classified as portlet, then rcp, otherwise
					// war, before the admin, ejb, ear and runtime extension checks run.
					if (StudioFunctions.isHatsProject(projList[i])) { // Hats
																		// project
						if (StudioFunctions.isPortletProject(projList[i]))
							projectType = "portlet"; //$NON-NLS-1$
						else if (StudioFunctions.isPluginProject(projList[i]))
							projectType = "rcp"; //$NON-NLS-1$
						else
							projectType = "war"; //$NON-NLS-1$
					} else if (StudioFunctions.isAdminProject(projList[i])) {// administration
																				// project
						projectType = "admin"; //$NON-NLS-1$
					} else if (StudioFunctions.isEjbProject(projList[i])) {
						projectType = "ejb"; //$NON-NLS-1$
					} else if (HatsProject.isHatsEarProject(projList[i], "7.1")) { //$NON-NLS-1$
						// ear project
						projectType = "ear"; //$NON-NLS-1$
					} else if (StudioFunctions.isHatsRuntimeExtensionPluginProject(projList[i])) {
						projectType = "rex"; //$NON-NLS-1$
					}

					// Projects matching none of the checks are left out of the list.
					if (projectType != null) { // we only care about the above
												// projects
						// create a HatsProject object

						HatsProject aProject = new HatsCurrentProject(projList[i], projectType);

						// add the project to the list
						theProjects.addElement(aProject);
					}
				}
			}
		}
		return theProjects;
	}

}
