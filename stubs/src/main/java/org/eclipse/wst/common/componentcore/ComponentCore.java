// Stand-in for org.eclipse.wst.common.componentcore.ComponentCore (Eclipse WTP, not on Maven Central): gives the module
// view of a project.
package org.eclipse.wst.common.componentcore;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.internal.resources.VirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class ComponentCore {
    public static IVirtualComponent createComponent(IProject project) {
        return project == null ? null : new VirtualComponent(project);
    }
}
