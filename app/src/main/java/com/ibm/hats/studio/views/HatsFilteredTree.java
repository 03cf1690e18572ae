package com.ibm.hats.studio.views;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;

/**
 * The filtered tree of the HATS project view: a tree with a filter field above it. The view's
 * pattern filter reads the filter text through getTheFilterString, and the view clears the
 * filter when it shows its welcome message instead of the tree.
 */
public class HatsFilteredTree extends FilteredTree {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	public HatsFilteredTree(Composite parent, int treeStyle, PatternFilter filter) {
		super(parent, treeStyle, filter, true, true);
	}

	/** The text of the filter field, "" when there is none. */
	public String getTheFilterString() {
		// Callers get "" rather than null, so they can compare or test the length directly.
		String filter = getFilterString();
		return filter != null ? filter : ""; //$NON-NLS-1$
	}

	/** Empties the filter field, so the whole tree is shown again. */
	public void resetFilterString() {
		// The view may have no filter field, or it may already be disposed. Setting text on a
		// disposed widget throws.
		if (getFilterControl() != null && !getFilterControl().isDisposed()) {
			setFilterText(""); //$NON-NLS-1$
		}
	}
}
