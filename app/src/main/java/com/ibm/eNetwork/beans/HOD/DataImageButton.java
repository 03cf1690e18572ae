package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.awt.ImageButton;
import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.Component;
import java.awt.Image;

/**
 * The DataImageButton class is a image button with a
 * cleaner interface for a interface driven setup.
 */

public class DataImageButton extends Data {
  private ImageButton button;

  /** 
   * Constructs a DataImageButton using the given button name.
   * No action will be taken by this button. Used mainly as a
   * place holder.
   * @param name the name of the button ex. 'OK'
   * @param button the button image you wish to use
   * @param env the Environment from which to read the MRI properties
   */
  public DataImageButton(String name, Image button, Environment env) {
    // With no property name, this button has no property to save or load.
    this(name, null, button, env);
  }

  /**
   * Constructs a DataImageButton using the given button name and
   * given propertyName. No action will be taken by this button. Used
   * mainly as a place holder.
   * @param name the name of the button ex. 'OK'
   * @param propertyName the property name with which to save and retrieve this 
   * data
   * @param button the button image you wish to use
   * @param env the Environment from which to read the MRI properties
   */
  public DataImageButton(String name, String propertyName, Image button, Environment env) {
    // The false flag goes to Data; this class holds no value.
    super(name, propertyName, false, env);
    // The name is passed both as the label text and as the action command, so the default action
    // command is the name.
    this.button = new ImageButton( button, name, null, name, null, 0);
  }

  /**
   * Returns Component that is the DataImageButton
   * @return the DataImageButton's Component
   */
  public Component getDataField() {
    // The button itself is the component placed in layouts.
    return button;
  }

  /**
   * Does nothing
   */
  public void setValue(String value) {
  }

  /**
   * Returns ""
   * @return ""
   */
  public String getValue() {
    // The button holds no value, so saved properties always get an empty string.
    return "";
  }

  /**
   * Returns ""
   * @return ""
   */
  public String getPreviousValue() {
    return "";
  }

  /**
   * Toggles the enable state of the DataImageButton's data field.
   * @param enabled if true will make the field editable 
   */
  public void setDataFieldEnabled(boolean enabled) {
    // Only the button is enabled or disabled; the state of the Data itself is left unchanged.
    button.setEnabled(enabled);
  }

  /**
   * Set the action command
   * @param ac the String that you want the action command set to
   */
  public void setActionCommand(String ac) {
    button.setActionCommand(ac);
  }

  public ImageButton getButton() {
    // Returns the same button as getDataField, typed as an ImageButton for callers such as
    // DataChoiceColorRemap.
    return button;
  }

    /**
   * Sets the AccessibleDescription for the properties.
   * @param s the description to associate with the button image
   */ 
    public void setAccessDesc(String s) {
        button.setAccessDesc(s);
    }
}
