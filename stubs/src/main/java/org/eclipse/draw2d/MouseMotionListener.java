// Stand-in for org.eclipse.draw2d.MouseMotionListener (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.draw2d;

public interface MouseMotionListener {
}
