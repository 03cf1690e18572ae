// Stand-in for org.eclipse.gef.palette.ToolEntry (GEF classic, not on Maven Central): a palette entry that makes a tool of its tool class when chosen
// (with the entry's creation factory for creation tools).
package org.eclipse.gef.palette;

public abstract class ToolEntry extends PaletteEntry {
    private Class toolClass;
    public ToolEntry() { }
    public ToolEntry(String label, String description, org.eclipse.jface.resource.ImageDescriptor small, org.eclipse.jface.resource.ImageDescriptor large, Class toolClass) {
        super(label, description, small, large);
        this.toolClass = toolClass;
    }
    public Class getToolClass() { return toolClass; }
    public void setToolClass(Class toolClass) { this.toolClass = toolClass; }
    public Object createTool() {
        if (toolClass == null) return null;
        try {
            return toolClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make the tool " + toolClass.getName(), e);
        }
    }
}
