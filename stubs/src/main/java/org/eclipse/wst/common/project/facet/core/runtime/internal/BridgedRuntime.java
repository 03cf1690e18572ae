// Stand-in for org.eclipse.wst.common.project.facet.core.runtime.internal.BridgedRuntime (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.common.project.facet.core.runtime.internal;

public class BridgedRuntime implements org.eclipse.wst.common.project.facet.core.runtime.IRuntime {
}
