// Stand-in for org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.ui.parts;

public class GraphicalViewerKeyHandler {
    public GraphicalViewerKeyHandler(org.eclipse.gef.GraphicalViewer a0) { }
}
