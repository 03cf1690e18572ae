// Stand-in for org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler (GEF classic, not on Maven Central): the key handler a viewer is given; kept by the
// viewer, keys are not routed to it (no keyboard navigation between parts).
package org.eclipse.gef.ui.parts;

public class GraphicalViewerKeyHandler {
    private final org.eclipse.gef.GraphicalViewer viewer;
    public GraphicalViewerKeyHandler(org.eclipse.gef.GraphicalViewer viewer) { this.viewer = viewer; }
    protected org.eclipse.gef.GraphicalViewer getViewer() { return viewer; }
}
