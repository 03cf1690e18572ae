// Stand-in for org.eclipse.gef.requests.LocationRequest (GEF classic, not on Maven Central): a request at a point of the viewer.
package org.eclipse.gef.requests;

public class LocationRequest extends org.eclipse.gef.Request {
    private org.eclipse.draw2d.geometry.Point location;
    public org.eclipse.draw2d.geometry.Point getLocation() { return location; }
    public void setLocation(org.eclipse.draw2d.geometry.Point location) { this.location = location; }
}
