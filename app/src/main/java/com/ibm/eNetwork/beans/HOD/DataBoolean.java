/*
 * Two-choice settings field shown as a pair of radio buttons, each bound to a stored string value.
 * The constructors differ in bundle, localization and descriptions; they either fix the values to
 * "true"/"false" (swapped when reverseValues is set) or take both values directly, and each calls
 * init to build the panel. setProperties puts the stored value into the buttons before the base
 * class handles the lock flag, and getProperties writes the selected value back first. Each item
 * event fires a property change from the previous to the current value, which drives any slaves
 * registered through the base class.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.util.Properties;

/**
 *
 * There are two options - there is one of the options, each option a
 * different value
 *
 *
 *
 */
public class DataBoolean extends Data implements ItemListener
{

  private HPanel dataPanel;
  private HRadioButton checkbox1;
  private HRadioButton checkbox2;
  /**
   * String that stands for the first button; setValue matches against it and getValue returns it.
   */
  private String checkbox1Value;
  private String checkbox2Value;
  private HCheckboxGroup checkboxGroup;
  private String desc1;
  private String desc2;
  private String dp_desc;

  public DataBoolean(String labelText, String propertyName, String checkbox1String, String checkbox2String, Environment env)
  {
    this(labelText, propertyName, checkbox1String, checkbox2String, false, true, env);
  }

  public DataBoolean(String labelText, String propertyName, String checkbox1String, String checkbox2String, Environment env,
		String rb)
  {
	this(labelText, propertyName, checkbox1String, checkbox2String, false, true, env, rb,  null,null);
  }

  public DataBoolean(String labelText, String propertyName, String checkbox1String, String checkbox2String, Environment env,
		String rb, String desc1, String desc2)
  {
	this(labelText, propertyName, checkbox1String, checkbox2String, false, true, env, rb, desc1, desc2);
  }

  public DataBoolean(String labelText, String propertyName, String checkbox1String, String checkbox2String, boolean reverseValues, Environment env)
  {
    this(labelText, propertyName, checkbox1String, checkbox2String, reverseValues, true, env);
  }

  public DataBoolean(String labelText, String propertyName, String checkbox1String, String checkbox2String, boolean reverseValues, Environment env, String desc1, String desc2)
  {
    this(labelText, propertyName, checkbox1String, checkbox2String, reverseValues, true, env, desc1, desc2);
  }

  public DataBoolean(String labelText, String propertyName, String checkbox1String, String checkbox2String, Environment env, String desc1, String desc2)
  {
    this(labelText, propertyName, checkbox1String, checkbox2String, false, true, env, desc1, desc2);
  }

  /**
   * Here localizeLabel controls only the button text; the base label is always localized from
   * "hod".
   */
  public DataBoolean(String labelText, String propertyName, String checkbox1String, String checkbox2String, boolean reverseValues, boolean localizeLabel, Environment env, String desc1, String desc2)
  {
    super(labelText, propertyName, env);
    init(checkbox1String, checkbox2String, localizeLabel, "hod", desc1, desc2);

    // For the KEY_IME_AUTOSTART label on Mac, the stored values are swapped whatever reverseValues
    // was passed.
    if (labelText.equals("KEY_IME_AUTOSTART") && BaseEnvironment.isMac() == true) {
        reverseValues = true;
    }

    // Example: with reverseValues true, the first button stores "false" and the second stores
    // "true".
    if (reverseValues)
    {

	  checkbox1Value = String.valueOf(false);
	  checkbox2Value = String.valueOf(true);
    }
    else
    {
	  checkbox1Value = String.valueOf(true);
	  checkbox2Value = String.valueOf(false);
    }
  }

  public DataBoolean(String labelText, String propertyName, String checkbox1String, String checkbox2String, boolean reverseValues, boolean localizeLabel, Environment env)
  {
    this(labelText, propertyName, checkbox1String, checkbox2String, reverseValues, localizeLabel, env, null, null);
  }

  /**
   * Label and button text are looked up in bundle rb, and the buttons get no descriptions.
   */
  public DataBoolean(String labelText, String propertyName, String checkbox1String, String checkbox2String, boolean reverseValues, boolean localizeLabel, Environment env, String rb)
  {
	super(labelText, propertyName, env, rb);
	init(checkbox1String, checkbox2String, localizeLabel, rb, null, null);

	if (reverseValues)
	{
	  checkbox1Value = String.valueOf(false);
	  checkbox2Value = String.valueOf(true);
	}
	else
	{
	  checkbox1Value = String.valueOf(true);
      checkbox2Value = String.valueOf(false);
    }
  }

  public DataBoolean(String labelText, String propertyName, String checkbox1String, String checkbox2String, boolean reverseValues, boolean localizeLabel, Environment env, String rb, String desc1, String desc2)
  {
	super(labelText, propertyName, env, rb);
	init(checkbox1String, checkbox2String, localizeLabel, rb, desc1, desc2);

	if (reverseValues)
	{
	  checkbox1Value = String.valueOf(false);
	  checkbox2Value = String.valueOf(true);
	}
	else
	{
	  checkbox1Value = String.valueOf(true);
      checkbox2Value = String.valueOf(false);
    }
  }

  public DataBoolean(String labelText, String propertyName, String checkbox1String, String checkbox1Value, String checkbox2String, String checkbox2Value, Environment env)
  {
	this(labelText, propertyName, checkbox1String, checkbox1Value, checkbox2String, checkbox2Value, true, env);
  }

