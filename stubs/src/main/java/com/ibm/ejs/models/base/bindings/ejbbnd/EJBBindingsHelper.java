// Stand-in for com.ibm.ejs.models.base.bindings.ejbbnd.EJBBindingsHelper (application server binding model, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.ejs.models.base.bindings.ejbbnd;

public class EJBBindingsHelper {
    private static final java.util.Map<Object, com.ibm.ejs.models.base.bindings.ejbbnd.EJBJarBinding> BINDINGS = new java.util.WeakHashMap<>();
    /** The bindings of the EJB jar (made empty on first use). */
    public static synchronized com.ibm.ejs.models.base.bindings.ejbbnd.EJBJarBinding getEJBJarBinding(Object a0) {
        return BINDINGS.computeIfAbsent(a0, k -> new com.ibm.ejs.models.base.bindings.ejbbnd.EJBJarBinding());
    }
}
