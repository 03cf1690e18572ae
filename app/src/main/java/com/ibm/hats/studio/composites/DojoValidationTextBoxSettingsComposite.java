/*
 * Builds the settings panel for a Dojo validation text box: a regular-expression field with a
 * Validate button, above a DynamicPropertiesComposite that holds the remaining settings. Edits to
 * the field and property changes from the nested composite both go out through the base class's
 * firePropertyChangeEvent, so listeners see one stream of changes. Validate compiles the text with
 * java.util.regex and reports the result in a message dialog. setProperties passes properties to
 * the base class and the nested composite together.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.ICustomPropertySupplier;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class DojoValidationTextBoxSettingsComposite extends BasePropertiesComposite implements ModifyListener, SelectionListener, IPropertyChangeListener {

	private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
	private Text regExpField;
	private Button validateButton;
	private DynamicPropertiesComposite otherSettingsComposite;
	/**
	 * Message bundle that supplies the label and button texts.
	 */
	private ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.hats.msgs.componentWidget"); //$NON-NLS-1$
	/**
	 * Set to the opposite of the last setEnabled argument; it is not read in this class.
	 */
	private boolean useProjectDefault = true;

	public DojoValidationTextBoxSettingsComposite(Composite parent, ICustomPropertySupplier supplier,
			Properties properties) {
		super(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.horizontalSpacing = 10;
		layout.numColumns = 1;
		layout.makeColumnsEqualWidth = false;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		this.setLayout(layout);
		
		//Label
		Label label = new Label(this, SWT.NONE);
		label.setText(bundle.getString("DOJO_VALIDATION_TEXT_REGULAR_EXPRESSION"));
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING	| GridData.GRAB_HORIZONTAL);
		gridData.horizontalSpan = 1;
		label.setLayoutData(gridData);
		
		//Regular Expression field
		regExpField = new Text(this, SWT.SINGLE 
				| SWT.BORDER 
				| SWT.H_SCROLL);
		// Attaches an array holding the property name regExp as the field's data.
		regExpField.setData(new String[] { "regExp" }); //$NON-NLS-1$
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		regExpField.setLayoutData(gridData);
		InfopopUtil.setHelp(regExpField, "com.ibm.hats.doc.hats5614"); //$NON-NLS-1$
		regExpField.addModifyListener( this);
		
		//Validate button
		validateButton = new Button(this, SWT.PUSH | (StudioFunctions.isCompositeInEditor(this)?SWT.FLAT:0));
		validateButton.setText(bundle.getString("DOJO_VALIDATION_TEXT_REGULAR_EXPRESSION_VALIDATE_BUTTON"));
		validateButton.addSelectionListener(this);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
		validateButton.setLayoutData(gridData);
		InfopopUtil.setHelp(validateButton, "com.ibm.hats.doc.hats5615"); //$NON-NLS-1$
		
		//Other settings
		otherSettingsComposite = new DynamicPropertiesComposite(this, supplier, properties, 1);
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 1;
		otherSettingsComposite.setLayoutData(gridData);
		otherSettingsComposite.addPropertyChangeListener(this);
		
		// The texts are set again through the nested composite's hotKeyValidator, so these lines
		// must come after that composite is created; they replace the texts set earlier.
		label.setText(otherSettingsComposite.hotKeyValidator.validateHotKey(bundle.getString("DOJO_VALIDATION_TEXT_REGULAR_EXPRESSION")));
		validateButton.setText(otherSettingsComposite.hotKeyValidator.validateHotKey(bundle.getString("DOJO_VALIDATION_TEXT_REGULAR_EXPRESSION_VALIDATE_BUTTON")));

		// Applies the parent's colour through the override below.
		this.setBackground(parent.getBackground());
		
	}

	/**
	 * Only labels and the nested composite take the colour; the text field and button keep their
	 * own.
	 */
	public void setBackground(Color c) {
		super.setBackground(c);
		Control[] controls = getChildren();
		for (int i = 0; i < controls.length; i++) {
			if ((controls[i] instanceof Label)
					|| (controls[i] instanceof DynamicPropertiesComposite)) {
				controls[i].setBackground(c);
			}
		}
	}

	public void widgetSelected(SelectionEvent e) {
		if(e.getSource()== validateButton)
		{
			String regExp = regExpField.getText();
			boolean validate = true;
			String validateMessage = HatsPlugin.getString("DOJO_VALIDATION_TEXT_REGULAR_EXPRESSION_VALIDATE_MESSAGE_OK");
			// A blank or whitespace-only expression counts as valid and is not compiled. Otherwise
			// Pattern.compile decides: "[a-z]+" passes, while "[a-z" throws PatternSyntaxException
			// and the dialog shows a warning.
			if(!regExp.trim().equals(""))
			{
				try
				{
					Pattern.compile(regExp);
				}
				catch(PatternSyntaxException pse)
				{
					validate=false;
					validateMessage = HatsPlugin.getString("DOJO_VALIDATION_TEXT_REGULAR_EXPRESSION_VALIDATE_MESSAGE_INVALID");
				}
			}
			// Warning icon for an invalid pattern, information icon otherwise, with a single OK
			// button as the default.
			MessageDialog msgDlg = new MessageDialog(getShell(), HatsPlugin.getString("DOJO_VALIDATION_TEXT_REGULAR_EXPRESSION_VALIDATE_TITLE"), null, validateMessage, validate?MessageDialog.INFORMATION:MessageDialog.WARNING, new String[]{HatsPlugin.getString("OK_button")}, 0);
			msgDlg.open();
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}
	
	public void setProperties(Properties newProperties) {

		Properties tempProperties = newProperties;
		// The base class gets an empty Properties instead of null, while the nested composite
		// receives the argument unchanged.
		if (tempProperties == null) {
			tempProperties = new Properties();
		}
		
		super.setProperties(tempProperties);
		otherSettingsComposite.setProperties(newProperties);
	}

	public Properties getProperties() {

		// Returns the base class's properties with the regExp value written back under the same
		// key.
		Properties tempProperties = super.getProperties();
		String regExp = tempProperties.getProperty("regExp"); //$NON-NLS-1$
		tempProperties.setProperty("regExp", regExp);

		return tempProperties;
	}

	public void modifyText(ModifyEvent event) {
		
		// Sends the field's key and current text as a change event with no old value.
		Control control = (Control)event.getSource();
		String key = getKey(control);
		String val = getValue(control);
		
		super.firePropertyChangeEvent(new PropertyChangeEvent(
				event.getSource(), key, null,
				(Object) val));
	}
	
	/**
	 * Forwards the nested composite's events unchanged, so listeners on this composite also see
	 * them.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		super.firePropertyChangeEvent(event);
	}
	
	/**
	 * Enables or disables the nested composite along with this one.
	 */
	public void setEnabled(boolean b) {
		this.useProjectDefault = !b;
		super.setEnabled(b);
		otherSettingsComposite.setEnabled(b);
	}

	/**
	 * Always reports no validation messages.
	 */
	public String[] validateValues(){
		return new String[]{};
	}

}
