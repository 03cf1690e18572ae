// Stand-in for org.eclipse.gef.DefaultEditDomain (GEF classic, not on Maven Central): the edit domain of one editor part.
package org.eclipse.gef;

public class DefaultEditDomain extends org.eclipse.gef.EditDomain {
    private final org.eclipse.ui.IEditorPart editorPart;
    public DefaultEditDomain(org.eclipse.ui.IEditorPart editorPart) { this.editorPart = editorPart; }
    public org.eclipse.ui.IEditorPart getEditorPart() { return editorPart; }
}
