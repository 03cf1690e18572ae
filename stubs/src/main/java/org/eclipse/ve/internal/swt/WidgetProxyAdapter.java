// Stand-in for org.eclipse.ve.internal.swt.WidgetProxyAdapter (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.swt;

public class WidgetProxyAdapter {
    public int getStyle() { return 0; }
}
