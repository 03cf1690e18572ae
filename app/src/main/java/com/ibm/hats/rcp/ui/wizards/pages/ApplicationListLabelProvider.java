package com.ibm.hats.rcp.ui.wizards.pages;

import com.ibm.hats.rcp.runtime.RcpApplication;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Labels the rows of the GatherInfoBundlePage application list: the "label" attribute of the
 * application's contribution when there is one, otherwise the application name, followed by
 * the id of the bundle that holds it.
 */
public class ApplicationListLabelProvider extends LabelProvider implements ITableLabelProvider {
	public static final String COPYRIGHT = "\u00a9 Copyright Sample Vendor 2007, 2011."; //$NON-NLS-1$

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		// Every column shows the same text.
		return getText(element);
	}

	public String getText(Object element) {
		if (!(element instanceof RcpApplication)) {
			return element == null ? "" : element.toString(); //$NON-NLS-1$
		}
		RcpApplication app = (RcpApplication) element;
		String label = null;
		IConfigurationElement config = app.getConfigElement();
		if (config != null) {
			label = config.getAttribute("label"); //$NON-NLS-1$
		}
		// The name is used only when the application object is set; otherwise the id stands alone.
		if (label == null && app.getApplication() != null) {
			label = app.getName();
		}
		// For example, label "Sample" and id "app1" give "Sample (app1)". With no label or name,
		// the bare id is returned, and that may be null.
		if (label == null) {
			label = app.getId();
		} else if (app.getId() != null) {
			label = label + " (" + app.getId() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		return label;
	}
}
