// Stand-in for org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.ui.parts;

public class GraphicalViewerKeyHandler {
    public GraphicalViewerKeyHandler(org.eclipse.gef.GraphicalViewer a0) { }
}
