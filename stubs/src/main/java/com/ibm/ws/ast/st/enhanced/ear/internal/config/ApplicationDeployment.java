// Stand-in for com.ibm.ws.ast.st.enhanced.ear.internal.config.ApplicationDeployment (application server tooling, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.ws.ast.st.enhanced.ear.internal.config;

public class ApplicationDeployment {
    private com.ibm.websphere.models.config.classloader.ClassLoaderPolicy fWarClassLoaderPolicy;
    public com.ibm.websphere.models.config.classloader.ClassLoaderPolicy getWarClassLoaderPolicy() { return fWarClassLoaderPolicy; }
    public void setWarClassLoaderPolicy(com.ibm.websphere.models.config.classloader.ClassLoaderPolicy a0) { this.fWarClassLoaderPolicy = a0; }
}
