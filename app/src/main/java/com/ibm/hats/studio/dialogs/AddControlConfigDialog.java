/*
 * Collects a caption and a value for a control configuration entry in a modal dialog with two
 * labeled text fields. The constructor stores the initial strings and bidi flags, and
 * createDialogArea builds both fields through createText, then pushes the stored strings into them
 * via setCaption and setValue. okPressed copies the field text back into caption and value, and
 * closes only when the caption is non-empty, so callers read getCaption and getValue after the
 * dialog returns OK. When the bidi mode is not visual, the dialog listens for focus and selects a
 * field's whole text on entry.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.VisualText;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class AddControlConfigDialog extends Dialog implements FocusListener
{

    private static final String        Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.dialogs.AddControlConfigDialog";

	/**
	 * Public, and written only by okPressed or the setters; caption and value keep the constructor
	 * values until OK succeeds.
	 */
	public String title, caption, value;
	public VisualText captionText, valueText;

	private boolean isBidiVisual;
	private boolean isArabic;
	private boolean ControlRTL;

	public AddControlConfigDialog(Shell parent, String title, 
                                  boolean isBidiVisual, boolean isArabic, boolean ControlRTL)
	{
		// Leaves caption and value null, so setCaption and setValue later leave the new fields
		// empty.
		this(parent, title, null, null, isBidiVisual, isArabic, ControlRTL);
	}

	public AddControlConfigDialog(Shell parent, String title,
		String caption, String value, boolean isBidiVisual, boolean isArabic, boolean ControlRTL)
	{
		super(parent);
		this.title = title;
		this.caption = caption;
		this.value = value;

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

        createLabel(composite, HatsPlugin.getString("CONTROL_CONFIG_DIALOG_CAPTION"));
		captionText = createText(composite, "");
		// Only fields in logical mode get the focus listener, so select-all on entry never happens
		// for visual fields.
		if (!isBidiVisual)
			captionText.addFocusListener(this);
		InfopopUtil.setHelp(captionText, "com.ibm.hats.doc.hats3410");
		// Runs after captionText exists, so the constructor's caption reaches the widget here; a
		// null caption leaves the field empty.
		setCaption(caption);

		createLabel(composite, HatsPlugin.getString("CONTROL_CONFIG_DIALOG_VALUE"));
		valueText = createText(composite, "");
		if (!isBidiVisual)
			valueText.addFocusListener(this);
		InfopopUtil.setHelp(valueText, "com.ibm.hats.doc.hats3410");
		setValue(value);

		return composite;
	}

    private Label createLabel(Composite parent, String text) {
        Label label = new Label(parent, SWT.HORIZONTAL);
        label.setText(text);
        return label;
    }

	private VisualText createText(Composite parent, String text) {
		// Visual fields are fixed left-to-right at creation and combined with a border; logical
		// fields keep the default direction and are reoriented below.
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
		// An empty caption shows a message and keeps the dialog open; the value field may be left
		// empty.
		if (captionText.getText().equals(""))
		{
			MessageDialog.openInformation(getShell(), 
			HatsPlugin.getString("CONTROL_CONFIG_DIALOG_ERROR_TITLE"),
			HatsPlugin.getString("CONTROL_CONFIG_DIALOG_ERROR"));
		}
		else
		{
			caption = captionText.getText();
			value = valueText.getText();
			// The return code is set before close so the caller of open sees OK.
			setReturnCode(Window.OK);
			close();
		}
	}

	
	public String getCaption()
	{
		return caption;
	}
	
	public void setCaption(String caption)
	{
		this.caption = caption;
		// Before createDialogArea the widget is null, so only the field is stored; a null caption
		// updates the field but leaves the widget text as it was.
		if (captionText != null) 
			if (caption != null)      
				captionText.setText(caption);
	}    
	
	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
		if (valueText != null) 
			if (value != null)      
				valueText.setText(value);
	}

	public void focusGained(FocusEvent event) {
		// One listener serves both fields, which are told apart by the event source.
		if (event.getSource() == captionText)
			captionText.selectAll();
		else if (event.getSource() == valueText)
			valueText.selectAll();
	}
    
	public void focusLost(FocusEvent event) {
	}
}
