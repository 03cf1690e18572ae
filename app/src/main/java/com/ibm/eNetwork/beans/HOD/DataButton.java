/*
 * Settings row that holds a plain button instead of an editable value: it has an empty label,
 * stores and returns no value, and only forwards enabling, the action command and the accessible
 * description to the button.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;

import java.awt.Component;

public class DataButton extends Data
{

  private HButton button;

  /**
   * The button text is used as given, without localization, and the base label is empty.
   */
  public DataButton(String labelText, String propertyName, Environment env)
  {
	super("", propertyName, false, env);
	button = new HButton(labelText);
  }

  public DataButton(String labelText, Environment env)
  {
	super("", "", false, env);
	button = new HButton(labelText);
  }

  public Component getDataField()
  {
	return button;
  }

  public void setValue(String value)
  {
  }

  public String getValue()
  {
	return "";
  }

  public String getPreviousValue()
  {
	return "";
  }

  public void setDataFieldEnabled(boolean enabled)
  {
	button.setEnabled(enabled);
  }

  public void setActionCommand(String command)
  {
	button.setActionCommand(command);
  }

  public HButton getButton()
  {
	return button;
  }

  public void setAccessDesc(String accDesc)
  {
	button.setAccessDesc(accDesc);
  }
}
