// Stand-in for com.ibm.etools.attrview.AVWidgetFactory (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.attrview;

public class AVWidgetFactory {
    public org.eclipse.swt.widgets.Button createButton(org.eclipse.swt.widgets.Composite a0, int a1) { return new org.eclipse.swt.widgets.Button(a0, a1); }
    public org.eclipse.swt.widgets.Composite createComposite(org.eclipse.swt.widgets.Composite a0, int a1) { return new org.eclipse.swt.widgets.Composite(a0, a1); }
    public org.eclipse.swt.widgets.Table createTable(org.eclipse.swt.widgets.Composite a0, int a1) { return new org.eclipse.swt.widgets.Table(a0, a1); }
    public org.eclipse.swt.widgets.TableItem createTableItem(org.eclipse.swt.widgets.Table a0, int a1) { return new org.eclipse.swt.widgets.TableItem(a0, a1); }
}
