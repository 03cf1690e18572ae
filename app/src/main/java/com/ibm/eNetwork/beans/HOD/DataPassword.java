package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.awt.FileInputTextField;
import com.ibm.eNetwork.HOD.awt.RestrictedHPasswordField;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PasswordCipher;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Properties;

/**
 * Data class for a single editable text field which echoes as a single
 * character to mask the actual contents.
 */
public
class DataPassword
extends Data
implements FocusListener,
	KeyListener
{
	/**
	 * The only characters allowed when integerValuesOnly is true.
	 */
	private static final char[] intChars = new char[] {'0','1','2','3','4',
		'5','6','7','8','9'};
		
	/**
	 * Password field.
	 */
	private RestrictedHPasswordField textField;

	/**
	 * FileInput field
	 */
	private FileInputTextField FITextField;

	/**
	 * Remembers previous value for change notification.
	 */
	private String previousValue;
	
	/**
	 * Indicates integer character values only.
	 */
	private boolean integerValuesOnly;
	
	/**
	 * Indicates File Input values only.
	 */
	private boolean isFileInput;
	
	private boolean uppercase;
	
	private boolean useEncryption;
	
	/**
	 * Default value for this field.
	 */
	private String defaultValue;

	/**
	 * Constructor
	 *
	 * @param	key A key which is used to look up prompts and titles for 
	 * 			fields in an input panel.
	 * @param	name The name of the property for which the field is
	 * 			gathering input data.
	 * @param	env The environment information used to look up prompts
	 * 			and titles.
	 */
	public
	DataPassword(
		String key,
		String name,
		Environment env)
	{
		this(key, name, env, "hod");
	}
	
	/**
	 * Constructor
	 *
	 * @param	key A key which is used to look up prompts and titles for 
	 * 			fields in an input panel.
	 * @param	name The name of the property for which the field is
	 * 			gathering input data.
	 * @param	env The environment information used to look up prompts
	 * 			and titles.
	 * @param	msgGroup The message group that contains the input field.	 
	 */
	public
	DataPassword(
		String key,
		String name,
		Environment env,
		String msgGroup)
	{
		this(key, name, false, env, msgGroup);
	}

	/**
	 * Constructor
	 *
	 * @param	key A key which is used to look up prompts and titles for 
	 * 			fields in an input panel.
	 * @param	name The name of the property for which the field is
	 * 			gathering input data.
	 * @param	integerValuesOnly Only allows integer values to be entered
	 * 			in the field.
	 * @param	env The environment information used to look up prompts
	 * 			and titles.
	 */
	public
	DataPassword(
		String key,
		String name,
		boolean integerValuesOnly,
		Environment env)
	{
		this(key, name, integerValuesOnly, true, env);
	}
	
	/**
	 * Constructor
	 *
	 * @param	key A key which is used to look up prompts and titles for 
	 * 			fields in an input panel.
	 * @param	name The name of the property for which the field is
	 * 			gathering input data.
	 * @param	integerValuesOnly Only allows integer values to be entered
	 * 			in the field.
	 * @param	env The environment information used to look up prompts
	 * 			and titles.
	 * @param	msgGroup The message group that contains the input field.	 
	 */
	public
	DataPassword(
		String key,
		String name,
		boolean integerValuesOnly,
		Environment env,
		String msgGroup)
	{
		this(key, name, integerValuesOnly, true, env, msgGroup);
	}
	
	/**
	 * Constructor
	 *
	 * @param	key A key which is used to look up prompts and titles for 
	 * 			fields in an input panel.
	 * @param	name The name of the property for which the field is
	 * 			gathering input data.
	 * @param	integerValuesOnly Only allows integer values to be entered
	 * 			in the field.
	 * @param	required true if field requires data
	 * @param	info The environment information used to look up prompts
	 * 			and titles.
	 */
	public
	DataPassword(
		String key,
		String name,
		boolean integerValuesOnly,
		boolean required,
		Environment info)
	{
		this(key, name, integerValuesOnly, required, info, "hod");
	}
				
	/**
	 * Constructor
	 *
	 * @param	key A key which is used to look up prompts and
	 * 			titles for fields in an input panel.
	 * @param	name The name of the property for which the field
	 * 			is gathering input data.
	 * @param	integerValuesOnly Only allows integer values to be
	 * 			entered in the field.
	 * @param	required true if field requires data
	 * @param	info The environment information used to look up
	 * 			prompts and titles.
	 * @param	msgGroup The message group that contains the input field.
	 */
	public
	DataPassword(
		String key,
		String name,
		boolean integerValuesOnly,
		boolean required,
		Environment info,
		String msgGroup)
	{
		this(key, name, integerValuesOnly, required, info, msgGroup, false);
	}
	/**
	 * Constructor
	 *
	 * @param	key A key which is used to look up prompts and
	 * 			titles for fields in an input panel.
	 * @param	name The name of the property for which the field
	 * 			is gathering input data.
	 * @param	integerValuesOnly Only allows integer values to be
	 * 			entered in the field.
	 * @param	required true if field requires data
	 * @param	info The environment information used to look up
	 * 			prompts and titles.
	 * @param	msgGroup The message group that contains the
	 * 			input field.
	 * @param	isFileInput Creates fileInput type dialog.
	 */
	public
	DataPassword(
		String key,
		String name,
		boolean integerValuesOnly,
		boolean required,
		Environment info,
		String msgGroup,
		boolean isFileInput)
	{
		// initialize Data
		super(key, name, required, info, msgGroup);
		
		// save parameters
		this.integerValuesOnly = integerValuesOnly;
		
		// Exactly one of textField and FITextField is created. Methods that only apply to the
		// password field check textField for null first.
		this.isFileInput = isFileInput;
		
		// create text field
		if (isFileInput) {
			FITextField = new FileInputTextField(info.getMessage("hod", "KEY_BROWSE"));
		} else {
			textField = new RestrictedHPasswordField();
		}
		if (integerValuesOnly)
		{
			textField.allow(DataPassword.intChars);
		}
		
		// listen for KeyEvent and FocusEvent events
		inputField().addFocusListener(this);
		inputField().addKeyListener(this);
		
		// save state of field for change notification
		previousValue = "";
	}
	
	/**
	 * Returns all uppercase values.
	 */
	public void
	returnUpperCase()
	{
		uppercase = true;
	}	
	
	/**
	 * Returns inputField for textField or FITextField depending
	 * on the value of isFileInput.
	 */
	private Component
	inputField()
	{
		if (isFileInput)
			return FITextField;
		else
			return textField;
	}
	
	/**
	 * Set maximum length for data
	 */
	public void
	setMaxLength(int numChars)
	{
		if(textField != null)
			textField.setMaxLength(numChars);
	}
	
	private void
	setText(String s)
	{
		if (isFileInput)
			FITextField.setText(s);
		else
			textField.setText(s);
	}

	private String
	getText()
	{
		String s = null;
		if (isFileInput)
			s = FITextField.getText();
		else
			s = textField.getText();
			
		if (uppercase)
		{
			return s.toUpperCase();
		}
		else
		{
			return s;
		}
	}

	/**
	 * Returns GUI component used to display this Data's value
	 */
	public
	Component
	getDataField()
	{
		return inputField();
	}
	
	/**
	 * Sets value for this Data
	 *
	 * @param	in Properties to load this Data from
	 */
	public
	void
	setProperties(Properties in)
	{
		String tmp = in.getProperty(getPropertyName());
		// When encryption is on, the stored value is decrypted here and re-encrypted in
		// getProperties, so the field always holds plain text.
		if (this.useEncryption)
			tmp = PasswordCipher.decrypt(tmp);
		
		// normalize and then set value
		setValue(tmp);
		
		// The base class is called after this field's value has been set.
		super.setProperties(in);
	}
	
	/**
	 * Returns properties for this Data
	 */
	public
	Properties
	getProperties()
	{
		String tmp = getValue();
		if (this.useEncryption){
			tmp = PasswordCipher.encrypt(tmp);
		}
		
		// The value is written into the shared properties before the base class returns them.
		properties.put(getPropertyName(), tmp);

		return super.getProperties();
	}
	
	/**
	 * Sets value for this Data
	 *
	 * @param value Value to set
	 */
	public
	void
	setValue(String value)
	{
		// make sure value is valid
		if (value != null)
		{
			// For example "12a3" becomes "123".
			if (integerValuesOnly)
			{
				value = getIntegerValues(value);
			}
			setText(value);
		}
		else
		{
			setText("");
		}
		// save state of field for change notification
		previousValue = getText();
	}
	
	/**
	 * Sets the default value for this field.
	 *
	 * @param value The default value.
	 */
	public
	void
	setDefaultValue(String value)
	{
		defaultValue = value;
	}
	
	/**
	 * Sets the maximum wait time on the underlying password field.
	 */
	public
	void
	setMaxWaitTime(String value)
	{
		if(textField != null)
			textField.setMaxWaitTime(value);
	}
	
	/**
	 * Returns value of this Data
	 */
	public
	String
	getValue()
	{
		String o = getText();
		if (o == null)
		{
			o = "";
		}
		
		// A blank or whitespace-only field reports defaultValue, if one is set; the text in the
		// field itself is not changed.
		if (o.trim().equals("") && (defaultValue != null))
		{
			o = defaultValue;
		}
		
		return o;
	}

	/**
	 * Return only the integer characters of a string.
	 *
	 * @param	value String to be parsed
	 * @return	String containing only the integer characters.
	 */
	private
	String
	getIntegerValues(String value)
	{
		String newValue = "";
		Integer currentValue = null;
		for (int i = 0; i < value.length(); i++)
		{
			try
			{
				// Each character is parsed on its own. Integer.valueOf accepts any Unicode decimal
				// digit, so the digit is re-emitted in ASCII form; non-digits are dropped, so
				// "a1-2" gives "12".
				currentValue = Integer.valueOf(String.valueOf(value.charAt(i)));
				newValue += currentValue;
			}
			catch(NumberFormatException e)
			{
				// we are only interested in integer values, don't
				// do anything here.
			}
		}
		return newValue;
	}
		
	/**
	 * Returns previous value of this Data
	 *
	 * @return	Previous value, as a String
	 */
	public
	String
	getPreviousValue()
	{
		// The previous value is trimmed before listeners see it as the old value.
		return previousValue.trim();
	}

	/**
	 * Returns the integer value of this Data
	 *
	 * @return	Value of text field, converted to an int.
	 */
	public
	int
	getIntegerValue()
	{
		int value = 0;
		try
		{
			// Empty, non-numeric or out-of-range text all give 0.
			value = Integer.valueOf(getText()).intValue();
		}
		catch (NumberFormatException e)
		{
			// something was wrong with the text assign default of zero
			// value
		}			
		return value;
	}
	
	/**
	 * Sets whether Data's GUI component is enabled or disabled
	 *
	 * @param	value true turns on this field, false turns <br>
	 *          off this field.	
	 * 
	 * @see java.awt.Component
	 */
	public
	void
	setDataFieldEnabled(boolean value)
	{
		inputField().setEnabled(value);
	}
	
	/**
	 * Adds a KeyListener to this Data
	 */
	public
	void
	addKeyListener(KeyListener listener)
	{
		super.addKeyListener(listener);
		// The listener is registered both on this Data and on the field that actually receives
		// keystrokes.
		inputField().addKeyListener(listener);
	}
	
	/**
	 * Removes a KeyListener from this Data
	 */
	public
	void
	removeKeyListener(KeyListener listener)
	{
		super.removeKeyListener(listener);
		inputField().removeKeyListener(listener);
	}
	
	/**
	 * Called when the field gains focus; nothing to do.
	 * @param e FocusEvent Object
	 */
	public
	void
	focusGained(FocusEvent e)
	{
	}

	/**
	 * Called when the field loses focus; notifies listeners of the change.
	 * @param e FocusEvent Object
	 */
	public
	void
	focusLost(FocusEvent e)
	{
		// notify listeners of the new value
		changes.firePropertyChange
					(getPropertyName(), getPreviousValue(), getValue());
		// keep track of field's state for change notification
		previousValue = getValue();
	}
	
	public void
	keyTyped(KeyEvent e)
	{
	}

	public void
	keyPressed(KeyEvent e)
	{
		// Enter commits the value the same way as losing focus, but compares against the untrimmed
		// previous value.
		if(e.getKeyCode()==KeyEvent.VK_ENTER){
			// notify listeners of the new value
			changes.firePropertyChange
				(getPropertyName(), previousValue, getValue());
			// keep track of field's state for change notification
			previousValue = getValue();
		}
	}
	
	public void
	keyReleased(KeyEvent e)
	{
	}

	/**
	 * Sets the character used to echo the user-typed password.
	 */
	public void setEchoChar (char c)
	{
		if(textField != null)
			textField.setEchoChar(c);
	}
	
	/**
	 * Sets the accessibility description
	 */
	public void setAccessDesc(String desc)
	{
		if(textField != null)
			textField.setAccessDesc(desc);
		if(FITextField != null)
			FITextField.setAccessDesc(desc);
	}

	/**
	 * Sets the accessibility name
	 */
	public void setAccessName( String name)
	{
		if(textField != null)
			textField.setAccessName(name);
		if(FITextField != null)
			FITextField.setAccessibleName(name);
	}
	
	/**
	 * Set the value of property that indicates if the DataPassword object
	 * should expect the incoming and setting value to be encrypted or not
	 * @param bUse True indicates encryption needs to be handled, and vice versa
	 */
	public void setUseEncryption( boolean bUse)
	{
		this.useEncryption = bUse;
	}
}
