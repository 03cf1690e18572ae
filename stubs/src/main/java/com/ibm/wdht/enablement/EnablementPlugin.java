// Stand-in for com.ibm.wdht.enablement.EnablementPlugin (host-tools enablement/interop plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.wdht.enablement;

public class EnablementPlugin extends org.eclipse.ui.plugin.AbstractUIPlugin {
    public static com.ibm.wdht.enablement.EnablementPlugin getDefault() { return null; }
}
