// Stand-in for org.eclipse.ve.internal.cde.palette.SelectionCreationToolEntry (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.ve.internal.cde.palette;

public class SelectionCreationToolEntry {
    public java.lang.String getSelectorClassName() { return null; }
}
