// Stand-in for org.eclipse.gef.EditDomain (GEF classic, not on Maven Central): holds the command stack that the viewers
// of an editor share, its palette root and the tool of the palette entry chosen last. No mouse or key events are routed
// to tools: a chosen tool is only kept.
package org.eclipse.gef;

public class EditDomain {
    private final org.eclipse.gef.commands.CommandStack commandStack = new org.eclipse.gef.commands.CommandStack();
    private final java.util.List viewers = new java.util.ArrayList();
    private org.eclipse.gef.palette.PaletteRoot paletteRoot;
    private org.eclipse.gef.palette.ToolEntry activeToolEntry;
    private Object activeTool;
    public org.eclipse.gef.commands.CommandStack getCommandStack() { return commandStack; }
    public void addViewer(EditPartViewer viewer) { if (!viewers.contains(viewer)) viewers.add(viewer); viewer.setEditDomain(this); }
    public void removeViewer(EditPartViewer viewer) { viewers.remove(viewer); }
    public org.eclipse.gef.palette.PaletteRoot getPaletteRoot() { return paletteRoot; }
    public void setPaletteRoot(org.eclipse.gef.palette.PaletteRoot root) {
        paletteRoot = root;
        setActiveToolEntry(root == null ? null : root.getDefaultEntry());
    }
    /** Chooses the palette entry: its tool becomes the active tool (the default entry's when null). */
    public void setActiveToolEntry(org.eclipse.gef.palette.ToolEntry entry) {
        if (entry == null && paletteRoot != null) entry = paletteRoot.getDefaultEntry();
        activeToolEntry = entry;
        // The tool is only created; GEF also gives it the domain and viewer and activates it.
        activeTool = entry == null ? null : entry.createTool();
    }
    public org.eclipse.gef.palette.ToolEntry getActiveToolEntry() { return activeToolEntry; }
    public Object getActiveTool() { return activeTool; }
}
