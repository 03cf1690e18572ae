package com.ibm.sqlassist.common;

import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.sqlassist.SQLAssistPanel;

import java.awt.Font;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyVetoException;
import java.text.DecimalFormatSymbols;

/**
 * The ColumnTextField class is a subclassed TextField that sets the font and validates keystrokes.
 */
public class ColumnTextField
extends HTextField
implements KeyListener
{

    private ColumnObject columnObject = null;
    private boolean isLocked = false;
    private boolean isVariable = false;
    private SQLAssistPanel resource;
    private Font defaultFont = null;

    // holds previous value in case the value is vetoed
    private String oldValue = "";

    /**
     * Characters accepted for decimal columns; the locale decimal separator is appended in the
     * constructor if it is not already here.
     */
    private String validDecimalString = "0123456789+-.";

    // flag set when an invalid keystroke has been detected
    private boolean errorCondition = false;

    // set when keyPressed rejects a key, so that keyTyped consumes the character it would insert
    private boolean consumeKeyTyped = false;

    private static final String copyright = 
        "Licensed Materials -- Property of Sample Vendor\n" + 
        "(c) Copyright Sample Vendor Company, 1998.\n" + 
        "All Rights Reserved.\n" + 
        "US Government Users Restrictfd Rights -\n" + 
        "Use, duplication or disclosure restrictfd by\n" + 
        "GSA ADP Schedule Contract with Sample Vendor Company.";

    /**
     * ColumnTextField main constructor.
     */
    public ColumnTextField(SQLAssistPanel resource) {
        this(resource, null, null);
    }

    /**
     * ColumnTextField alternate constructor.
     */
    public ColumnTextField(SQLAssistPanel resource, ColumnObject columnObject, String value) {
        // The text set here replaces any default value, using "" for null.
        this(resource, columnObject, false);

        // check whether or not there is a value passed in
        if (value != null)
            setText(value);
        else
            setText("");
    }

    /**
     * ColumnTextField alternate constructor.
     */
    public ColumnTextField(SQLAssistPanel
    resource, ColumnObject columnObject, boolean useDefaultValue) {

        this.resource = resource;
        this.columnObject = columnObject;

        // check useDefaultValue parameter
        if (useDefaultValue && 
            (this.columnObject != null) && 
            (this.columnObject.getDefaultValue() != null))
            setText(this.columnObject.getDefaultValue());

        // The field listens to its own keys to filter input.
        addKeyListener(this);

        // retrieve the default character used to indicate the decimal
        // point
        char localDecimalSeparator =
            (new DecimalFormatSymbols()).getDecimalSeparator();

        // make sure that the locale decimal point is one of the allowed
        // characters.
        if (validDecimalString.indexOf(localDecimalSeparator) == -1)
            validDecimalString = validDecimalString + localDecimalSeparator;
    }

    /**
     * Assigns new value to this object.
     */
    public void setText(String value) {
        super.setText(value);
        setVariableFont();
    }

    /**
     * Uses the keyPress event to filter some characters.
     */
    public void keyPressed(KeyEvent event) {

        // Retrieve the old value of text. This is saved in case the
        // change is vetoed by the PropertyChangeListener.
        oldValue = getText();
        consumeKeyTyped = false;

        // An empty unlocked field forgets that it held a variable, so the next first character
        // decides again.
        if ((getText().length() == 0) && (!isLocked))
            isVariable = false;

        // veto keystrokes over the size limit
        // do not allow any keystrokes other than valid alphanumeric
        // characters
        if (!event.isActionKey() && 
            (event.getKeyCode() != KeyEvent.VK_DELETE) && 
            (event.getKeyCode() != KeyEvent.VK_CLEAR) && 
            (event.getKeyCode() != KeyEvent.VK_BACK_SPACE) && 
            (event.getKeyCode() != KeyEvent.VK_SHIFT) && 
            (event.getKeyCode() != KeyEvent.VK_TAB) && 
            (event.getKeyCode() != KeyEvent.VK_LEFT) && 
            (event.getKeyCode() != KeyEvent.VK_RIGHT))
        {
            String key = String.valueOf(event.getKeyChar());

            // check if this is the first character and it starts a variable
            if ((getText().length() == 0) && 
                !resource.getOptions().getDisplayVariableButton() && 
                !isVariable && 
                !isLocked) {
                isVariable = resource.getQuery().isVariableStart(key);
            }

            // set the variable font
            setVariableFont();

            // NOTE: if this is a variable, no further validation is required
            // so exit out of this method
            if (isVariable) {
                return;
            }

            // check if integer columns do not contain integers
            else if (((columnObject != null) && 
                         (columnObject.getGenericData_Type() == ColumnObject.GENERIC_INTEGER)) && 
                ("0123456789".indexOf(key) == -1)) {
                // An invalid key sets the error flag, and its character is consumed in keyTyped so
                // it is not inserted.
                errorCondition = true;
                consumeKeyTyped = true;
                return;
            }

            // decimal
            else if ((columnObject != null) && 
                (columnObject.getGenericData_Type() == ColumnObject.GENERIC_DECIMAL) && 
                (validDecimalString.indexOf(key) == -1))
                {
                errorCondition = true;
                consumeKeyTyped = true;
                return;
            }

            // binary
            else if ((columnObject != null) && 
                (columnObject.getGenericData_Type() == ColumnObject.GENERIC_BINARY) && 
                ("01234567890ABCDEFabcdef".indexOf(key) == -1))
                {
                errorCondition = true;
                consumeKeyTyped = true;
                return;
            }

            // decimal values are not checked against the column size
            else if ((columnObject != null) && 
                (columnObject.getGenericData_Type() == ColumnObject.GENERIC_DECIMAL)) {
            } else if ((columnObject != null) && 
                (getText().length() >= columnObject.getSize()) && 
                (columnObject.getSize() > 0)) {
                errorCondition = true;
                return;
            }
        }
    }

    /**
     * Transforms certain characters to uppercase.
     *
     * @param event a KeyEvent object holding information about the event
     */
    public void keyReleased(KeyEvent event) {

        // if variables are being upshifted then set the text to
        // uppercase when true - if the button is also being displayed
        // then this will cause errors so it should not be set (the
        // variable will be upshifted when the button is pressed to
        // hide the button) but also do not set when variable name has
        // already been uppercased.
        if (isVariable && 
            resource.getOptions().getUpperVariables() && 
            !resource.getOptions().getDisplayVariableButton() && 
            !getText().equals(getText().toUpperCase())) {
            // The caret is moved to the end after upper-casing so typing continues at the end.
            setText(getText().toUpperCase());
            setSelectionStart(getText().length());
            setSelectionEnd(getText().length());
        }

        // when VetableChangeSupport is supported for variables only,
        // return if this is not a variable
        if (resource.getOptions().getSupportVetoVariableOnly() && !isVariable) {
            return;
        }

        // check if change is vetoed by the property change listener
        // do catch all exceptions
        try {

            // fire the property event to other listeners
            resource.getOptions().getVetoableChangeSupport().fireVetoableChange(
                "value",
                oldValue,
                getText());
        } catch (PropertyVetoException e) {
            // set the text to the old value
            setText(oldValue);
            setSelectionStart(getText().length());
            setSelectionEnd(getText().length());
            return;
        } catch (Exception exc) {
        }
    }

    /**
     * Uses the key event to filter some characters.
     *
     * @param event a KeyEvent object holding information about the
     * event
     */
    public void keyTyped(KeyEvent event) {
        if (consumeKeyTyped)
            event.consume();
    }

    /**
     * Set the variable font.
     */
    public void setVariableFont() {
        if (resource == null)
            return;

        if (isVariable)
            setFont(resource.getOptions().getDefaultVariableFont());
        else
            setFont(resource.getOptions().getDefaultValueFont());
    }

    /**
     * Set the font; a null font is ignored.
     */
    public void setFont(Font font) {
        // A null font is ignored so fonts missing from the options keep the current font.
        if (font == null)
            return;

        super.setFont(font);
    }

    /**
     * Display a message with explanation of invalid key that has
     * been pressed.
     */
    private void displayInvalidKeyMessage() {
        String columnType;

        // set the column type to be ? if it cannot be determined
        if (columnObject != null)
            columnType = columnObject.getType_Name();
        else
            columnType = "?";
    }

    /**
     * Display a dialog box explaining the colSize actualSize.
     */
    private void displayInvalidSizeMessage() {
    }

    /** 
     * Gets the getIsVariable
     * @return a boolean
     */
    public boolean getIsVariable() {
        return isVariable;
    }

    /** 
     * Sets the IsVariable
     * @param newValue the boolean to which IsVariable is set
     */
    public void setIsVariable(boolean newValue) {
        isVariable = newValue;

        // set the value to always be upper case within SQL Assist for non button variables
        if (isVariable && 
            resource.getOptions().getUpperVariables() && 
            !resource.getOptions().getDisplayVariableButton()) {
            // Upper-casing here follows the same options as in keyReleased.
            setText(getText().toUpperCase());
        }

        setVariableFont();
    }

    /**
     * Retrieve the column information.
     */
    public ColumnObject getColumnObject() {
        return columnObject;
    }

    /**
     * Set the column information.
     */
    public void setColumnObject(ColumnObject columnObject) {
        this.columnObject = columnObject;
    }

    /**
     * Indicates whether or not this field is locked and can't be
     * changed.
     */
    public boolean getIsLocked() {
        return isLocked;
    }

    /**
     * Indicates whether or not this field is locked and can't be
     * changed.
     */
    public void setIsLocked(boolean newValue) {
        isLocked = newValue;
    }

    /**
     * Determine if there is an error condition.
     */
    public boolean getErrorCondition() {

        // return the variable to determine if there is an error condition
        return errorCondition;
    }

    public void setErrorCondition(boolean newValue) {
        errorCondition = newValue;
    }
}
