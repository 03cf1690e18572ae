// Stand-in for org.eclipse.wst.common.componentcore.internal.StructureEdit (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.common.componentcore.internal;

public class StructureEdit {
    public void dispose() { }
    public org.eclipse.wst.common.componentcore.internal.WorkbenchComponent getComponent() { return null; }
    public static org.eclipse.wst.common.componentcore.internal.StructureEdit getStructureEditForWrite(org.eclipse.core.resources.IProject a0) { return null; }
    public java.lang.Object saveIfNecessary(org.eclipse.core.runtime.IProgressMonitor a0) { return null; }
}
