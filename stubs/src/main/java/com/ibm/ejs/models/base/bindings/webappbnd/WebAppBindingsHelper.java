// Stand-in for com.ibm.ejs.models.base.bindings.webappbnd.WebAppBindingsHelper (application server binding model, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.ejs.models.base.bindings.webappbnd;

public class WebAppBindingsHelper {
    public static com.ibm.ejs.models.base.bindings.webappbnd.WebAppBinding getWebAppBinding(Object a0) { return null; }
}
