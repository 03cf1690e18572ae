package com.ibm.hats.studio.melvoVio;

import com.ibm.hats.studio.HatsPlugin;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Labels of the Integration Object (bean) list: the first column holds only the check box; the
 * second shows the bean's name with the Integration Object image.
 */
public class HatsBeanListLabelProvider extends LabelProvider implements ITableLabelProvider {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2003, 2013."; //$NON-NLS-1$

	public Image getColumnImage(Object element, int columnIndex) {
		// Column 0 gets no image, so only the check box shows there.
		return columnIndex == 1 ? HatsPlugin.getImage("images/createintegobj.gif") : null; //$NON-NLS-1$
	}

	public String getColumnText(Object element, int columnIndex) {
		// A null element gives empty text instead of throwing.
		return columnIndex == 1 && element != null ? element.toString() : ""; //$NON-NLS-1$
	}
}
