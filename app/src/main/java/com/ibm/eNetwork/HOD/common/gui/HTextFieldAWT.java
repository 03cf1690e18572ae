package com.ibm.eNetwork.HOD.common.gui;

import java.awt.TextField;
import java.util.Locale;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;

/**
 * Not all TextFields in HOD should be internationalized so they can't be
 * encompassed in a single class. However the ones which should be just
 * happen to have an BIDILRM character at their zeroth character, which now guarantees that
 * they will be RTL if possible. This might have the side effect of flipping
 * the text field.
 */
public class HTextFieldAWT extends TextField {

  /**
   * Set from the default locale's language when the field is built; setUseBIDILRM can override it
   * later.
   */
  private boolean useBIDILRM = false;

  private final static String BIDILRM = "\u200e";

  /**
   * Starts false and is kept in step by setEchoChar. The accessible role reads it on every call, so
   * a change takes effect without rebuilding the context.
   */
  private boolean isPasswordField = false;  // Flag to indicate password field
                                           // to accessibility.
  /**
   * Creates a text field and sets the text to the empty string.
   */
  public HTextFieldAWT() {
    this("");
  }

  /**
   * Crates a text field and sets the text to <code>str</code>.
   */
  public HTextFieldAWT(String str) {
    // The parent constructor stores the text directly and does not go through the setText override
    // here. The initial string therefore never gets the marker, even for right-to-left text.
    super(str);
    String locale_language = Locale.getDefault().getLanguage();
    // This is a substring test, not an equality test, so any language code containing "ar", "iw"
    // or "he" turns the marker on. Both the old and new codes for Hebrew are matched.
    useBIDILRM = ((-1 != locale_language.indexOf("ar")) || (-1 != locale_language
        .indexOf("iw")) || (-1 != locale_language.indexOf("he")));
  }

  /**
   * Crates a text field with <code>col</code> number of columns and sets
   * the text to be the empty string.
   */
  public HTextFieldAWT(int col) {
    // Delegates with an empty string. The empty string holds no right-to-left characters, so no
    // marker could be added here anyway.
    this("",col);
  }

  public HTextFieldAWT(String str, int col) {
    super(str,col);
    String locale_language = Locale.getDefault().getLanguage();
    // Same locale test as the one-argument constructor. The two must be kept identical, or fields
    // built with a column count will behave differently.
    useBIDILRM = ((-1 != locale_language.indexOf("ar")) || (-1 != locale_language
        .indexOf("iw")) || (-1 != locale_language.indexOf("he")));
  }

  /**
   * Accessibility - sets the accessible name of this text field.
   */
  public void setAccessName(String pName) {
    this.getAccessibleContext().setAccessibleName(pName);
  }

  /**
   * Accessibility - sets the accessible description of this text field.
   */
  public void setAccessDesc(String pDesc) {
    this.getAccessibleContext().setAccessibleDescription(pDesc);
  }

  public void setText(String pStr) {
    // The marker is added only when the string holds at least one Arabic or Hebrew character.
    // Plain Latin text is stored unchanged, and a null string passes straight to the parent.
    if (useBIDILRM && isRTLString(pStr)) {
      pStr = new StringBuffer().append(BIDILRM).append(pStr).toString();
    }
    super.setText(pStr);
  }

  public String getText() {
    String rtnval = super.getText();
    // The marker is stripped only from text longer than one character. A field holding just the
    // marker is returned as that single character, not as an empty string.
    if (useBIDILRM && (null != rtnval) && (rtnval.length() > 1)) {
      // Only one leading marker is removed. Text that already began with a marker before setText
      // added one comes back still holding the original.
      if (rtnval.charAt(0) == BIDILRM.charAt(0))
        rtnval = rtnval.substring(1);
    }
    return rtnval;
  }

  /**
   * Sets usage of BIDILRM markers.
   */
  public void setUseBIDILRM(boolean pArg) {
    useBIDILRM = pArg;
  }

  /**
   * @return true if this object will add/remove BIDILRM markers.
   */
  public boolean isUseBIDILRM() {
    return useBIDILRM;
  }

  /**
   * Purpose is to guarantee that this text field will be RTL, if possible.
   * Returns true if the string contains Arabic or Hebrew characters.
   * May have the side effect of flipping that text field around.
   */
  private boolean isRTLString(String pStr) {
    boolean val = false;
    if (null == pStr)
      return val;
    char[] cstring = new char[pStr.length()];
    pStr.getChars(0, pStr.length(), cstring, 0);
    for (int i = 0; i < cstring.length; i++) {
      // The ranges tested are the Arabic block, the Arabic presentation forms-B block, and the
      // Hebrew block.
      if (((cstring[i] >= '\u0600') && (cstring[i] <= '\u067F'))
          || ((cstring[i] >= '\uFE70') && (cstring[i] <= '\uFEFF'))
          || ((cstring[i] >= '\u0590') && (cstring[i] <= '\u05FF'))) {
        val = true;
        break;
      }
    }
    return val;
  }

  /** This is the AWT accessibleContext variable. */
  private AccessibleContext         accessibleContext;

  /**
   * AWT wrapper for the accessibility class, reporting password fields
   * with the password role.
   */
 protected class AccessibleHTextFieldAWT extends TextField.AccessibleAWTTextField{
    /**
     * Kept so the role can read the password flag of the field that owns this context.
     */
    private final HTextFieldAWT owner;

    protected AccessibleHTextFieldAWT(HTextFieldAWT c) {
      // The qualified super call binds the inherited inner class to the same field instance.
      c.super();
      owner = c;
    }

    public AccessibleRole getAccessibleRole() 
    {
       if(owner.isPasswordField)
       {   return AccessibleRole.PASSWORD_TEXT;
       }
      return AccessibleRole.TEXT;
   }
  }

 /**
  * Gets the AccessibleContext associated with this text field. A new
  * AccessibleHTextFieldAWT instance is created if necessary.
  * 
  * @return an AccessibleHTextFieldAWT that serves as the AccessibleContext of
  *         this text field.
  */
 public AccessibleContext getAccessibleContext() {
   // The context is created lazily and only once. setAccessName and setAccessDesc go through this
   // method, so they always update the same object.
   if (accessibleContext == null) {
     accessibleContext = new AccessibleHTextFieldAWT(this);
   }
   return accessibleContext;
  }

 public void setEchoChar(char c) {
  super.setEchoChar(c);
  // An echo char of zero means characters are shown as typed, so the field is no longer reported
  // as a password field.
  if(c == '\0'){
   isPasswordField = false;
  }else{
   isPasswordField = true;
  }
 }
}
