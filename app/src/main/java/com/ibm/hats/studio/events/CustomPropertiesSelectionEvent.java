/*
 * Pairs a selected custom property's key and value as public string fields, stored unchanged.
 */
package com.ibm.hats.studio.events;

public class CustomPropertiesSelectionEvent {
  private static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013.";

  public String key;
  public String value;

  public CustomPropertiesSelectionEvent(String p_key, String p_value) {
    key = p_key;
    value = p_value;
  }
}
