// Stand-in for com.ibm.etools.struts.emf.strutsconfig.FormBean (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.struts.emf.strutsconfig;

public class FormBean {
    /**
     * This stub drops both values, unlike the real EMF model, which stores them.
     */
    public void setName(java.lang.String a0) { }
    public void setType(java.lang.String a0) { }
}
