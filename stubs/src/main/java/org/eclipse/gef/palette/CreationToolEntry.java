// Stand-in for org.eclipse.gef.palette.CreationToolEntry (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.palette;

public class CreationToolEntry extends org.eclipse.gef.palette.ToolEntry {
    public CreationToolEntry(java.lang.String a0, java.lang.String a1, Object a2, org.eclipse.jface.resource.ImageDescriptor a3, org.eclipse.jface.resource.ImageDescriptor a4) { }
}
