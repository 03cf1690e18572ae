/*
 * Wraps one labelled text input, either a restricted text field or a file-input field with a
 * browse button, as a property bean whose value is read from and written to a Properties object
 * under its property name. The shorter constructors all chain to the last one, filling in write
 * access true, the "hod" bundle and plain-text mode. Every read and write of the text goes through
 * inputField, setText and getText, which pick the component by isFileInput. Focus loss and Enter
 * fire a property change from the last committed value, held in previousValue, to the current
 * value, and then commit it.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.awt.FileInputTextField;
import com.ibm.eNetwork.HOD.awt.RestrictedHTextField;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HLabel;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Properties;

public class DataText extends Data implements FocusListener, KeyListener {
	
    /**
     * Characters handed to the restricted field's allow() when the field is in integer-only mode.
     */
    private static final char[] intChars  = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
    private RestrictedHTextField textField;
    private FileInputTextField FITextField;
    /**
     * Last committed value. setValue resets it, and so does each change event; the next event is
     * compared against it.
     */
    private String previousValue;
    private boolean integerValuesOnly;
    private boolean isFileInput;
    private boolean uppercase;
    private String defaultValue;
    private HLabel labelForTextField;

    public DataText(String propertyName, String label, Environment env) {
	    this(propertyName, label, false, env);
    }
    
    public DataText(String propertyName, String label, Environment env, String appBundle) {
	    this(propertyName, label, false, true, env, appBundle);
    }

    public DataText(String propertyName, String label, boolean integerValuesOnly, Environment env) {
	    this(propertyName, label, integerValuesOnly, true, env);
    }
    
    public DataText(String propertyName, String label, boolean integerValuesOnly, Environment env, String appBundle) {
	    this(propertyName, label, integerValuesOnly, true, env, appBundle);
    }    

    public DataText(String propertyName, String label, boolean integerValuesOnly, boolean write, Environment env) {
    	this(propertyName, label, integerValuesOnly, write, env, "hod");
    }
    
    public DataText(String propertyName, String label, boolean integerValuesOnly, boolean write, Environment env, String appBundle) {
    	this(propertyName, label, integerValuesOnly, write, env, appBundle, false);
    }
    
    
    /**
     * Only one of textField and FITextField is created, chosen by fileType, and the other stays
     * null, which is why later setters check for null. The focus and key listeners go on whichever
     * one inputField returns.
     */
    public DataText(String propertyName, String label, boolean integerValuesOnly, boolean write, Environment env, String appBundle, boolean fileType) {
	    super(propertyName, label, write, env, appBundle);
	    
	    labelForTextField = new HLabel(env.getMessage(appBundle, propertyName));
	    labelForTextField.setAccessDesc(env.getMessage(appBundle, propertyName));
	    
        this.integerValuesOnly = integerValuesOnly;
        isFileInput = fileType;
        if (fileType) {
        	FITextField = new FileInputTextField(env.getMessage("hod", "KEY_BROWSE"));
        	labelForTextField.createAssociation(FITextField.getTextField());
        } else {
        	textField = new RestrictedHTextField();
        }
        if (integerValuesOnly) {
	        textField.allow(intChars);
        }
        
        inputField().addFocusListener(this);
        inputField().addKeyListener(this);
        previousValue = "";
    }
    
    public void returnUpperCase() {
        uppercase = true;
    }

    private Component inputField() {
        if (isFileInput) {
        	return FITextField;
        } else
        	return textField;
    }

    /**
     * Length, max and min limits reach only the plain text field, so in file-input mode
     * setMaxLength, setMax and setMin do nothing.
     */
    public void setMaxLength(int maxLength) {
        if (textField != null)
	        textField.setMaxLength(maxLength);
    }

    private void setText(String aText) {
        if (isFileInput) {
        	FITextField.setText(aText);
        } else {
        	textField.setText(aText);
        }
    }

    /**
     * Upper-casing is applied only on read, after returnUpperCase has been called; the field keeps
     * the typed case, so "abc" stays on screen while getValue returns "ABC".
     */
    private String getText() {
    	Object object = null;
        String tmp;
        if (isFileInput) {
        	tmp = FITextField.getText();
        } else {
        	tmp = textField.getText();
        }
		return uppercase ? tmp.toUpperCase() : tmp;
    }

    public Component getDataField() {
		return inputField();
	}
    
    
    /**
     * A key missing from props yields null, which setValue handles as its null case.
     */
    public void setProperties(Properties props) {
        setValue(props.getProperty(getPropertyName()));
        super.setProperties(props);
    }

    /**
     * Stores getValue rather than the raw text, so a blank field is saved as the default value
     * when one is set.
     */
    public Properties getProperties() {
        properties.put(getPropertyName(), getValue());
        return super.getProperties();
    }

    public void setValue(String newValue) {
        if (newValue != null) {
	        if (integerValuesOnly) {
	            setText(getIntegerValues(newValue));
	        } else {
	            setText(newValue);
	        }
        } else {
        	// A disabled "hide" field that shows a masked value keeps its text instead of being cleared.
        	String tempPropertyName = getPropertyName();
        	if ((tempPropertyName.endsWith("hide")) && (getValue().startsWith("*")) && !isEnabled()) {
        		// keep the current value
        	} else {
        		setText("");
        	}
        }
        // The next focus loss or Enter now compares against the value just set rather than an
        // older one.
        previousValue = getText();
    }

    public void setDefaultValue(String newValue) {
        defaultValue = newValue;
    }

    public void setMax(String max) {
        if (textField != null) {
	        textField.setMax(max);
        }
    }

    public void setMin(String min) {
        if (textField != null)
        	textField.setMin(min);
    }

    /**
     * Text that is empty or only whitespace is replaced by defaultValue when one is set. With a
     * default of "23", a field holding "  " returns "23"; with no default it returns "  "
     * unchanged.
     */
    public String getValue() {
        String tmp = getText();
        if (tmp == null) {
	        tmp = "";
        }

        if (tmp.trim().equals("")) {
	        if (defaultValue != null) {
		        tmp = defaultValue;
	        }
        }

        return tmp;
    }

    /**
     * Keeps each character that parses on its own as an integer and drops the rest, so "12-a3"
     * becomes "123". A lone sign or space throws NumberFormatException and is skipped.
     */
    private String getIntegerValues(String s) {
        String t = "";

        for (int i = 0; i < s.length(); i++) {
	        try {
		        Integer n = Integer.valueOf(String.valueOf(s.charAt(i)));
		        t += n;
	        } catch (NumberFormatException e) {
	        }
        }
        
        return t;
    }

    public String getPreviousValue() {
        return previousValue.trim();
    }

    /**
     * Parses the text without trimming. Empty, non-numeric, padded or out-of-range text such as ""
     * or "99999999999" yields 0.
     */
    public int getIntegerValue() {
        try {
	        return Integer.valueOf(getText()).intValue();
        } catch (NumberFormatException e) {
	        return 0;
        }
    }

    public void setDataFieldEnabled(boolean newValue) {
        inputField().setEnabled(newValue);
    }

    /**
     * Registers the listener on both the bean and its inner field, so it also sees keys typed in
     * the field itself.
     */
    public void addKeyListener(KeyListener l) {
        super.addKeyListener(l);
        inputField().addKeyListener(l);
    }

    public void removeKeyListener(KeyListener l) {
        super.removeKeyListener(l);
        inputField().removeKeyListener(l);
    }

    public void focusGained(FocusEvent e) {
    }

    /**
     * The old value is passed trimmed. previousValue then takes getValue, so a blank field that
     * has a default commits that default.
     */
    public void focusLost(FocusEvent e) {
        changes.firePropertyChange(getPropertyName(), getPreviousValue(), getValue());
        previousValue = getValue();
    }

    public void keyTyped(KeyEvent e) {
    }

    /**
     * Enter commits the value the same way focus loss does; every other key is ignored here.
     */
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
	        changes.firePropertyChange(getPropertyName(), previousValue, getValue());
	        previousValue = getValue();
        }
    }

    public void keyReleased(KeyEvent e) {
    }
    
    /**
     * Applied to whichever field exists; the null checks skip the one the constructor did not
     * build.
     */
    public void setAccessDesc(String name) {
    	if (textField != null)
    	textField.setAccessDesc(name);
    	if (FITextField != null)
    	FITextField.setAccessDesc(name);
    }
    
    public void setAccessName(String name) {
    	if (textField != null)
    	textField.setAccessName(name);
    	if (FITextField != null)
    	FITextField.setAccessibleName(name);
    }
}
