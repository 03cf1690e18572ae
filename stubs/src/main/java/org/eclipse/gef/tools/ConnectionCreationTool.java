// Stand-in for org.eclipse.gef.tools.ConnectionCreationTool (GEF classic, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.gef.tools;

public class ConnectionCreationTool extends org.eclipse.gef.tools.TargetingTool {
    /**
     * The factory is ignored here; GEF's tool keeps it.
     */
    public ConnectionCreationTool(org.eclipse.gef.requests.CreationFactory a0) { }
    public ConnectionCreationTool() { }
    public void setUnloadWhenFinished(boolean a0) { }
}
