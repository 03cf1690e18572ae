// Stand-in for com.ibm.ws.ast.st.enhanced.ear.internal.config.ApplicationConfiguratorModel (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.ws.ast.st.enhanced.ear.internal.config;

public class ApplicationConfiguratorModel {
    public ApplicationConfiguratorModel(org.eclipse.wst.common.componentcore.resources.IVirtualComponent a0) { }
    public com.ibm.ws.ast.st.enhanced.ear.internal.config.AppDeploymentConfigurationModel getApplDeploymentConfigurationModel() { return null; }
    public java.lang.Object save() { return null; }
}
