// Stand-in for org.eclipse.ve.internal.java.core.BeanPropertyDescriptorAdapter (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.java.core;

public class BeanPropertyDescriptorAdapter {
    public java.lang.Class editorClass;
    public static org.eclipse.jem.internal.instantiation.JavaAllocation createAllocation(java.lang.String a0, org.eclipse.ve.internal.cde.core.EditDomain a1) { return null; }
    public org.eclipse.jface.viewers.CellEditor createPropertyEditor(org.eclipse.swt.widgets.Composite a0) { return null; }
    public org.eclipse.emf.ecore.EStructuralFeature getFeature() { return null; }
}
