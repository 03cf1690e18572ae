// Stand-in for org.eclipse.draw2d.Panel (GEF Draw2d, not on Maven Central): a plain container figure (see Figure).
package org.eclipse.draw2d;

public class Panel extends org.eclipse.draw2d.Figure implements org.eclipse.draw2d.IFigure {
}
