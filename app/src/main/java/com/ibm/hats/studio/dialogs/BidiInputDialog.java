package com.ibm.hats.studio.dialogs;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

/**
 * Input dialog for a value of a right-to-left (bidi) screen: the input field is oriented right
 * to left, so the value is typed and shown as it reads on the host screen.
 */
public class BidiInputDialog extends InputDialog {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	public BidiInputDialog(Shell parentShell, String dialogTitle, String dialogMessage,
			String initialValue, IInputValidator validator) {
		super(parentShell, dialogTitle, dialogMessage, initialValue, validator);
	}

	protected int getInputTextStyle() {
		// Keeps the single-line bordered input field and adds right-to-left orientation to it.
		return SWT.SINGLE | SWT.BORDER | SWT.RIGHT_TO_LEFT;
	}
}
