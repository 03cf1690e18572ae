// Stand-in for org.eclipse.jst.j2ee.webapplication.Servlet (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.webapplication;

public class Servlet {
    public java.lang.Object eResource() { return null; }
    public org.eclipse.emf.common.util.EList getInitParams() { return null; }
    public java.lang.Integer getLoadOnStartup() { return null; }
    public org.eclipse.emf.common.util.EList getParams() { return null; }
    public java.lang.String getServletName() { return null; }
    public void setDescription(java.lang.String a0) { }
    public void setDisplayName(java.lang.String a0) { }
    public void setLoadOnStartup(java.lang.Integer a0) { }
    public void setServletName(java.lang.String a0) { }
    public void setWebType(org.eclipse.jst.j2ee.webapplication.ServletType a0) { }
}
