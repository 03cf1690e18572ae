// Stand-in for org.eclipse.jst.j2ee.common.CommonFactory (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.common;

public class CommonFactory {
    public static final org.eclipse.jst.j2ee.common.CommonFactory eINSTANCE = new CommonFactory();
    public org.eclipse.jst.j2ee.common.EjbRef createEjbRef() { return new org.eclipse.jst.j2ee.common.EjbRef(); }
    public org.eclipse.jst.j2ee.common.EnvEntry createEnvEntry() { return new org.eclipse.jst.j2ee.common.EnvEntry(); }
    public org.eclipse.jst.j2ee.common.ParamValue createParamValue() { return new org.eclipse.jst.j2ee.common.ParamValue(); }
    public org.eclipse.jst.j2ee.common.SecurityRole createSecurityRole() { return new org.eclipse.jst.j2ee.common.SecurityRole(); }
}
