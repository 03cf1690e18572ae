// Stand-in for com.ibm.wdht.enablement.EnablementPlugin (host-tools enablement/interop plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.wdht.enablement;

public class EnablementPlugin extends org.eclipse.ui.plugin.AbstractUIPlugin {
    private static final EnablementPlugin plugin = new EnablementPlugin();
    private org.eclipse.jface.preference.IPreferenceStore store;

    public static com.ibm.wdht.enablement.EnablementPlugin getDefault() { return plugin; }

    /** The plug-in's settings in the workspace (instance scope), the startup license check on by default. */
    public synchronized org.eclipse.jface.preference.IPreferenceStore getPreferenceStore() {
        if (store == null) {
            store = new org.eclipse.ui.preferences.ScopedPreferenceStore(org.eclipse.core.runtime.preferences.InstanceScope.INSTANCE, "com.ibm.wdht.enablement");
            store.setDefault("performStartupLicenseCheck", true);
        }
        return store;
    }
}
