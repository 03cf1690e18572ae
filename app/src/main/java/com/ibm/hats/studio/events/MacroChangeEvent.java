package com.ibm.hats.studio.events;

import com.ibm.hats.common.HMacro;

/**
 * Wraps the macro that changed; the macro may be null if constructed that way.
 */
public class MacroChangeEvent {
  private static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013.";
  private HMacro macro;

  /**
   * Creates a new MacroChangeEvent with the specified HMacro.
   * 
   * @param macro
   */
  public MacroChangeEvent(HMacro macro) {
    this.macro = macro;
  }

  /**
   * Returns the macro associated with this change.
   * @return
   */
  public HMacro getMacro() {
    return macro;
  }
}