  public DataBoolean(String labelText, String propertyName, String checkbox1String, String checkbox1Value, String checkbox2String, String checkbox2Value, Environment env, String desc1, String desc2)
  {
	this(labelText, propertyName, checkbox1String, checkbox1Value, checkbox2String, checkbox2Value, true, env, "hod", desc1, desc2);
  }

  public DataBoolean(String labelText, String propertyName, String checkbox1String, String checkbox1Value, String checkbox2String, String checkbox2Value, boolean localizeLabel, Environment env)
  {
	this(labelText, propertyName, checkbox1String, checkbox1Value, checkbox2String, checkbox2Value, localizeLabel, env, "hod");
  }

  /**
   * Here localizeLabel applies only to the label; button text is always looked up in rb, so both
   * strings must be bundle keys.
   */
  public DataBoolean(String labelText, String propertyName, String checkbox1String, String checkbox1Value, String checkbox2String, String checkbox2Value, boolean localizeLabel, Environment env, String rb)
  {
    super(labelText, propertyName, localizeLabel, env, rb);
    init(checkbox1String, checkbox2String, true, rb, null, null);

	this.checkbox1Value = checkbox1Value;
	this.checkbox2Value = checkbox2Value;
  }

  public DataBoolean(String labelText, String propertyName, String checkbox1String, String checkbox1Value, String checkbox2String, String checkbox2Value, boolean localizeLabel, Environment env, String rb, String desc1, String desc2)
  {
    super(labelText, propertyName, localizeLabel, env, rb);
    init(checkbox1String, checkbox2String, true, rb, desc1, desc2);

	this.checkbox1Value = checkbox1Value;
	this.checkbox2Value = checkbox2Value;
  }

  /**
   * Both buttons start unselected in one HCheckboxGroup, and this object listens to each of them
   * so a selection reaches itemStateChanged.
   */
  private void init(String checkbox1String, String checkbox2String, boolean localizeStrings, String rb,
			String d1, String d2)
  {
	checkboxGroup = new HCheckboxGroup();
    if (localizeStrings)
    {
		checkbox1 = new HRadioButton(env.getMessage(rb, checkbox1String), checkboxGroup, false);
		checkbox2 = new HRadioButton(env.getMessage(rb, checkbox2String), checkboxGroup, false);
    }
    else
    {
		checkbox1 = new HRadioButton(checkbox1String, checkboxGroup, false);
		checkbox2 = new HRadioButton(checkbox2String, checkboxGroup, false);
    }

	checkbox1.setAccessDesc(d1);
	checkbox2.setAccessDesc(d2);

    dataPanel = new HPanel();
    dataPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    dataPanel.add(checkbox1);
    dataPanel.add(checkbox2);
    checkbox1.addItemListener(this);
    checkbox2.addItemListener(this);
        // Builds the panel's accessible name and description from the KEY_OPTIONS_ARGS message
        // filled with the label text. It relies on the base constructor having already created
        // that label.
        dp_desc = env.getMessage("hod", "KEY_OPTIONS_ARGS", super.getLabelField().getText());
	dataPanel.setAccessibleName(dp_desc);
	dataPanel.setAccessDesc(dp_desc);

	dataPanel.createAssociation(checkbox1);
        dataPanel.createAssociation(checkbox2);
  }


  public Component getDataField()
  {
    return dataPanel;
  }

  /**
   * Sets the buttons from the stored value and then lets the base class store p and apply the lock
   * flag. A missing key keeps the current selection.
   */
  public void setProperties(Properties p)
  {
    setValue(p.getProperty(getPropertyName()));
    super.setProperties(p);
  }

  public Properties getProperties()
  {
    properties.put(getPropertyName(), getValue());
    return super.getProperties();
  }

  /**
   * null keeps the current selection by re-applying getValue. Any value other than checkbox1Value
   * selects the second button, so with values "true"/"false", setValue("yes") selects the second
   * button.
   */
  public void setValue(String value)
  {
    if (value == null)
      value = getValue();
    if (value.equals(checkbox1Value))
    {
      checkbox1.setState(true);
      checkbox2.setState(false);
    }
    else
    {
      checkbox1.setState(false);
      checkbox2.setState(true);
    }
  }

  /**
   * When neither button is selected, as right after init, the first value is returned.
   */
  public String getValue()
  {
    if (checkbox2.getState())
      return checkbox2Value;
    else
      return checkbox1Value;
  }

  /**
   * Gives the first value when the first button is off and the second value otherwise. With
   * neither button selected this matches getValue.
   */
  public String getPreviousValue()
  {
    if (!checkbox1.getState())
      return checkbox1Value;
    else
      return checkbox2Value;
  }

  public void setDataFieldEnabled(boolean enabled)
  {
    checkbox1.setEnabled(enabled);
    checkbox2.setEnabled(enabled);
  }

  /**
   * Also registers on both buttons, so the listener receives key events while focus is on either
   * one.
   */
  public void addKeyListener(KeyListener listener)
  {
    super.addKeyListener(listener);
    checkbox1.addKeyListener(listener);
    checkbox2.addKeyListener(listener);
  }

  public void removeKeyListener(KeyListener listener)
  {
    super.removeKeyListener(listener);
    checkbox1.removeKeyListener(listener);
    checkbox2.removeKeyListener(listener);
  }
  
  /**
   * Empty implementation of the abstract method in Data.
   */
  public void setAccessDesc(String accDesc) 
  {
  }

  /**
   * Runs for each item event on either button, deselection included; PropertyChangeSupport drops
   * the event when the old and new values are equal and non-null.
   */
  public void itemStateChanged(ItemEvent event)
  {
    changes.firePropertyChange(getPropertyName(), getPreviousValue(), getValue());
  }
}
