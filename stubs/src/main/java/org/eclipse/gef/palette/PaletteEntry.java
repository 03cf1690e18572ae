// Stand-in for org.eclipse.gef.palette.PaletteEntry (GEF classic, not on Maven Central): an entry of an editor's palette (label, description, icons,
// parent container).
package org.eclipse.gef.palette;

/**
 * The setters here only store the value, while GEF's PaletteEntry also fires a property change to
 * its listeners, and this stub keeps no listeners at all.
 */
public class PaletteEntry {
    public static final int PERMISSION_NO_MODIFICATION = 1;
    private String label, description;
    private org.eclipse.jface.resource.ImageDescriptor smallIcon, largeIcon;
    private PaletteContainer parent;
    private int userModificationPermission = 4;
    public PaletteEntry() { }
    public PaletteEntry(String label, String description) { this.label = label; this.description = description; }
    public PaletteEntry(String label, String description, org.eclipse.jface.resource.ImageDescriptor small, org.eclipse.jface.resource.ImageDescriptor large) {
        this(label, description);
        smallIcon = small;
        largeIcon = large;
    }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public org.eclipse.jface.resource.ImageDescriptor getSmallIcon() { return smallIcon; }
    public org.eclipse.jface.resource.ImageDescriptor getLargeIcon() { return largeIcon; }
    public PaletteContainer getParent() { return parent; }
    public void setParent(PaletteContainer parent) { this.parent = parent; }
    public int getUserModificationPermission() { return userModificationPermission; }
    public void setUserModificationPermission(int permission) { userModificationPermission = permission; }
    public String toString() { return getClass().getSimpleName() + "(" + label + ")"; }
}
