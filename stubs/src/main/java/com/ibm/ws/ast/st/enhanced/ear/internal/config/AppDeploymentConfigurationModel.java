// Stand-in for com.ibm.ws.ast.st.enhanced.ear.internal.config.AppDeploymentConfigurationModel (application server
// tooling, not on Maven Central): the deployment settings of an enterprise application (its application deployment).
package com.ibm.ws.ast.st.enhanced.ear.internal.config;

public class AppDeploymentConfigurationModel {
    private final ApplicationDeployment deployment;

    AppDeploymentConfigurationModel(ApplicationDeployment deployment) { this.deployment = deployment; }

    public com.ibm.ws.ast.st.enhanced.ear.internal.config.ApplicationDeployment getApplicationDeployment() { return deployment; }
}
