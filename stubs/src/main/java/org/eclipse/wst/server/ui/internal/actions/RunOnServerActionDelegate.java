// Stand-in for org.eclipse.wst.server.ui.internal.actions.RunOnServerActionDelegate (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.server.ui.internal.actions;

public class RunOnServerActionDelegate {
}
