/*
 * A resizable dialog that lists a project's captured screens and preselects the screen capture
 * name it was given. Pressing OK copies the current selection into screenCapture, which
 * getScreenCapture then returns. Cancelling leaves the value that was passed in.
 */
package com.ibm.hats.jve;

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

public class ScreenCaptureSelectionDialog extends Dialog {

	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2008."; //$NON-NLS-1$
	public static final String CLASSNAME = ScreenCaptureSelectionDialog.class.getName();

	protected IProject project;
	protected CapturedScreenSelectionComposite screenSelectionComposite;
	protected String screenCapture;

	public ScreenCaptureSelectionDialog(Shell parentShell, IProject project,
			String screenCapture) {
		super(parentShell);
		// Minimize, maximize and resize are added to the default shell style.
		setShellStyle(getShellStyle()
				| SWT.MIN | SWT.MAX | SWT.RESIZE);
		this.project = project;
		this.screenCapture = screenCapture;
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(HatsPlugin.getString("PROP_CSFN_SCREEN_CAPTURE")); //$NON-NLS-1$
		newShell.setImage(HatsPlugin
				.getImage("images/" + "editHostComponent.gif")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		composite
				.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
						| GridData.FILL_BOTH));
		composite.setLayout(layout);

		// The list is filled from the project right after it is created. Any preselection must
		// come after this fill.
		screenSelectionComposite = new CapturedScreenSelectionComposite(
				composite, false, 8, false, false, false);
		screenSelectionComposite.updateCapturedScreenList(project);

		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;
		screenSelectionComposite.setLayoutData(gridData);
		applyDialogFont(composite);
		// Only the third of the four help slots gets an id; the other three are passed as null.
		screenSelectionComposite.overrideHelp(new String[] { null, null,
		"com.ibm.hats.doc.hats0803", null }); //$NON-NLS-1$
		

		// A null initial value leaves the list with no preselected entry.
		if (screenCapture != null)
			screenSelectionComposite.setSelectedString(screenCapture);

		composite.setSize(-1, -1);
		return composite;
	}


	protected void okPressed() {
		// The selection is read before super.okPressed, because that call closes the dialog and
		// disposes its widgets.
		screenCapture = screenSelectionComposite.getSelectedString();
		super.okPressed();
	}

	public String getScreenCapture() {
		return screenCapture;
	}
}
