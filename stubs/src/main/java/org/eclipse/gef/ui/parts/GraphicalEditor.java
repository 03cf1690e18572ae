// Stand-in for org.eclipse.gef.ui.parts.GraphicalEditor (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.ui.parts;

public abstract class GraphicalEditor extends org.eclipse.ui.part.EditorPart {
    public void doSave(org.eclipse.core.runtime.IProgressMonitor monitor) { }
    public void doSaveAs() { }
    public void init(org.eclipse.ui.IEditorSite site, org.eclipse.ui.IEditorInput input) throws org.eclipse.ui.PartInitException { setSite(site); setInput(input); }
    public boolean isDirty() { return false; }
    public boolean isSaveAsAllowed() { return false; }
    public void createPartControl(org.eclipse.swt.widgets.Composite parent) { }
    public void setFocus() { }
}
