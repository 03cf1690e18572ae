// Stand-in for org.eclipse.gef.DragTracker (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef;

/**
 * Empty here; in GEF this interface extends Tool.
 */
public interface DragTracker {
}
