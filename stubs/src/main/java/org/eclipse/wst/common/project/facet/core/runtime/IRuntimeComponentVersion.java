// Stand-in for org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentVersion (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.common.project.facet.core.runtime;

public interface IRuntimeComponentVersion {
    default java.lang.String getVersionString() { return null; }
}
