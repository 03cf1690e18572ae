// Stand-in for com.ibm.ejs.models.base.bindings.ejbbnd.EJBBindingsHelper (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.ejs.models.base.bindings.ejbbnd;

public class EJBBindingsHelper {
    public static com.ibm.ejs.models.base.bindings.ejbbnd.EJBJarBinding getEJBJarBinding(Object a0) { return null; }
}
