// Stand-in for com.ibm.etools.struts.emf.strutsconfig.StrutsconfigFactory (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.struts.emf.strutsconfig;

public class StrutsconfigFactory {
    public static final com.ibm.etools.struts.emf.strutsconfig.StrutsconfigFactory eINSTANCE = new StrutsconfigFactory();
    public com.ibm.etools.struts.emf.strutsconfig.ActionMapping createActionMapping() { return new com.ibm.etools.struts.emf.strutsconfig.ActionMapping(); }
    public com.ibm.etools.struts.emf.strutsconfig.FormBean createFormBean() { return new com.ibm.etools.struts.emf.strutsconfig.FormBean(); }
    public com.ibm.etools.struts.emf.strutsconfig.Forward createForward() { return new com.ibm.etools.struts.emf.strutsconfig.Forward(); }
}
