// Stand-in for com.ibm.wdht.enablement.EnablementPlugin (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.wdht.enablement;

public class EnablementPlugin extends org.eclipse.ui.plugin.AbstractUIPlugin {
    public static com.ibm.wdht.enablement.EnablementPlugin getDefault() { return null; }
}
