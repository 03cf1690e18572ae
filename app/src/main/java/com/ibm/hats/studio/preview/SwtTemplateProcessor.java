package com.ibm.hats.studio.preview;

import com.ibm.hats.common.HostScreen;

import org.eclipse.core.resources.IProject;

/**
 * A preview strategy for generating an RcpTemplate given a fully
 * qualified classname of an RcpTemplate
 *
 */
public class SwtTemplateProcessor extends SwtPreviewProcessor {
	/**
	 * Constructor
	 *
	 */
	public SwtTemplateProcessor(
		IProject project,
		String fullyQualifiedClassname,
		HostScreen hostScreen) {
			super(project, fullyQualifiedClassname, hostScreen);

	}

	/**
	 * @see SwtPreviewProcessor#execute()
	 */
	protected void execute() throws Exception {
	}
}
