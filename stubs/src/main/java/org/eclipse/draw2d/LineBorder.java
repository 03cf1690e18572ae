// Stand-in for org.eclipse.draw2d.LineBorder (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.draw2d;

public class LineBorder extends org.eclipse.draw2d.AbstractBorder {
    public LineBorder(Object a0, int a1) { }
}
