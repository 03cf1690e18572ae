// Stand-in for org.eclipse.wst.common.componentcore.internal.WorkbenchComponent (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.common.componentcore.internal;

public class WorkbenchComponent {
    public void setName(java.lang.String a0) { }
}
