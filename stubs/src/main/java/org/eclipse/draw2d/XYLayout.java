// Stand-in for org.eclipse.draw2d.XYLayout (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.draw2d;

public class XYLayout implements org.eclipse.draw2d.LayoutManager {
}
