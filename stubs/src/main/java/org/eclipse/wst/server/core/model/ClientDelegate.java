// Stand-in for org.eclipse.wst.server.core.model.ClientDelegate (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.server.core.model;

public abstract class ClientDelegate {
}
