// Stand-in for org.eclipse.ve.internal.swt.WidgetProxyAdapter (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.ve.internal.swt;

public class WidgetProxyAdapter {
    public int getStyle() { return 0; }
}
