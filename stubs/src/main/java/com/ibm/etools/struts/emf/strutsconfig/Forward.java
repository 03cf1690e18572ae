// Stand-in for com.ibm.etools.struts.emf.strutsconfig.Forward (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.struts.emf.strutsconfig;

public class Forward {
    public void setName(java.lang.String a0) { }
    public void setPath(java.lang.String a0) { }
}
