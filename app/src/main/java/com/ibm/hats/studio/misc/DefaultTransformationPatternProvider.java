package com.ibm.hats.studio.misc;

import org.eclipse.core.resources.IProject;

/**
 * The transformation patterns offered for a project by default: a blank transformation, one
 * using the project's default rendering, and the two prefilled ones (default rendering and
 * fields). A new list is made on each call, so the patterns' options are not shared.
 */
public class DefaultTransformationPatternProvider implements ITransformationPatternProvider {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	private IProject project;

	public DefaultTransformationPatternProvider(IProject project) {
		// The project is passed on only to the two rendering patterns.
		this.project = project;
	}

	public ITransformationPattern[] getTransformationPatterns() {
		// The blank and field-prefilled patterns take no project.
		return new ITransformationPattern[] {
				new BlankTransformationPattern(),
				new DefaultRenderingTransformationPattern(project),
				new DefaultRenderingPrefilledTransformationPattern(project),
				new FieldPrefilledTransformationPattern() };
	}
}
