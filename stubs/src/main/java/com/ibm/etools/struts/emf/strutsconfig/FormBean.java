// Stand-in for com.ibm.etools.struts.emf.strutsconfig.FormBean (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.struts.emf.strutsconfig;

public class FormBean {
    public void setName(java.lang.String a0) { }
    public void setType(java.lang.String a0) { }
}
