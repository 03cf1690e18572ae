// Stand-in for com.ibm.ejs.models.base.bindings.ejbbnd.EJBBindingsHelper (application server binding model, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.ejs.models.base.bindings.ejbbnd;

public class EJBBindingsHelper {
    public static com.ibm.ejs.models.base.bindings.ejbbnd.EJBJarBinding getEJBJarBinding(Object a0) { return null; }
}
