// Stand-in for com.ibm.ws.ast.st.enhanced.ear.internal.config.AppDeploymentConfigurationModel (application server tooling, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.ws.ast.st.enhanced.ear.internal.config;

public class AppDeploymentConfigurationModel {
    public com.ibm.ws.ast.st.enhanced.ear.internal.config.ApplicationDeployment getApplicationDeployment() { return null; }
}
