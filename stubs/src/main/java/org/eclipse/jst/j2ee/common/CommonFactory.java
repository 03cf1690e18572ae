// Stand-in for org.eclipse.jst.j2ee.common.CommonFactory (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.common;

public class CommonFactory {
    public static final org.eclipse.jst.j2ee.common.CommonFactory eINSTANCE = new CommonFactory();
    public org.eclipse.jst.javaee.core.EjbRef createEjbRef() { return null; }
    public org.eclipse.jst.javaee.core.EnvEntry createEnvEntry() { return null; }
    public org.eclipse.jst.javaee.core.ParamValue createParamValue() { return null; }
    public org.eclipse.jst.javaee.core.SecurityRole createSecurityRole() { return null; }
}
