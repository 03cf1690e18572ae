// Stand-in for org.eclipse.jst.j2ee.model.IModelProvider (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.model;

public interface IModelProvider {
    /**
     * Null here. In WTP this method has no default, and each provider returns its own model.
     */
    default java.lang.Object getModelObject() { return null; }
    default java.lang.Object modify(java.lang.Runnable a0, Object a1) { return null; }
}
