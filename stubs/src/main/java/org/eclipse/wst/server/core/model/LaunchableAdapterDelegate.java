// Stand-in for org.eclipse.wst.server.core.model.LaunchableAdapterDelegate (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.server.core.model;

public class LaunchableAdapterDelegate {
}
