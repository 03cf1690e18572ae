// Stand-in for org.eclipse.draw2d.ConnectionLayer (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.draw2d;

public class ConnectionLayer extends org.eclipse.draw2d.Figure {
    public void setConnectionRouter(org.eclipse.draw2d.ShortestPathConnectionRouter a0) { }
}
