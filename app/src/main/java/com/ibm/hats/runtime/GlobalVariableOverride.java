/*
 * Holds a named global variable override with a shared flag, and toProperties turns an array of
 * overrides into Properties keyed by prefixed names.
 */
package com.ibm.hats.runtime;

import java.util.Properties;

/**
 * GlobalVariableOverride is a named global variable override, optionally shared.
 *
 */
public class GlobalVariableOverride extends ParameterOverride {
      private static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013.";
      protected boolean shared;

      public GlobalVariableOverride(String name, String value, boolean shared, boolean enabled) {
          super(name, value, enabled);
          this.shared = shared;
      }

      public boolean isShared() {
          return this.shared;
      }

      static public Properties toProperties(GlobalVariableOverride[] overrides) {
          Properties props = new Properties();
          for (int i = 0; i < overrides.length; i++) {
              // Disabled entries and those with a null name or value are skipped.
              if (overrides[i].isEnabled() && overrides[i].getName() != null && overrides[i].getValue() != null) {
                  // Shared name "acct" becomes key "hatssharedgv_acct", otherwise "hatsgv_acct"; a
                  // later entry with the same key overwrites an earlier one.
                  props.put(overrides[i].isShared() ? "hatssharedgv_" + overrides[i].getName()
                          : "hatsgv_" + overrides[i].getName(), overrides[i].getValue());
              }
          }
          return props;
      }
}
