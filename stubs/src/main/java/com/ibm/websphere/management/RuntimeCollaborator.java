// Stand-in for the application server's admin API (com.ibm.websphere.management):
// RuntimeCollaborator, the base of an object whose public methods an MBean exposes (see
// MBeanFactory.activateMBean).
package com.ibm.websphere.management;

public abstract class RuntimeCollaborator {
}
