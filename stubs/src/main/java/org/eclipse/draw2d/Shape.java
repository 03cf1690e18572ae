// Stand-in for org.eclipse.draw2d.Shape (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.draw2d;

public class Shape extends org.eclipse.draw2d.Figure {
}
