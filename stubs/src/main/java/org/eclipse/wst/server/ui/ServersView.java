// Stand-in for org.eclipse.wst.server.ui.ServersView (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.server.ui;

public class ServersView {
}
