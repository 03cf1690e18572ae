// Stand-in for org.eclipse.jst.j2ee.ejb.Session (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.ejb;

public class Session {
    private final org.eclipse.emf.common.util.EList fEnvironmentProperties = new org.eclipse.emf.common.util.BasicEList();
    public java.lang.Object eResource() { return null; }
    public org.eclipse.emf.common.util.EList getEnvironmentProperties() { return fEnvironmentProperties; }
    public void setDescription(java.lang.String a0) { }
    public void setDisplayName(java.lang.String a0) { }
    public void setEjbClassName(java.lang.String a0) { }
    public void setHomeInterfaceName(java.lang.String a0) { }
    public void setName(java.lang.String a0) { }
    public void setRemoteInterfaceName(java.lang.String a0) { }
    public void setSessionType(int a0) { }
    public void setTransactionType(int a0) { }
}
