// Stand-in for org.eclipse.gef.palette.ConnectionCreationToolEntry (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.palette;

public class ConnectionCreationToolEntry extends org.eclipse.gef.palette.CreationToolEntry {
    public ConnectionCreationToolEntry(java.lang.String a0, java.lang.String a1, Object a2, org.eclipse.jface.resource.ImageDescriptor a3, org.eclipse.jface.resource.ImageDescriptor a4) { super((java.lang.String) a0, (java.lang.String) a1, (Object) a2, (org.eclipse.jface.resource.ImageDescriptor) a3, (org.eclipse.jface.resource.ImageDescriptor) a4); }
}
