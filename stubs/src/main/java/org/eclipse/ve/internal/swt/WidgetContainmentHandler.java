// Stand-in for org.eclipse.ve.internal.swt.WidgetContainmentHandler (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.ve.internal.swt;

public class WidgetContainmentHandler {
    public WidgetContainmentHandler(java.lang.Object a0) { }
}
