// Stand-in for org.eclipse.ve.internal.cde.palette.Container (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.ve.internal.cde.palette;

public class Container {
    public java.util.List getChildren() { return null; }
}
