// Stand-in for org.eclipse.jst.javaee.core.JavaeeFactory (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.javaee.core;

public class JavaeeFactory {
    public static final org.eclipse.jst.javaee.core.JavaeeFactory eINSTANCE = new JavaeeFactory();
    public org.eclipse.jst.javaee.core.Description createDescription() { return null; }
    public org.eclipse.jst.javaee.core.DisplayName createDisplayName() { return null; }
    public org.eclipse.jst.javaee.core.EjbRef createEjbRef() { return null; }
    public org.eclipse.jst.javaee.core.EnvEntry createEnvEntry() { return null; }
    public org.eclipse.jst.javaee.core.ParamValue createParamValue() { return null; }
    public org.eclipse.jst.javaee.core.SecurityRole createSecurityRole() { return null; }
    public org.eclipse.jst.javaee.core.UrlPatternType createUrlPatternType() { return null; }
}
