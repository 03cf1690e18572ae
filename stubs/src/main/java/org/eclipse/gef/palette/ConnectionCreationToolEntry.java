// Stand-in for org.eclipse.gef.palette.ConnectionCreationToolEntry (GEF classic, not on Maven Central): a palette entry whose tool links two parts.
package org.eclipse.gef.palette;

public class ConnectionCreationToolEntry extends CreationToolEntry {
    public ConnectionCreationToolEntry(String label, String description, org.eclipse.gef.requests.CreationFactory factory, org.eclipse.jface.resource.ImageDescriptor small, org.eclipse.jface.resource.ImageDescriptor large) {
        super(label, description, factory, small, large);
        setToolClass(org.eclipse.gef.tools.ConnectionCreationTool.class);
    }
}
