// Stand-in for com.ibm.ejs.models.base.bindings.webappbnd.WebAppBindingsHelper (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.ejs.models.base.bindings.webappbnd;

public class WebAppBindingsHelper {
    public com.ibm.ejs.models.base.bindings.webappbnd.WebAppBinding getWebAppBinding(Object a0) { return null; }
}
