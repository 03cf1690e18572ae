// Stand-in for org.eclipse.ve.internal.cde.core.EditDomain (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.cde.core;

public class EditDomain {
    private org.eclipse.ui.IEditorPart editorPart;
    public EditDomain() { }
    /** The domain of the Visual Editor open in {@code editorPart}. */
    public EditDomain(org.eclipse.ui.IEditorPart editorPart) { this.editorPart = editorPart; }
    public java.lang.Object getData(java.lang.String a0) { return null; }
    public org.eclipse.ui.IEditorPart getEditorPart() { return editorPart; }
}
