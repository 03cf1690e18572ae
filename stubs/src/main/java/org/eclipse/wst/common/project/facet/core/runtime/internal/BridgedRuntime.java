// Stand-in for org.eclipse.wst.common.project.facet.core.runtime.internal.BridgedRuntime (Eclipse WTP, not on Maven
// Central): the faceted-project view of a server runtime of the server tools (ServerCore): its name, its properties
// "id", "name", "type" and "location", and one runtime component, the server runtime's type at its version.
package org.eclipse.wst.common.project.facet.core.runtime.internal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentType;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentVersion;

public class BridgedRuntime implements org.eclipse.wst.common.project.facet.core.runtime.IRuntime {
    private final org.eclipse.wst.server.core.IRuntime runtime;

    public BridgedRuntime(org.eclipse.wst.server.core.IRuntime runtime) { this.runtime = runtime; }

    /** The server runtime this one stands for. */
    public org.eclipse.wst.server.core.IRuntime getServerRuntime() { return runtime; }
    public String getName() { return runtime.getName(); }
    public String getLocalizedName() { return runtime.getName(); }
    public String getProperty(String name) {
        switch (name) {
            case "id": return runtime.getId();
            case "name": return runtime.getName();
            case "type": return runtime.getRuntimeType() == null ? null : runtime.getRuntimeType().getId();
            case "location": return runtime.getLocation() == null ? null : runtime.getLocation().toOSString();
            default: return null;
        }
    }
    /**
     * Gives at most one component, typed by the server runtime type's id at its version, where WTP
     * maps a server runtime to components through the component providers that plug-ins declare.
     */
    public List getRuntimeComponents() {
        List<IRuntimeComponent> components = new ArrayList<>();
        org.eclipse.wst.server.core.IRuntimeType type = runtime.getRuntimeType();
        if (type != null) {
            IRuntimeComponentType ct = new IRuntimeComponentType() {
                public String getId() { return type.getId(); }
            };
            IRuntimeComponentVersion cv = new IRuntimeComponentVersion() {
                public String getVersionString() { return type.getVersion(); }
            };
            components.add(new IRuntimeComponent() {
                public IRuntimeComponentType getRuntimeComponentType() { return ct; }
                public IRuntimeComponentVersion getRuntimeComponentVersion() { return cv; }
            });
        }
        return components;
    }
    public boolean isStub() { return runtime.isStub(); }
    public boolean equals(Object o) { return o instanceof BridgedRuntime && ((BridgedRuntime) o).runtime.equals(runtime); }
    public int hashCode() { return runtime.hashCode(); }
    public String toString() { return getName(); }
}
