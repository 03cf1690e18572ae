// Stand-in for org.eclipse.ve.internal.swt.ControlGraphicalEditPart (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.ve.internal.swt;

public class ControlGraphicalEditPart {
    public ControlGraphicalEditPart(java.lang.Object a0) { }
}
