package com.ibm.hats.studio.terminal;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

/**
 * Input dialog for a value that must not be shown (a password prompted for while recording a
 * macro): the characters typed are masked.
 */
public class PasswordInputDialog extends InputDialog {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	public PasswordInputDialog(Shell parentShell, String dialogTitle, String dialogMessage,
			String initialValue, IInputValidator validator) {
		super(parentShell, dialogTitle, dialogMessage, initialValue, validator);
	}

	/**
	 * Replaces the input dialog's text style. SWT.PASSWORD masks the typed characters, and SINGLE
	 * with BORDER keeps the usual one-line bordered field.
	 */
	protected int getInputTextStyle() {
		return SWT.SINGLE | SWT.BORDER | SWT.PASSWORD;
	}
}
