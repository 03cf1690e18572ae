// Stand-in for org.eclipse.ve.internal.cde.palette.EMFCreationToolEntry (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.cde.palette;

public class EMFCreationToolEntry {
    private java.lang.String creationClassURI;
    public java.lang.String getCreationClassURI() { return creationClassURI; }
    public void setCreationClassURI(java.lang.String uri) { creationClassURI = uri; }
}
