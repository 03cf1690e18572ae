// Stand-in for org.eclipse.jst.j2ee.ejb.Session (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.ejb;

/**
 * Keeps a session bean's values in plain fields. An EMF object's eResource() gives null until the
 * object is added to a resource, but each bean here has its own XMLResource from creation.
 */
public class Session {
    private final org.eclipse.emf.common.util.EList fEnvironmentProperties = new org.eclipse.emf.common.util.BasicEList();
    private final org.eclipse.jst.j2ee.internal.common.XMLResource fResource = new org.eclipse.jst.j2ee.internal.common.XMLResource();
    private java.lang.String fDescription, fDisplayName, fEjbClassName, fHomeInterfaceName, fName, fRemoteInterfaceName;
    private int fSessionType, fTransactionType;
    /** The resource (the module's descriptor) that keeps the bean's id. */
    public org.eclipse.jst.j2ee.internal.common.XMLResource eResource() { return fResource; }
    public org.eclipse.emf.common.util.EList getEnvironmentProperties() { return fEnvironmentProperties; }
    public java.lang.String getDescription() { return fDescription; }
    public void setDescription(java.lang.String a0) { this.fDescription = a0; }
    public java.lang.String getDisplayName() { return fDisplayName; }
    public void setDisplayName(java.lang.String a0) { this.fDisplayName = a0; }
    public java.lang.String getEjbClassName() { return fEjbClassName; }
    public void setEjbClassName(java.lang.String a0) { this.fEjbClassName = a0; }
    public java.lang.String getHomeInterfaceName() { return fHomeInterfaceName; }
    public void setHomeInterfaceName(java.lang.String a0) { this.fHomeInterfaceName = a0; }
    public java.lang.String getName() { return fName; }
    public void setName(java.lang.String a0) { this.fName = a0; }
    public java.lang.String getRemoteInterfaceName() { return fRemoteInterfaceName; }
    public void setRemoteInterfaceName(java.lang.String a0) { this.fRemoteInterfaceName = a0; }
    public int getSessionType() { return fSessionType; }
    public void setSessionType(int a0) { this.fSessionType = a0; }
    public int getTransactionType() { return fTransactionType; }
    public void setTransactionType(int a0) { this.fTransactionType = a0; }
}
