// Stand-in for com.ibm.ejs.models.base.bindings.ejbbnd.EJBJarBinding (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.ejs.models.base.bindings.ejbbnd;

public class EJBJarBinding {
    public com.ibm.ejs.models.base.bindings.ejbbnd.EnterpriseBeanBinding createDefaultEjbBinding(org.eclipse.jst.j2ee.ejb.Session a0) { return null; }
    public org.eclipse.emf.common.util.EList getEjbBindings() { return null; }
}
