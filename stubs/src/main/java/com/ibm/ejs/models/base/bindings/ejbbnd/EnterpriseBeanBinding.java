// Stand-in for com.ibm.ejs.models.base.bindings.ejbbnd.EnterpriseBeanBinding (application server binding model, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.ejs.models.base.bindings.ejbbnd;

public class EnterpriseBeanBinding {
    public void setJndiName(java.lang.String a0) { }
}
