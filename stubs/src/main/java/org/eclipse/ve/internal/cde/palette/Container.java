// Stand-in for org.eclipse.ve.internal.cde.palette.Container (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.cde.palette;

public class Container {
    private final org.eclipse.emf.common.util.EList fChildren = new org.eclipse.emf.common.util.BasicEList();
    public org.eclipse.emf.common.util.EList getChildren() { return fChildren; }
}
