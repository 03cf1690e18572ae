// Stand-in for org.eclipse.gef.editparts.ScalableRootEditPart (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.editparts;

public class ScalableRootEditPart extends org.eclipse.gef.editparts.AbstractGraphicalEditPart implements org.eclipse.gef.RootEditPart {
    public java.lang.Object getLayer(int a0) { return null; }
}
