// Stand-in for com.ibm.ejs.models.base.bindings.ejbbnd.EnterpriseBeanBinding (application server binding model, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.ejs.models.base.bindings.ejbbnd;

public class EnterpriseBeanBinding {
    private final org.eclipse.jst.j2ee.ejb.Session fBean;
    private java.lang.String fJndiName;
    public EnterpriseBeanBinding() { this(null); }
    EnterpriseBeanBinding(org.eclipse.jst.j2ee.ejb.Session bean) { this.fBean = bean; }
    public org.eclipse.jst.j2ee.ejb.Session getEnterpriseBean() { return fBean; }
    public java.lang.String getJndiName() { return fJndiName; }
    public void setJndiName(java.lang.String a0) { this.fJndiName = a0; }
}
