package com.ibm.hats.rcp.ui.misc;

import com.ibm.hats.common.CommonFunctions;

import java.util.Properties;

/**
 * This class contains information about which keys are displayed on the keypad
 */
public class ApplicationKeypadDisplayInfo implements IApplicationKeypadDisplayInfo
{
  private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$

  private boolean defaultVisible, disconnectVisible;
  private boolean refreshVisible, resetVisible, reverseScreenVisible;
  private boolean toggleKeyboardVisible;
  private boolean keypadVisible;
  
  private KeypadKey[] otherKeysToDisplay = null;


  /**
   * All flags start as false and there are no extra keys.
   */
  public ApplicationKeypadDisplayInfo()
  {
  }
  
  public ApplicationKeypadDisplayInfo(Properties classSettings)
  {
    this(classSettings, null);
  }

  public ApplicationKeypadDisplayInfo(Properties classSettings, KeypadKey[] otherKeys)
  {
    // With null settings, every flag keeps the Java default of false, so nothing is visible, not
    // even the keypad itself. This differs from the per-setting defaults applied below.
    if (classSettings != null)
    {
      // Each flag defaults to shown when its setting is missing, except reverse screen, which
      // defaults to hidden.
      defaultVisible = Boolean.valueOf(CommonFunctions.getSettingProperty_boolean(classSettings, "showDefault", true)).booleanValue();
      disconnectVisible = Boolean.valueOf(CommonFunctions.getSettingProperty_boolean(classSettings, "showDisconnect", true)).booleanValue();
      refreshVisible = Boolean.valueOf(CommonFunctions.getSettingProperty_boolean(classSettings, "showRefresh", true)).booleanValue();
      resetVisible = Boolean.valueOf(CommonFunctions.getSettingProperty_boolean(classSettings, "showReset", true)).booleanValue();
      reverseScreenVisible = Boolean.valueOf(CommonFunctions.getSettingProperty_boolean(classSettings, "showReverse", false)).booleanValue();
      toggleKeyboardVisible = Boolean.valueOf(CommonFunctions.getSettingProperty_boolean(classSettings, "showKeyboardToggle", true)).booleanValue();
      
      keypadVisible = Boolean.valueOf(CommonFunctions.getSettingProperty_boolean(classSettings, "show", true)).booleanValue();
    }
    
    // The array is stored as given, with no copy; it may be null.
    this.otherKeysToDisplay = otherKeys;

  }
  

  /**
   * Get the visibility of the 'default' button
   * 
   * @return boolean default visibility
   */
  
  public boolean isDefaultVisible()
  {
    return defaultVisible;
  }

  /**
   * Get the visibility of the 'refresh' button
   * 
   * @return boolean refresh visibility
   */
  
  public boolean isRefreshVisible()
  {
    return refreshVisible;
  }

  /**
   * Get the visibility of the 'reset' button
   * 
   * @return boolean reset visibility
   */
  
  public boolean isResetVisible()
  {
    return resetVisible;
  }

  /**
   * Get the visibility of the 'reverse screen' button
   * 
   * @return boolean reverse screen visibility
   */
  
  public boolean isReverseScreenVisible()
  {
    return reverseScreenVisible;
  }

  /**
   * Get the visibility of the 'toggle keyboard' button
   * 
   * @return boolean toggle keyboard visibility
   */
  
  public boolean isToggleKeyboardVisible()
  {
    return toggleKeyboardVisible;
  }

  /**
   * Set the visibility of the 'default' button
   * 
   * @param defaultVisible visibility of 'default' button
   */
  
  public void setDefaultVisible(boolean defaultVisible)
  {
    this.defaultVisible = defaultVisible;
  }

  /**
   * Set the visibility of the 'refresh' button
   * 
   * @param refreshVisible visibility of 'refresh' button
   */
  
  public void setRefreshVisible(boolean refreshVisible)
  {
    this.refreshVisible = refreshVisible;
  }

  /**
   * Set the visibility of the 'reset' button
   * 
   * @param resetVisible visibility of 'reset' button
   */
  
  public void setResetVisible(boolean resetVisible)
  {
    this.resetVisible = resetVisible;
  }

  /**
   * Set the visibility of the 'reverse screen' button
   * 
   * @param reverseScreenVisible visibility of 'reverse screen' button
   */
  
  public void setReverseScreenVisible(boolean reverseScreenVisible)
  {
    this.reverseScreenVisible = reverseScreenVisible;
  }

  /**
   * Set the visibility of the 'toggle keyboard' button
   * 
   * @param toggleKeyboardVisible visibility of 'toggle keyboard' button
   */
  
  public void setToggleKeyboardVisible(boolean toggleKeyboardVisible)
  {
    this.toggleKeyboardVisible = toggleKeyboardVisible;
  }

  /**
   * Get the visibility of the 'disconnect' button
   * 
   * @return boolean disconnect visibility
   */
  
  public boolean isDisconnectVisible()
  {
    return disconnectVisible;
  }

  /**
   * Set the visibility of the 'disconnect' button
   * 
   * @param b visibility of 'disconnect' button
   */
  public void setDisconnectVisible(boolean b)
  {
    this.disconnectVisible = b;
  }

  /**
   * Compares the contents of this object with another IApplicationKeypadDisplayInfo, and returns true if they are equal
   */
  
  public boolean equals(Object obj)
  {
    if (obj instanceof IApplicationKeypadDisplayInfo)
    {
      IApplicationKeypadDisplayInfo t = (IApplicationKeypadDisplayInfo) obj;
      // Compares against any IApplicationKeypadDisplayInfo implementation through its getters,
      // including the keypad flag and the extra keys. The extra keys are compared with
      // KeypadKey.arraysEqual against the raw field, which may be null, while the other side's
      // getter may already have turned null into an empty array.
      return ((t.isDefaultVisible() == this.isDefaultVisible()) && 
          (t.isDisconnectVisible() == this.isDisconnectVisible()) &&
          (t.isRefreshVisible() == this.isRefreshVisible()) &&
          (t.isResetVisible() == this.isResetVisible()) &&
          (t.isReverseScreenVisible() == this.isReverseScreenVisible()) &&
          (t.isToggleKeyboardVisible() == this.isToggleKeyboardVisible()) &&
          (t.isKeypadVisible() == this.isKeypadVisible()) &&
          (KeypadKey.arraysEqual(t.getOtherKeysToDisplay(), otherKeysToDisplay)));
    }
    return false;
  }

  public boolean isKeypadVisible()
  {
    return keypadVisible;
  }
  
  public void setKeypadVisible(boolean keypadVisible)
  {
    this.keypadVisible = keypadVisible;
  }

  /**
   * Get the array of KeypadKey objects representing the other keys to display
   */

  public KeypadKey[] getOtherKeysToDisplay()
  {
    // A null array is reported as empty, so callers never see null. A stored array is returned
    // without a copy, so changes to it by the caller affect this object.
    if (otherKeysToDisplay == null) return new KeypadKey[0];
    return otherKeysToDisplay;
  }

  /**
   * Set the array of KeypadKey objects representing the other keys to display
   */

  public void setOtherKeysToDisplay(KeypadKey[] otherKeysToDisplay)
  {
    this.otherKeysToDisplay = otherKeysToDisplay;
  }

  
}
