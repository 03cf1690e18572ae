/*
 * Builds an SWT panel that shows the given message in the header font above a read-only,
 * scrollable text area holding the throwable's stack trace in the display's error colors.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.util.Util;

import org.eclipse.jface.resource.JFaceColors;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Composite used to display an exception.
 */
public class ExceptionDisplayComposite extends Composite
{
	
	/**
	 * Constructor for ExceptionDisplayComposite.
	 */
	public ExceptionDisplayComposite(Composite parent, String message, Throwable throwable)
	{
		super(parent, SWT.NULL);
		GridLayout layout = new GridLayout(1, false);
		// Adds twenty pixels of space between the header line and the trace area.
		layout.verticalSpacing = 20;
		setLayout(layout);
		
		Label headerLabel = new Label(this, SWT.HORIZONTAL);
		headerLabel.setFont(JFaceResources.getHeaderFont());
		headerLabel.setText(message);
		
		// A Text is used rather than a Label so the trace can scroll in both directions and be
		// selected.
		Text label = new Text(this, SWT.FLAT | SWT.V_SCROLL | SWT.H_SCROLL);
		label.setEditable(false);
		label.setText(Util.getStackTrace(throwable));
		// FILL_BOTH lets the trace area take the space the header leaves in both directions.
		label.setLayoutData(new GridData(GridData.FILL_BOTH));
		label.setForeground(JFaceColors.getErrorText(label.getDisplay()));
		label.setBackground(JFaceColors.getErrorBackground(label.getDisplay()));
	}
	
}
