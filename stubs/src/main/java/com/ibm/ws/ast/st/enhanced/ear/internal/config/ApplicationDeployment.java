// Stand-in for com.ibm.ws.ast.st.enhanced.ear.internal.config.ApplicationDeployment (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.ws.ast.st.enhanced.ear.internal.config;

public class ApplicationDeployment {
    public com.ibm.websphere.models.config.classloader.ClassLoaderPolicy getWarClassLoaderPolicy() { return null; }
    public void setWarClassLoaderPolicy(com.ibm.websphere.models.config.classloader.ClassLoaderPolicy a0) { }
}
