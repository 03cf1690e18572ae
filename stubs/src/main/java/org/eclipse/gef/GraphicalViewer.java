// Stand-in for org.eclipse.gef.GraphicalViewer (GEF classic, not on Maven Central): an edit part viewer of figures.
package org.eclipse.gef;

public interface GraphicalViewer extends org.eclipse.gef.EditPartViewer {
}
