// Stand-in for org.eclipse.jst.j2ee.model.IModelProvider (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.model;

public interface IModelProvider {
    default java.lang.Object getModelObject() { return null; }
    default java.lang.Object modify(java.lang.Runnable a0, Object a1) { return null; }
}
