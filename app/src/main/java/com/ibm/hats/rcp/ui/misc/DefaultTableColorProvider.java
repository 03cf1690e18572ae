/*
 * Fills the table colors from the display's system colors: title colors for the header, list
 * colors for odd rows, a shadow color behind even rows and info colors for highlighted rows.
 */
package com.ibm.hats.rcp.ui.misc;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

/**
 * Table colors
 */
public class DefaultTableColorProvider extends TableColorProvider {

	private final static String COPYRIGHT = "© Copyright Acme Software 2007, 2011."; //$NON-NLS-1$

	public DefaultTableColorProvider(Display display) {
		// Null colors go to the superclass and are then replaced below, with each CompositeColor
		// pairing a background system color with a foreground one.
		super(null, null, null, null);
		headerColor = new CompositeColor(display.getSystemColor(
				SWT.COLOR_TITLE_BACKGROUND), display
				.getSystemColor(SWT.COLOR_TITLE_FOREGROUND));
		oddRowColor = new CompositeColor(display
				.getSystemColor(SWT.COLOR_LIST_BACKGROUND), display
				.getSystemColor(SWT.COLOR_LIST_FOREGROUND));
		evenRowColor = new CompositeColor(display
				.getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW), display
				.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND));
		highlightColor = new CompositeColor(display
				.getSystemColor(SWT.COLOR_INFO_BACKGROUND), display
				.getSystemColor(SWT.COLOR_INFO_FOREGROUND));
	}

}
