// Stand-in for org.eclipse.ve.internal.cde.core.EditDomain (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.ve.internal.cde.core;

public class EditDomain {
    public java.lang.Object getData(java.lang.String a0) { return null; }
    public org.eclipse.ui.IEditorPart getEditorPart() { return null; }
}
