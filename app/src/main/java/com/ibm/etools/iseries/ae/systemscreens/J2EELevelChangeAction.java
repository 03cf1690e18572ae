package com.ibm.etools.iseries.ae.systemscreens;

import com.ibm.etools.webfacing.core.extensions.IJ2EELevelChangeAction;

import org.eclipse.core.resources.IProject;

public class J2EELevelChangeAction implements IJ2EELevelChangeAction {

	/**
	 * Runs only when the flag is set and the jar is present; the null monitor means the deletes
	 * report no progress.
	 */
	public void performUpdate(IProject project, boolean isChecked) {
		// Remove the system screens project template files if the project has them
		if (isChecked && ProjectCreationActionExtension.wasSystemScreensEnabled(project)) {
			ProjectCreationActionExtension.removeSystemScreensProjectTemplate(null, project);
		}
	}
}
