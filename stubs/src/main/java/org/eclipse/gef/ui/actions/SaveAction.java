// Stand-in for org.eclipse.gef.ui.actions.SaveAction (GEF classic, not on Maven Central): saves the editor through its workbench page, enabled while the
// editor is dirty.
package org.eclipse.gef.ui.actions;

public class SaveAction extends WorkbenchPartAction {
    public SaveAction(org.eclipse.ui.IEditorPart editor) { super(editor); }
    protected void init() { setId(org.eclipse.ui.actions.ActionFactory.SAVE.getId()); setText("&Save"); }
    protected boolean calculateEnabled() { return ((org.eclipse.ui.IEditorPart) getWorkbenchPart()).isDirty(); }
    public void run() {
        getWorkbenchPart().getSite().getPage().saveEditor((org.eclipse.ui.IEditorPart) getWorkbenchPart(), false);
    }
}
