// Stand-in for org.eclipse.gef.tools.ConnectionCreationTool (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.gef.tools;

public class ConnectionCreationTool extends org.eclipse.gef.tools.TargetingTool {
    public ConnectionCreationTool(org.eclipse.gef.requests.CreationFactory a0) { }
    public ConnectionCreationTool() { }
    public void setUnloadWhenFinished(boolean a0) { }
}
