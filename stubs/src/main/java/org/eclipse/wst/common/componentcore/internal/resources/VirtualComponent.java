// Stand-in for org.eclipse.wst.common.componentcore.internal.resources.VirtualComponent (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.common.componentcore.internal.resources;

public class VirtualComponent {
    public java.lang.Object clearMetaProperties() { return null; }
}
