// Stand-in for org.eclipse.wst.common.componentcore.ComponentCore (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.common.componentcore;

public class ComponentCore {
    public static org.eclipse.wst.common.componentcore.resources.IVirtualComponent createComponent(org.eclipse.core.resources.IProject a0) { return null; }
}
