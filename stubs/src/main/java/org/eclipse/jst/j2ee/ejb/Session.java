// Stand-in for org.eclipse.jst.j2ee.ejb.Session (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.ejb;

public class Session {
    public java.lang.Object eResource() { return null; }
    public org.eclipse.emf.common.util.EList getEnvironmentProperties() { return null; }
    public void setDescription(java.lang.String a0) { }
    public void setDisplayName(java.lang.String a0) { }
    public void setEjbClassName(java.lang.String a0) { }
    public void setHomeInterfaceName(java.lang.String a0) { }
    public void setName(java.lang.String a0) { }
    public void setRemoteInterfaceName(java.lang.String a0) { }
    public void setSessionType(int a0) { }
    public void setTransactionType(int a0) { }
}
