// Stand-in for com.ibm.etools.struts.emf.strutsconfig.ActionMapping (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.struts.emf.strutsconfig;

public class ActionMapping {
    private final org.eclipse.emf.common.util.EList fForwards = new org.eclipse.emf.common.util.BasicEList();
    public org.eclipse.emf.common.util.EList getForwards() { return fForwards; }
    /**
     * This stub drops the values these setters get, unlike the real EMF model, whose setters store
     * them.
     */
    public void setInput(java.lang.String a0) { }
    public void setName(java.lang.String a0) { }
    public void setPath(java.lang.String a0) { }
    public void setType(java.lang.String a0) { }
}
