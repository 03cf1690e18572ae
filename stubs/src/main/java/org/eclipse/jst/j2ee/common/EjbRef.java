// Stand-in for org.eclipse.jst.j2ee.common.EjbRef (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.common;

public class EjbRef {
    public org.eclipse.core.resources.IProject getName() { return null; }
    public void setDescription(java.lang.String a0) { }
    public void setHome(java.lang.String a0) { }
    public void setLink(java.lang.String a0) { }
    public void setName(java.lang.String a0) { }
    public void setRemote(java.lang.String a0) { }
    public void setType(org.eclipse.jst.j2ee.common.EjbRefType a0) { }
}
