package com.ibm.hats.studio.wizards.pages;

import java.io.File;
import java.text.Collator;
import java.util.Arrays;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Lists the Integration Object files (.hpi) of a Host Publisher folder: the input is the folder's
 * path, the elements are the file names (without the folder), sorted. A missing or unreadable
 * folder gives no elements.
 */
public class IOListContentProvider implements IStructuredContentProvider {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2003, 2013."; //$NON-NLS-1$

	/** Extension of Integration Object files. */
	public static final String IO_FILE_EXTENSION = ".hpi"; //$NON-NLS-1$

	public Object[] getElements(Object inputElement) {
		// Input that is not a string, or only blanks, gives an empty list.
		if (!(inputElement instanceof String) || ((String) inputElement).trim().length() == 0) {
			return new Object[0];
		}
		File folder = new File(((String) inputElement).trim());
		// list() gives null when the path is not a readable folder.
		String[] names = folder.list();
		if (names == null) {
			return new Object[0];
		}
		java.util.List files = new java.util.ArrayList();
		for (int i = 0; i < names.length; i++) {
			// The extension is compared in lower case, so "A.HPI" is listed. isFile leaves out
			// folders whose names end in .hpi.
			if (names[i].toLowerCase().endsWith(IO_FILE_EXTENSION) && new File(folder, names[i]).isFile()) {
				files.add(names[i]);
			}
		}
		Object[] result = files.toArray();
		// Sorted with the default locale's collation, not by character code.
		Arrays.sort(result, Collator.getInstance());
		return result;
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
