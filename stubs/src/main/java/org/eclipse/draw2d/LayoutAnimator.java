// Stand-in for org.eclipse.draw2d.LayoutAnimator (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.draw2d;

public class LayoutAnimator {
    public static org.eclipse.draw2d.LayoutAnimator getDefault() { return null; }
}
