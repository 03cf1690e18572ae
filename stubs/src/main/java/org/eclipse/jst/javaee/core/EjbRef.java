// Stand-in for org.eclipse.jst.javaee.core.EjbRef (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.javaee.core;

public class EjbRef {
    private java.lang.String fName;
    /**
     * Always null; setEjbRefName drops its value, unlike WTP.
     */
    public java.lang.Object getEjbRefName() { return null; }
    public java.lang.String getName() { return fName; }
    public void setDescription(java.lang.String a0) { }
    public void setEjbLink(java.lang.String a0) { }
    public void setEjbRefName(java.lang.String a0) { }
    public void setEjbRefType(int a0) { }
    public void setHome(java.lang.String a0) { }
    public void setId(java.lang.String a0) { }
    public void setLink(java.lang.String a0) { }
    public void setName(java.lang.String a0) { this.fName = a0; }
    public void setRemote(java.lang.String a0) { }
}
