// Stand-in for org.eclipse.ve.internal.cde.core.EditDomain (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.cde.core;

public class EditDomain {
    public java.lang.Object getData(java.lang.String a0) { return null; }
    public org.eclipse.ui.IEditorPart getEditorPart() { return null; }
}
