// Stand-in for org.eclipse.gef.EditPartViewer (GEF classic, not on Maven Central): shows a model through edit parts on
// an SWT control, keeps the registry of parts by model and the selection of parts (see ScrollingGraphicalViewer).
package org.eclipse.gef;

public interface EditPartViewer extends org.eclipse.jface.viewers.ISelectionProvider {
    org.eclipse.swt.widgets.Control createControl(org.eclipse.swt.widgets.Composite parent);
    org.eclipse.swt.widgets.Control getControl();
    EditDomain getEditDomain();
    void setEditDomain(EditDomain domain);
    java.util.Map getEditPartRegistry();
    java.util.Map getVisualPartMap();
    EditPartFactory getEditPartFactory();
    void setEditPartFactory(EditPartFactory factory);
    Object getProperty(String key);
    void setProperty(String key, Object value);
    RootEditPart getRootEditPart();
    void setRootEditPart(RootEditPart root);
    EditPart getContents();
    void setContents(Object contents);
    void setContents(EditPart contents);
    java.util.List getSelectedEditParts();
    void select(EditPart part);
    void appendSelection(EditPart part);
    void deselect(EditPart part);
    void deselectAll();
    void reveal(EditPart part);
    void flush();
    void setContextMenu(org.eclipse.jface.action.MenuManager menu);
    void setKeyHandler(org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler handler);
    void addDropTargetListener(org.eclipse.jface.util.TransferDropTargetListener listener);
}
