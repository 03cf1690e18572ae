package com.ibm.hats.studio.preview;

import com.ibm.hats.common.HostScreen;

import org.eclipse.core.resources.IProject;

/**
 * Produces the preview of a transformation or a template of a project against a host screen:
 * HTML for web projects, an SWT composite for rich client projects.
 */
public interface IPreviewProcessor {

	/** Renders the preview with the current project and host screen. */
	public void run() throws Exception;

	/** The host screen the next run renders against. */
	public void setHostScreen(HostScreen hostScreen);

	/**
	 * The project the next run renders for; its kind decides between HTML and an SWT composite.
	 */
	public void setProject(IProject project);
}
