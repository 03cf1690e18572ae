// Stand-in for com.ibm.ejs.models.base.bindings.webappbnd.WebAppBinding (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.ejs.models.base.bindings.webappbnd;

public class WebAppBinding {
    public java.lang.Object createEjbRefBinding(Object a0, java.lang.String a1) { return null; }
}
