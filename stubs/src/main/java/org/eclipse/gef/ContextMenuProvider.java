// Stand-in for org.eclipse.gef.ContextMenuProvider (GEF classic, not on Maven Central): the menu manager of a viewer's
// context menu, emptied and built again by buildContextMenu each time it is shown.
package org.eclipse.gef;

public abstract class ContextMenuProvider extends org.eclipse.jface.action.MenuManager implements org.eclipse.jface.action.IMenuListener {
    private final EditPartViewer viewer;
    public ContextMenuProvider(EditPartViewer viewer) {
        this.viewer = viewer;
        setRemoveAllWhenShown(true);
        addMenuListener(this);
    }
    public abstract void buildContextMenu(org.eclipse.jface.action.IMenuManager menu);
    public void menuAboutToShow(org.eclipse.jface.action.IMenuManager menu) { buildContextMenu(menu); }
    protected EditPartViewer getViewer() { return viewer; }
}
