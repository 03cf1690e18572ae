// Stand-in for org.eclipse.wst.common.componentcore.internal.WorkbenchComponent (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.common.componentcore.internal;

public class WorkbenchComponent {
    public void setName(java.lang.String a0) { }
}
