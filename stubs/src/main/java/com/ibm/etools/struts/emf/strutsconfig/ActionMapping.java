// Stand-in for com.ibm.etools.struts.emf.strutsconfig.ActionMapping (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.struts.emf.strutsconfig;

public class ActionMapping {
    public org.eclipse.emf.common.util.EList getForwards() { return null; }
    public void setInput(java.lang.String a0) { }
    public void setName(java.lang.String a0) { }
    public void setPath(java.lang.String a0) { }
    public void setType(java.lang.String a0) { }
}
