// Stand-in for org.eclipse.wst.sse.ui.StructuredTextEditor (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.sse.ui;

public class StructuredTextEditor {
    public <T> T getAdapter(Class<T> adapter) { return null; }
    public org.eclipse.ui.texteditor.IDocumentProvider getDocumentProvider() { return null; }
    public void setInput(org.eclipse.ui.IFileEditorInput a0) { }
    public java.lang.Object updateState(org.eclipse.ui.IEditorInput a0) { return null; }
    public java.lang.Object updateStatusField(java.lang.String a0) { return null; }
}
