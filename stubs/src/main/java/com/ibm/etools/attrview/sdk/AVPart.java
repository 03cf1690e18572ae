// Stand-in for com.ibm.etools.attrview.sdk.AVPart (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.attrview.sdk;

public class AVPart implements org.eclipse.swt.events.SelectionListener {
    public AVPart(com.ibm.etools.attrview.sdk.AVData a0, org.eclipse.swt.widgets.Composite a1) { }
    public void fireValueChange() { }
    public org.eclipse.swt.widgets.Composite getContainer() { return null; }
    public com.ibm.etools.attrview.sdk.AVData getDataComponent() { return null; }
    public com.ibm.etools.attrview.AVWidgetFactory getWidgetFactory() { return null; }
    public java.lang.Object initializeContainer(int a0) { return null; }
    public java.lang.Object reset() { return null; }
    public void setModified(boolean a0) { }
    public void widgetSelected(org.eclipse.swt.events.SelectionEvent a0) { }
    public void widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent a0) { }
}
