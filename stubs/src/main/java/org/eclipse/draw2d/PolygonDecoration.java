// Stand-in for org.eclipse.draw2d.PolygonDecoration (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.draw2d;

public class PolygonDecoration extends org.eclipse.draw2d.Shape {
}
