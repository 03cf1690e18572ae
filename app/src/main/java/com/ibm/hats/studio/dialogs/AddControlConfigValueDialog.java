/*
 * Asks for a single value in a modal dialog with one labeled text field and returns it through
 * getValue once the user confirms. createDialogArea builds the field through createText, set up
 * for visual or logical bidi mode, then pushes any value given earlier to setValue into it.
 * okPressed refuses an empty field with a message and otherwise copies the text into value and
 * closes with OK.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.VisualText;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class AddControlConfigValueDialog extends Dialog
{
    public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
    public static final String CLASS_NAME = AddControlConfigValueDialog.class.getName();

	private String title;
	/**
	 * Null until setValue or a successful okPressed; no constructor parameter supplies it.
	 */
	private String value;
	private VisualText valueText = null;

	private boolean isBidiVisual;
	private boolean isArabic;
	private boolean ControlRTL;

	public AddControlConfigValueDialog(Shell parent, String title, boolean isBidiVisual, boolean isArabic, boolean ControlRTL)
	{
		super(parent);
		this.title = title;
		this.isBidiVisual = isBidiVisual;
		this.isArabic = isArabic;
		this.ControlRTL = ControlRTL;
	}

	public void configureShell(Shell newShell)
	{
		super.configureShell(newShell);

		newShell.setText(title);
	}

	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = false;
		composite.setLayout(layout);
		GridData gridDataC = new GridData(GridData.FILL_BOTH);
		gridDataC.widthHint = 250;
		composite.setLayoutData(gridDataC);

		createLabel(composite, HatsPlugin.getString("CONTROL_CONFIG_DIALOG_VALUE"));
		valueText = createText(composite, "");
		InfopopUtil.setHelp(valueText, "com.ibm.hats.doc.hats3438");
		// Applies a value passed to setValue before the dialog opened, since valueText was still
		// null at that time.
		setValue(value);

		return composite;
	}

    private Label createLabel(Composite parent, String text) {
        Label label = new Label(parent, SWT.HORIZONTAL);
        label.setText(text);
        return label;
    }

	private VisualText createText(Composite parent, String text) {
		// Visual mode forces left-to-right at creation; in logical mode direction is left to the
		// setOrientation call below.
		int bidiStyle = (isBidiVisual ? SWT.LEFT_TO_RIGHT : SWT.NONE);
		VisualText textField = new VisualText(parent, bidiStyle | SWT.BORDER);

		textField.setCodePage(isArabic ? 420 : 424);
		textField.setText(text);
		textField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Visual bidi fields reverse their content; logical fields only change orientation
        if (isBidiVisual)
            textField.setFieldReverse(ControlRTL, null);
        else
            textField.setOrientation(ControlRTL ? SWT.RIGHT_TO_LEFT : SWT.LEFT_TO_RIGHT);

		return textField;
	}

	public void okPressed()
	{
		// Empty text keeps the dialog open, so a successful OK always stores a non-empty value.
		if (valueText.getText().equals(""))
		{
			MessageDialog.openInformation(getShell(), 
			HatsPlugin.getString("CONTROL_CONFIG_DIALOG_ERROR_TITLE"),
			HatsPlugin.getString("CONTROL_CONFIG_DIALOG_ERROR_VALUE"));
		}
		else
		{
			value = valueText.getText();
			setReturnCode(Window.OK);
			close();
		}
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
		// Before createDialogArea only the field changes, and a null value never clears text
		// already in the widget.
		if (valueText != null) 
			if (value != null) {      
				valueText.setText(value);
			}
	}
}
