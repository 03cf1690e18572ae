// Stand-in for org.eclipse.gef.ui.parts.GraphicalEditorWithFlyoutPalette (GEF classic, not on Maven Central): a graphical editor with its palette beside
// the viewer. The palette is a tree of the palette root's containers and entries (labels and descriptions, the default
// entry chosen); choosing an entry makes its tool the edit domain's active tool. Left out: the flyout (the palette is
// always shown), palette customization and drag from the palette.
package org.eclipse.gef.ui.parts;

import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public abstract class GraphicalEditorWithFlyoutPalette extends GraphicalEditor {
    private Tree palette;

    protected abstract PaletteRoot getPaletteRoot();
    protected void setEditDomain(DefaultEditDomain domain) {
        super.setEditDomain(domain);
        getEditDomain().setPaletteRoot(getPaletteRoot());
    }

    public void createPartControl(Composite parent) {
        SashForm splitter = new SashForm(parent, SWT.HORIZONTAL);
        createGraphicalViewer(splitter);
        palette = new Tree(splitter, SWT.SINGLE | SWT.BORDER);
        PaletteRoot root = getEditDomain().getPaletteRoot();
        if (root != null) fill(null, root);
        palette.addListener(SWT.Selection, e -> {
            Object entry = e.item == null ? null : e.item.getData();
            if (entry instanceof ToolEntry) getEditDomain().setActiveToolEntry((ToolEntry) entry);
        });
        splitter.setWeights(new int[] { 80, 20 });
    }
    private void fill(TreeItem parent, PaletteContainer container) {
        for (Object o : container.getChildren()) {
            PaletteEntry entry = (PaletteEntry) o;
            if (entry.getLabel() == null && !(entry instanceof PaletteContainer)) continue; // separators
            TreeItem item = parent == null ? new TreeItem(palette, SWT.NONE) : new TreeItem(parent, SWT.NONE);
            item.setText(entry.getLabel() == null ? "" : entry.getLabel());
            item.setData(entry);
            if (entry == getEditDomain().getActiveToolEntry()) palette.setSelection(item);
            if (entry instanceof PaletteContainer) {
                fill(item, (PaletteContainer) entry);
                item.setExpanded(true);
            }
        }
    }
    /** The palette's tree. */
    public Tree getPaletteControl() { return palette; }
    protected Control getGraphicalControl() { return getGraphicalViewer().getControl(); }
}
