package com.ibm.hats.studio.melvoVio;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Lists the Integration Object (bean) names given as the viewer's input, an array or a
 * collection of names, in their order.
 */
public class HatsBeanListContentProvider implements IStructuredContentProvider {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2003, 2013."; //$NON-NLS-1$

	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof Object[]) {
			// The array is returned as it is, so the viewer works on the caller's array, not a
			// copy.
			return (Object[]) inputElement;
		}
		if (inputElement instanceof Collection) {
			return ((Collection) inputElement).toArray();
		}
		// Any other input, including null, gives an empty list.
		return new Object[0];
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
