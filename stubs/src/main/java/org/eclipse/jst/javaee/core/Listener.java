// Stand-in for org.eclipse.jst.javaee.core.Listener (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.javaee.core;

public class Listener {
    /**
     * Always null; the WTP model returns the listener's class name.
     */
    public java.lang.String getListenerClass() { return null; }
    public java.lang.Object getListenerClassName() { return null; }
}
