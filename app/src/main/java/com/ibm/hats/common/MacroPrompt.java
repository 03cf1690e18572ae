/*
 * Holds one macro prompt's name, default value, current value and password flag, and optionally
 * the MacroPrompts it came from and its position there. The setters change only this object and
 * never write back to the parent.
 */
package com.ibm.hats.common;

import com.ibm.eNetwork.beans.HOD.MacroPrompts;

/**
 * Macro Prompt.
 */
public class MacroPrompt extends CommonFunctions {
  private final static String Copyright = "(C) Copyright Example Corp. 2003.";

  String _name, _defVal, _val;

  boolean _isPwd;

  MacroPrompts _parent;

  int _childId;

  public MacroPrompt(String name) {
    _name = name;
  }

  public MacroPrompt(String name, String defVal) {
    _name = name;
    _defVal = defVal;
  }

  public MacroPrompt(String name, String defVal, String val) {
    _name = name;
    _defVal = defVal;
    _val = val;
  }

  public MacroPrompt(String name, String defVal, String val, boolean isPwd) {
    _name = name;
    _defVal = defVal;
    _val = val;
    _isPwd = isPwd;
  }

  public MacroPrompt(int i, MacroPrompts parent) {
    // _name must be set first, because the default, value and password lookups below are made by
    // name rather than by position i.
    _name = parent.getPromptName(i);
    _defVal = parent.getPromptDefault(_name);
    _val = parent.getPromptValue(_name);
    _isPwd = parent.isPromptPassword(_name);
    _parent = parent;
    _childId = i;
  }

  public void setName(String name) {
    _name = name;
  }

  public void setDefaultValue(String defVal) {
    _defVal = defVal;
  }

  public void setValue(String val) {
    _val = val;
  }

  public void setIsPromptPassword(boolean isPwd) {
    _isPwd = isPwd;
  }

  public void setParent(MacroPrompts parent) {
    _parent = parent;
  }

  public void setChildId(int i) {
    _childId = i;
  }

  public String getName() {
    return _name;
  }

  public String getDefaultValue() {
    return _defVal;
  }

  public String getValue() {
    return _val;
  }

  public boolean getIsPromptPassword() {
    return _isPwd;
  }

  public MacroPrompts getParent() {
    return _parent;
  }

  public int getChildId() {
    return _childId;
  }
}
