// Stand-in for com.ibm.etools.attrview.AVWidgetFactory (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.attrview;

public class AVWidgetFactory {
    public org.eclipse.swt.widgets.Composite createComposite(org.eclipse.swt.widgets.Composite a0, int a1) { return null; }
}
