// Stand-in for org.eclipse.gef.EditPartViewer (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef;

public interface EditPartViewer {
    default org.eclipse.swt.widgets.Control getControl() { return null; }
    default org.eclipse.gef.EditDomain getEditDomain() { return null; }
    default java.util.Map getEditPartRegistry() { return new java.util.HashMap(); }
    default java.lang.Object getProperty() { return null; }
    default java.lang.Object getProperty(java.lang.String a0) { return null; }
}
