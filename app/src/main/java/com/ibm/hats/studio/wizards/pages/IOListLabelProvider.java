package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Labels of the Integration Object file list: the first column holds only the check box; the
 * second shows the file name with the Integration Object image.
 */
public class IOListLabelProvider extends LabelProvider implements ITableLabelProvider {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2003, 2013."; //$NON-NLS-1$

	public Image getColumnImage(Object element, int columnIndex) {
		// Column 0 holds only the check box, so it gets neither image nor text.
		return columnIndex == 1 ? HatsPlugin.getImage("images/createintegobj.gif") : null; //$NON-NLS-1$
	}

	public String getColumnText(Object element, int columnIndex) {
		// Other columns and null elements get "" rather than null.
		return columnIndex == 1 && element != null ? element.toString() : ""; //$NON-NLS-1$
	}
}
