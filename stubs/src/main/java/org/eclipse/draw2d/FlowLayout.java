// Stand-in for org.eclipse.draw2d.FlowLayout (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.draw2d;

public class FlowLayout implements org.eclipse.draw2d.LayoutManager {
}
