// Stand-in for com.ibm.ws.ast.st.enhanced.ear.internal.config.AppDeploymentConfigurationModel (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.ws.ast.st.enhanced.ear.internal.config;

public class AppDeploymentConfigurationModel {
    public com.ibm.ws.ast.st.enhanced.ear.internal.config.ApplicationDeployment getApplicationDeployment() { return null; }
}
