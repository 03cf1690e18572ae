// Stand-in for com.ibm.etools.struts.emf.strutsconfig.StrutsConfig (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.struts.emf.strutsconfig;

public class StrutsConfig {
    public org.eclipse.emf.common.util.EList getActionMappings() { return null; }
    public org.eclipse.emf.common.util.EList getFormBeans() { return null; }
}
