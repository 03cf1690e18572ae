package com.ibm.hats.studio.views;

/**
 * Label provider of a project view's tree nodes. The view's labels depend on preferences (for
 * example whether file extensions are hidden), which a label provider reads once; reset reads
 * them again, after which the view refreshes its tree.
 */
public abstract class LabelProvider extends org.eclipse.jface.viewers.LabelProvider {

	/**
	 * The superclass is named in full because this class has the same simple name as JFace's
	 * LabelProvider.
	 */
	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	/** Reads the preferences the labels depend on again. */
	public abstract void reset();
}
