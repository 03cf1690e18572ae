// Stand-in for com.ibm.etools.struts.emf.strutsconfig.StrutsConfig (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.struts.emf.strutsconfig;

public class StrutsConfig {
    private final org.eclipse.emf.common.util.EList fActionMappings = new org.eclipse.emf.common.util.BasicEList();
    private final org.eclipse.emf.common.util.EList fFormBeans = new org.eclipse.emf.common.util.BasicEList();
    public org.eclipse.emf.common.util.EList getActionMappings() { return fActionMappings; }
    public org.eclipse.emf.common.util.EList getFormBeans() { return fFormBeans; }
}
