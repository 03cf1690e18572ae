/*
 * Builds a busy screen: the message label sits above an indeterminate progress bar in a
 * single-column grid, and that grid is nested inside a CenteringLayout, all set up once in the
 * constructor.
 */
package com.ibm.hats.rcp.ui.composites;

import com.ibm.hats.rcp.ui.misc.CenteringLayout;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;

/**
 * This composite displays a specified message and a progress bar
 * indicating a background activity is taking place.
 */
public class ProgressComposite extends Composite {
	
	/**
	 * Constructor
	 */
	public ProgressComposite(Composite parent, String message, boolean allowCancel) {
		
		super(parent, SWT.NONE);
		
		// GridData only works if the parent uses a GridLayout.
		setLayoutData(new GridData(GridData.FILL_BOTH));
		
		setLayout(new CenteringLayout());
		
		Composite lowerComposite = new Composite(this, SWT.NONE);
		lowerComposite.setLayout(new GridLayout(1, false));
		
		Label progressMessage = new Label(lowerComposite, SWT.HORIZONTAL);
		progressMessage.setText(message);
		progressMessage.setLayoutData(new GridData());
		
		// INDETERMINATE animates with no progress values, so no caller has to update it.
		ProgressBar progressBar = new ProgressBar(lowerComposite, SWT.HORIZONTAL | SWT.INDETERMINATE);
		GridData progressBarGridData = new GridData();
		// Gives the bar a preferred width of 250 pixels.
		progressBarGridData.widthHint = 250;
		progressBar.setLayoutData(progressBarGridData);
	}
}
