// Stand-in for org.eclipse.gef.requests.ChangeBoundsRequest (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.requests;

public class ChangeBoundsRequest extends org.eclipse.gef.requests.GroupRequest {
    /**
     * Gives null here; GEF's request starts from a zero point.
     */
    public org.eclipse.draw2d.geometry.Point getMoveDelta() { return null; }
    public org.eclipse.draw2d.geometry.Dimension getSizeDelta() { return new org.eclipse.draw2d.geometry.Dimension(0, 0); }
}
