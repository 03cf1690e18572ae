package com.ibm.hats.studio.views.nodes;

import org.eclipse.core.resources.IFile;

/**
 * A node that shows a template of a project (a JSP template of a web project or a template class
 * of a rich client project), so that it can be made the project's default template and be
 * marked as such.
 */
public interface ITemplateFileNode {

	/** The template's name, as the project's settings name their default template. */
	public String getTemplateName();

	/** The template's file. */
	public IFile getUnderlineResource();
}
