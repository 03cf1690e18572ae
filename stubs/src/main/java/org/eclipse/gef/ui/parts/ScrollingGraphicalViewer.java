// Stand-in for org.eclipse.gef.ui.parts.ScrollingGraphicalViewer (GEF classic, not on Maven Central): the graphical
// viewer of an editor on an SWT control (a FigureCanvas showing the root part's figure). Its root is a
// ScalableRootEditPart; setContents makes the contents' part through the edit part factory, and the parts then build
// and refresh themselves from the model. It keeps the registry of parts by model and by figure, the viewer properties,
// and the selection of parts (the last one primary), which it reports to its selection listeners (the editor site, and
// so the workbench's selection service); the context menu is the control's menu; drop listeners get a drop target on
// the control. Left out: scrolling and zoom (reveal does nothing), mouse and key events to tools, deferred updates
// (flush does nothing).
package org.eclipse.gef.ui.parts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.editparts.ScalableRootEditPart;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.util.DelegatingDropAdapter;
import org.eclipse.jface.util.TransferDropTargetListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ScrollingGraphicalViewer implements GraphicalViewer {
    private final Map registry = new HashMap();
    private final Map visualPartMap = new HashMap();
    private final Map<String, Object> properties = new HashMap<>();
    private final List<EditPart> selection = new ArrayList<>();
    private final List<ISelectionChangedListener> listeners = new ArrayList<>();
    private FigureCanvas control;
    private EditDomain domain;
    private EditPartFactory factory;
    private RootEditPart root;
    private MenuManager contextMenu;
    private GraphicalViewerKeyHandler keyHandler;
    private DelegatingDropAdapter dropAdapter;
    private DropTarget dropTarget;

    public ScrollingGraphicalViewer() { setRootEditPart(new ScalableRootEditPart()); }

    public Control createControl(Composite parent) {
        control = new FigureCanvas(parent);
        control.setContents(((GraphicalEditPart) root).getFigure());
        if (contextMenu != null) control.setMenu(contextMenu.createContextMenu(control));
        return control;
    }
    public Control getControl() { return control; }
    public EditDomain getEditDomain() { return domain; }
    public void setEditDomain(EditDomain domain) { this.domain = domain; }
    public Map getEditPartRegistry() { return registry; }
    public Map getVisualPartMap() { return visualPartMap; }
    public EditPartFactory getEditPartFactory() { return factory; }
    public void setEditPartFactory(EditPartFactory factory) { this.factory = factory; }
    public Object getProperty(String key) { return properties.get(key); }
    /**
     * A null value removes the key, as in GEF. Unlike GEF, no property-change event is sent,
     * because this stub keeps no property listeners.
     */
    public void setProperty(String key, Object value) { if (value == null) properties.remove(key); else properties.put(key, value); }

    public RootEditPart getRootEditPart() { return root; }
    /**
     * This stub deactivates the old root without checking whether it is active and activates the
     * new one at once. That happens even from the constructor, before any control exists. GEF
     * activates the root only once the viewer has a control.
     */
    public void setRootEditPart(RootEditPart newRoot) {
        if (root != null) { root.deactivate(); root.setViewer(null); }
        root = newRoot;
        root.setViewer(this);
        root.activate();
        if (control != null) control.setContents(((GraphicalEditPart) root).getFigure());
    }
    public EditPart getContents() { return root.getContents(); }
    public void setContents(Object contents) { setContents(factory.createEditPart(null, contents)); }
    public void setContents(EditPart contents) {
        deselectAll();
        root.setContents(contents);
    }

    // selection
    public List getSelectedEditParts() { return new ArrayList<>(selection); }
    public ISelection getSelection() {
        if (selection.isEmpty()) return getContents() == null ? StructuredSelection.EMPTY : new StructuredSelection(getContents());
        return new StructuredSelection(new ArrayList<>(selection));
    }
    /**
     * Unlike GEF, which returns without change for a selection that is not structured, this stub
     * treats such a selection as empty. It deselects every part and notifies listeners.
     */
    public void setSelection(ISelection newSelection) {
        List parts = newSelection instanceof IStructuredSelection ? ((IStructuredSelection) newSelection).toList() : new ArrayList();
        for (EditPart p : new ArrayList<>(selection)) if (!parts.contains(p)) p.setSelected(EditPart.SELECTED_NONE);
        selection.clear();
        for (Object o : parts) if (o instanceof EditPart && ((EditPart) o).isSelectable()) selection.add((EditPart) o);
        for (int i = 0; i < selection.size(); i++)
            selection.get(i).setSelected(i == selection.size() - 1 ? EditPart.SELECTED_PRIMARY : EditPart.SELECTED);
        fireSelectionChanged();
    }
    public void select(EditPart part) { setSelection(new StructuredSelection(part)); }
    public void appendSelection(EditPart part) {
        if (part == null) return;
        if (!selection.isEmpty()) selection.get(selection.size() - 1).setSelected(EditPart.SELECTED);
        selection.remove(part);
        selection.add(part);
        part.setSelected(EditPart.SELECTED_PRIMARY);
        fireSelectionChanged();
    }
    public void deselect(EditPart part) {
        if (!selection.remove(part)) return;
        part.setSelected(EditPart.SELECTED_NONE);
        if (!selection.isEmpty()) selection.get(selection.size() - 1).setSelected(EditPart.SELECTED_PRIMARY);
        fireSelectionChanged();
    }
    public void deselectAll() {
        if (selection.isEmpty()) return;
        for (EditPart p : new ArrayList<>(selection)) p.setSelected(EditPart.SELECTED_NONE);
        selection.clear();
        fireSelectionChanged();
    }
    public void addSelectionChangedListener(ISelectionChangedListener l) { listeners.add(l); }
    public void removeSelectionChangedListener(ISelectionChangedListener l) { listeners.remove(l); }
    protected void fireSelectionChanged() {
        SelectionChangedEvent event = new SelectionChangedEvent(this, getSelection());
        for (ISelectionChangedListener l : new ArrayList<>(listeners)) l.selectionChanged(event);
    }

    /**
     * Both are empty here. In GEF, reveal scrolls the viewport to show the part's figure, and
     * flush performs the pending figure updates at once.
     */
    public void reveal(EditPart part) { }
    public void flush() { }
    public void setContextMenu(MenuManager menu) {
        contextMenu = menu;
        if (control != null) control.setMenu(menu.createContextMenu(control));
    }
    public MenuManager getContextMenu() { return contextMenu; }
    public void setKeyHandler(GraphicalViewerKeyHandler handler) { keyHandler = handler; }
    public GraphicalViewerKeyHandler getKeyHandler() { return keyHandler; }
    /**
     * A drop target is made only if the control already exists. createControl here never makes
     * one, so listeners added before it get no drops. GEF builds the drop target when the control
     * is hooked.
     */
    public void addDropTargetListener(TransferDropTargetListener listener) {
        if (dropAdapter == null) dropAdapter = new DelegatingDropAdapter();
        dropAdapter.addDropTargetListener(listener);
        if (dropTarget == null && control != null) {
            dropTarget = new DropTarget(control, DND.DROP_MOVE | DND.DROP_COPY | DND.DROP_LINK);
            dropTarget.addDropListener(dropAdapter);
        }
        if (dropTarget != null) dropTarget.setTransfer(dropAdapter.getTransfers());
    }
}
