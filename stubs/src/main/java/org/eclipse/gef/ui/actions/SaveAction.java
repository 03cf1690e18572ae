// Stand-in for org.eclipse.gef.ui.actions.SaveAction (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.ui.actions;

public class SaveAction extends org.eclipse.gef.ui.actions.WorkbenchPartAction {
    public SaveAction(Object a0) { super((org.eclipse.ui.IWorkbenchPart) a0); }
}
