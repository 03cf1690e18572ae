// Stand-in for org.eclipse.wst.common.project.facet.core.IDelegate (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.common.project.facet.core;

public interface IDelegate {
}
