// Stand-in for com.ibm.ws.ast.st.enhanced.ear.internal.config.ApplicationConfiguratorModel (application server tooling, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.ws.ast.st.enhanced.ear.internal.config;

public class ApplicationConfiguratorModel {
    public ApplicationConfiguratorModel(org.eclipse.wst.common.componentcore.resources.IVirtualComponent a0) { }
    public com.ibm.ws.ast.st.enhanced.ear.internal.config.AppDeploymentConfigurationModel getApplDeploymentConfigurationModel() { return null; }
    public java.lang.Object save() { return null; }
}
