// Stand-in for com.ibm.etools.webedit.viewer.utils.ModelManagerUtil (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.webedit.viewer.utils;

public class ModelManagerUtil {
    public ModelManagerUtil(Object a0, java.lang.String a1) { }
    public org.eclipse.wst.sse.core.internal.provisional.IStructuredModel getModelForEdit(org.eclipse.core.resources.IFile a0) { return null; }
    public java.lang.Object getModelForRead(org.eclipse.core.resources.IFile a0) { return null; }
}
