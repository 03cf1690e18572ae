// Stand-in for org.eclipse.gef.palette.PaletteContainer (GEF classic, not on Maven Central): a palette entry holding entries in order.
package org.eclipse.gef.palette;

public class PaletteContainer extends PaletteEntry {
    private final java.util.List children = new java.util.ArrayList();
    public PaletteContainer() { }
    public PaletteContainer(String label) { super(label, null); }
    public PaletteContainer(String label, org.eclipse.jface.resource.ImageDescriptor icon) { super(label, null, icon, icon); }
    public java.util.List getChildren() { return children; }
    public void add(PaletteEntry entry) { children.add(entry); entry.setParent(this); }
    public void addAll(java.util.List entries) { for (Object e : entries) add((PaletteEntry) e); }
    public void remove(PaletteEntry entry) { if (children.remove(entry)) entry.setParent(null); }
}
