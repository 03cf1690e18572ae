/*
 * Subclasses the draw2d polygon decoration and overrides its reference-point, point-list, start
 * and location setters. Each override only passes its argument to the superclass, so this
 * decoration places and shapes itself exactly as the base polygon decoration does.
 */
package com.ibm.hats.vme.editparts;

import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;

public class ExtendedPolygonDecoration  extends PolygonDecoration {
    private static final String COPYRIGHT =
        "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

    /* (non-Javadoc)
     * @see org.eclipse.draw2d.PolygonDecoration#setReferencePoint(org.eclipse.draw2d.geometry.Point)
     */
    public void setReferencePoint(Point ref) {
        super.setReferencePoint(ref);
    }

    public void setPoints(PointList points) {
        super.setPoints(points);
    }

    public void setStart(Point start) {
        super.setStart(start);
    }

    public void setLocation(Point p) {
        super.setLocation(p);
    }

}
