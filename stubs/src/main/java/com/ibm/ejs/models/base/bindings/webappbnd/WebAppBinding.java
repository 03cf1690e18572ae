// Stand-in for com.ibm.ejs.models.base.bindings.webappbnd.WebAppBinding (application server binding model, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.ejs.models.base.bindings.webappbnd;

public class WebAppBinding {
    public java.lang.Object createEjbRefBinding(Object a0, java.lang.String a1) { return null; }
}
