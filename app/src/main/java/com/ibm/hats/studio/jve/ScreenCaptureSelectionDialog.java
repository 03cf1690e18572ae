package com.ibm.hats.studio.jve;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.composites.CapturedScreenSelectionComposite;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog that lists the captured screens of a project and returns the one the user picks.
 */
public class ScreenCaptureSelectionDialog extends Dialog {

	public final static String COPYRIGHT = "© Copyright Example Vendor 2007, 2008.";

	/*
	 * The container project of the source file.
	 */
	protected IProject project;
	
	/*
	 * The captured screen selection composite.
	 */
	protected CapturedScreenSelectionComposite screenSelectionComposite;
	
	/*
	 * The selected screen capture
	 */
	protected String screenCapture;

	/**
	 * Constructor
	 * @param parentShell
	 * @param project
	 * @param screenCapture
	 */
	public ScreenCaptureSelectionDialog(Shell parentShell, IProject project, String screenCapture) {
		super(parentShell);
		// Adds maximize, minimize and resize to the default shell style so the list can be
		// enlarged.
		setShellStyle(getShellStyle() | SWT.MAX | SWT.MIN | SWT.RESIZE);
		this.project = project;
		this.screenCapture = screenCapture;
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(HatsPlugin.getString("PROP_CSFN_SCREEN_CAPTURE")); //$NON-NLS-1$
		newShell.setImage(HatsPlugin.getImage("images/editHostComponent.gif"));
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		
		// Create the parent composite
		Composite composite = new Composite(parent, SWT.NULL);
		
		// Initialize the dialog layout
		GridLayout layout = new GridLayout();
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setLayout(layout);

		// Create the captured screen selection composite.
		screenSelectionComposite = new CapturedScreenSelectionComposite(composite, false, 
																		8,
																		false, false, false);
		
		// Update the list from the project.
		screenSelectionComposite.updateCapturedScreenList(project);
		
		// Initialize the layout data.
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;
		screenSelectionComposite.setLayoutData(gridData);
		
		applyDialogFont(composite);
		
		// override the help on the container, to show specific screen selection page       
		screenSelectionComposite.overrideHelp(new String[] { null, null, "com.ibm.hats.doc.hats0803", null });	

		// Update the selection.
		if (screenCapture != null)
			screenSelectionComposite.setSelectedString(screenCapture);
		
		composite.setSize(-1,-1);
		return composite;
	}

	@Override
	protected void okPressed() {
		// The selection is read before super.okPressed closes the dialog and disposes the
		// composite.
		screenCapture = screenSelectionComposite.getSelectedString();
		super.okPressed();
	}	
	/**
	 * Returns the value passed to the constructor unless OK was pressed, in which case it holds
	 * the selection at that moment.
	 */
	public String getScreenCapture() {
		return screenCapture;
	}
	
}
