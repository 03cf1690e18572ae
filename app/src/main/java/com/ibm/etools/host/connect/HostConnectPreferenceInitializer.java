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
     // The Ctrl key action defaults are registered here too, so that the editor reads them
     // before the preference page has been opened.
     IPreferenceStore store = HostConnectPlugin.getDefault().getPreferenceStore();
     store.setDefault(HostConnectConstants.SHOW_KEYPAD, true);
     store.setDefault(HostConnectConstants.LEFT_CTRL_ACTION, HostConnectConstants.DEFAULT_LEFT_CTRL_ACTION);
     store.setDefault(HostConnectConstants.RIGHT_CTRL_ACTION, HostConnectConstants.DEFAULT_RIGHT_CTRL_ACTION);
 }
}
