// Stand-in for com.ibm.ejs.models.base.bindings.ejbbnd.EJBJarBinding (application server binding model, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.ejs.models.base.bindings.ejbbnd;

public class EJBJarBinding {
    private final org.eclipse.emf.common.util.EList fEjbBindings = new org.eclipse.emf.common.util.BasicEList();
    /** A binding of the bean (not yet added to this jar's bindings). */
    public com.ibm.ejs.models.base.bindings.ejbbnd.EnterpriseBeanBinding createDefaultEjbBinding(org.eclipse.jst.j2ee.ejb.Session a0) {
        return new com.ibm.ejs.models.base.bindings.ejbbnd.EnterpriseBeanBinding(a0);
    }
    public org.eclipse.emf.common.util.EList getEjbBindings() { return fEjbBindings; }
}
