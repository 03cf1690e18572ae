// Stand-in for org.eclipse.wst.common.componentcore.internal.StructureEdit (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.common.componentcore.internal;

public class StructureEdit {
    public void dispose() { }
    public org.eclipse.wst.common.componentcore.internal.WorkbenchComponent getComponent() { return null; }
    public static org.eclipse.wst.common.componentcore.internal.StructureEdit getStructureEditForWrite(org.eclipse.core.resources.IProject a0) { return null; }
    public java.lang.Object saveIfNecessary(org.eclipse.core.runtime.IProgressMonitor a0) { return null; }
}
