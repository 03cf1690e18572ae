// Stand-in for org.eclipse.gef.ui.parts.GraphicalEditor (GEF classic, not on Maven Central): an editor part around one graphical viewer. init joins the
// part to its edit domain's command stack and the window's selection service and makes its actions (undo, redo, save,
// then the subclass's createActions); createPartControl makes the viewer on the parent (createGraphicalViewer:
// configureGraphicalViewer, the viewer as the site's selection provider, initializeGraphicalViewer). A change of the
// command stack updates the undo/redo actions, a selection change the selection actions; the part is dirty while its
// command stack is. Left out: printing and select-all.
package org.eclipse.gef.ui.parts;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CommandStackListener;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.RedoAction;
import org.eclipse.gef.ui.actions.SaveAction;
import org.eclipse.gef.ui.actions.UndoAction;
import org.eclipse.gef.ui.actions.WorkbenchPartAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;

public abstract class GraphicalEditor extends org.eclipse.ui.part.EditorPart implements CommandStackListener, ISelectionListener {
    private DefaultEditDomain editDomain;
    private GraphicalViewer graphicalViewer;
    private ActionRegistry actionRegistry;
    private final List selectionActions = new ArrayList();
    private final List stackActions = new ArrayList();
    private final List propertyActions = new ArrayList();

    public void init(IEditorSite site, IEditorInput input) throws PartInitException {
        setSite(site);
        setInput(input);
        getCommandStack().addCommandStackListener(this);
        getSite().getWorkbenchWindow().getSelectionService().addSelectionListener(this);
        createActions();
        updateActions(propertyActions);
        updateActions(stackActions);
    }

    /**
     * Only undo and redo (as stack actions) and save (as a property action) are registered here.
     * GEF's GraphicalEditor also registers select-all, delete and print, with delete listed as a
     * selection action. So in this stub the selection-action list stays empty unless a subclass
     * adds to it.
     */
    protected void createActions() {
        ActionRegistry registry = getActionRegistry();
        IAction action = new UndoAction(this);
        registry.registerAction(action);
        stackActions.add(action.getId());
        action = new RedoAction(this);
        registry.registerAction(action);
        stackActions.add(action.getId());
        action = new SaveAction(this);
        registry.registerAction(action);
        propertyActions.add(action.getId());
    }

    public void createPartControl(Composite parent) { createGraphicalViewer(parent); }

    protected void createGraphicalViewer(Composite parent) {
        GraphicalViewer viewer = new ScrollingGraphicalViewer();
        viewer.createControl(parent);
        setGraphicalViewer(viewer);
        configureGraphicalViewer();
        hookGraphicalViewer();
        initializeGraphicalViewer();
    }
    protected void configureGraphicalViewer() { }
    protected void hookGraphicalViewer() { getSite().setSelectionProvider(getGraphicalViewer()); }
    protected abstract void initializeGraphicalViewer();
    protected void setGraphicalViewer(GraphicalViewer viewer) { getEditDomain().addViewer(viewer); graphicalViewer = viewer; }
    protected GraphicalViewer getGraphicalViewer() { return graphicalViewer; }

    protected DefaultEditDomain getEditDomain() { return editDomain; }
    protected void setEditDomain(DefaultEditDomain domain) { editDomain = domain; }
    protected CommandStack getCommandStack() { return getEditDomain().getCommandStack(); }

    protected ActionRegistry getActionRegistry() { if (actionRegistry == null) actionRegistry = new ActionRegistry(); return actionRegistry; }
    protected List getSelectionActions() { return selectionActions; }
    protected List getStackActions() { return stackActions; }
    protected List getPropertyActions() { return propertyActions; }
    protected void updateActions(List actionIds) {
        for (Object id : actionIds) {
            IAction action = getActionRegistry().getAction(id);
            if (action instanceof WorkbenchPartAction) ((WorkbenchPartAction) action).update();
        }
    }

    public void commandStackChanged(EventObject event) { updateActions(stackActions); }
    public void selectionChanged(IWorkbenchPart part, ISelection selection) {
        if (this.equals(getSite().getPage().getActiveEditor())) updateActions(selectionActions);
    }
    protected void firePropertyChange(int property) { super.firePropertyChange(property); updateActions(propertyActions); }

    /**
     * Answers only the viewer, command stack, action registry and root edit part. GEF also answers
     * a property sheet page and the root part's figure (IFigure), which here fall through to the
     * superclass.
     */
    public Object getAdapter(Class type) {
        if (type == GraphicalViewer.class) return getGraphicalViewer();
        if (type == CommandStack.class) return getCommandStack();
        if (type == ActionRegistry.class) return getActionRegistry();
        if (type == EditPart.class && getGraphicalViewer() != null) return getGraphicalViewer().getRootEditPart();
        return super.getAdapter(type);
    }

    public boolean isDirty() { return getCommandStack().isDirty(); }
    /**
     * Does nothing in this stub, while GEF's GraphicalEditor throws a RuntimeException asking
     * subclasses to override it.
     */
    public void doSaveAs() { }
    public boolean isSaveAsAllowed() { return false; }
    public void setFocus() { if (getGraphicalViewer() != null) getGraphicalViewer().getControl().setFocus(); }
    /**
     * Unlike GEF, which also sets the edit domain's active tool to null, this stub leaves the tool
     * in place. Here disposal only drops the two listeners and clears the action registry.
     */
    public void dispose() {
        getCommandStack().removeCommandStackListener(this);
        getSite().getWorkbenchWindow().getSelectionService().removeSelectionListener(this);
        getActionRegistry().dispose();
        super.dispose();
    }
}
