package com.ibm.hats.studio.wizards.pages;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * Labels of the project list: the project's name with the project image, in the only column.
 */
public class ProjectListLabelProvider extends LabelProvider implements ITableLabelProvider {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2003, 2013."; //$NON-NLS-1$

	public Image getColumnImage(Object element, int columnIndex) {
		// Shared workbench images belong to the workbench and must not be disposed here.
		return columnIndex == 0 ? PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_PROJECT) : null;
	}

	public String getColumnText(Object element, int columnIndex) {
		// Other columns and null elements get "" rather than null.
		return columnIndex == 0 && element != null ? element.toString() : ""; //$NON-NLS-1$
	}
}
