// Stand-in for org.eclipse.ve.internal.cde.palette.EMFCreationToolEntry (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.ve.internal.cde.palette;

public class EMFCreationToolEntry {
    public java.lang.String getCreationClassURI() { return null; }
}
