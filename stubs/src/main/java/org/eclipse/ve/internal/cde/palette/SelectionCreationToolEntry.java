// Stand-in for org.eclipse.ve.internal.cde.palette.SelectionCreationToolEntry (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.cde.palette;

public class SelectionCreationToolEntry {
    private java.lang.String selectorClassName;
    public java.lang.String getSelectorClassName() { return selectorClassName; }
    public void setSelectorClassName(java.lang.String name) { selectorClassName = name; }
}
