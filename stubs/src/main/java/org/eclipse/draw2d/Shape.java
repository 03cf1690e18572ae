// Stand-in for org.eclipse.draw2d.Shape (GEF Draw2d, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.draw2d;

public class Shape extends org.eclipse.draw2d.Figure {
}
