// Stand-in for org.eclipse.jst.javaee.core.JavaeeFactory (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.javaee.core;

public class JavaeeFactory {
    public static final org.eclipse.jst.javaee.core.JavaeeFactory eINSTANCE = new JavaeeFactory();
    public org.eclipse.jst.javaee.core.Description createDescription() { return new org.eclipse.jst.javaee.core.Description(); }
    public org.eclipse.jst.javaee.core.DisplayName createDisplayName() { return new org.eclipse.jst.javaee.core.DisplayName(); }
    public org.eclipse.jst.javaee.core.EjbRef createEjbRef() { return new org.eclipse.jst.javaee.core.EjbRef(); }
    public org.eclipse.jst.javaee.core.EnvEntry createEnvEntry() { return new org.eclipse.jst.javaee.core.EnvEntry(); }
    public org.eclipse.jst.javaee.core.ParamValue createParamValue() { return new org.eclipse.jst.javaee.core.ParamValue(); }
    public org.eclipse.jst.javaee.core.SecurityRole createSecurityRole() { return new org.eclipse.jst.javaee.core.SecurityRole(); }
    public org.eclipse.jst.javaee.core.UrlPatternType createUrlPatternType() { return new org.eclipse.jst.javaee.core.UrlPatternType(); }
}
