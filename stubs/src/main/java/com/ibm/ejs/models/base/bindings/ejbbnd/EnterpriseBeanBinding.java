// Stand-in for com.ibm.ejs.models.base.bindings.ejbbnd.EnterpriseBeanBinding (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.ejs.models.base.bindings.ejbbnd;

public class EnterpriseBeanBinding {
    public void setJndiName(java.lang.String a0) { }
}
