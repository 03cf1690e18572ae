package com.ibm.hats.studio.dialogs;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Tree of the controls an input or output property can be rendered with: the input is the main
 * IOPropertyWidgetCategory, whose sub-categories (HTML, Dojo, ...) hold the IOPropertyWidgets.
 * A category shows its sub-categories first, then its widgets.
 */
public class IOPropertyWidgetTreeContentProvider implements ITreeContentProvider {

	public static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	/** The category of each element shown, for getParent. */
	private java.util.Map parents = new java.util.IdentityHashMap();

	public Object[] getChildren(Object parentElement) {
		if (!(parentElement instanceof IOPropertyWidgetCategory)) {
			return new Object[0];
		}
		IOPropertyWidgetCategory category = (IOPropertyWidgetCategory) parentElement;
		List children = new ArrayList();
		// Sub-categories are added before widgets, which sets the order shown.
		children.addAll(category.getCategories());
		children.addAll(category.getWidgets());
		for (int i = 0; i < children.size(); i++) {
			parents.put(children.get(i), category);
		}
		return children.toArray();
	}

	public Object getParent(Object element) {
		return parents.get(element);
	}

	public boolean hasChildren(Object element) {
		if (element instanceof IOPropertyWidgetCategory) {
			IOPropertyWidgetCategory category = (IOPropertyWidgetCategory) element;
			return !category.getCategories().isEmpty() || !category.getWidgets().isEmpty();
		}
		return false;
	}

	public Object[] getElements(Object inputElement) {
		// The input itself is not shown; its children are the top level.
		return getChildren(inputElement);
	}

	public void dispose() {
		parents.clear();
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// Parents recorded for the old input are dropped, so getParent answers only for the new
		// tree.
		parents.clear();
	}
}
