// Stand-in for org.eclipse.draw2d.ConnectionLayer (GEF Draw2d, not on Maven Central): the layer of connection figures, with its router kept (connections
// are not routed).
package org.eclipse.draw2d;

public class ConnectionLayer extends org.eclipse.draw2d.Figure {
    private ShortestPathConnectionRouter router;
    public void setConnectionRouter(ShortestPathConnectionRouter router) { this.router = router; }
    public ShortestPathConnectionRouter getConnectionRouter() { return router; }
}
