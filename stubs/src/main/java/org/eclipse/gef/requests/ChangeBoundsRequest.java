// Stand-in for org.eclipse.gef.requests.ChangeBoundsRequest (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.requests;

public class ChangeBoundsRequest extends org.eclipse.gef.requests.GroupRequest {
    public org.eclipse.draw2d.geometry.Point getMoveDelta() { return null; }
    public Object getSizeDelta() { return null; }
}
