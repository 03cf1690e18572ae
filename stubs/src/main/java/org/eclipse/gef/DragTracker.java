// Stand-in for org.eclipse.gef.DragTracker (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef;

public interface DragTracker {
}
