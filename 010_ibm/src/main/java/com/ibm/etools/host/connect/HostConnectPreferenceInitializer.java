package com.ibm.etools.host.connect;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Preference initializer
 */
public class HostConnectPreferenceInitializer extends AbstractPreferenceInitializer {

 /*
  * (non-Javadoc)
  * 
  * @see org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#initializeDefaultPreferences()
  */
 @Override
 public void initializeDefaultPreferences() {
     // Only the keypad default is registered here. The Ctrl key action defaults are set when the
     // preference page builds its contents.
     IPreferenceStore store = HostConnectPlugin.getDefault().getPreferenceStore();
     store.setDefault(HostConnectConstants.SHOW_KEYPAD, true);
 }
}
