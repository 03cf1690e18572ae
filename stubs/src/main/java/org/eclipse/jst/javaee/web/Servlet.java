// Stand-in for org.eclipse.jst.javaee.web.Servlet (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.javaee.web;

public class Servlet {
    public java.lang.Object eResource() { return null; }
    public org.eclipse.emf.common.util.EList getDescriptions() { return null; }
    public org.eclipse.emf.common.util.EList getDisplayNames() { return null; }
    public org.eclipse.emf.common.util.EList getInitParams() { return null; }
    public java.lang.Integer getLoadOnStartup() { return null; }
    public org.eclipse.emf.common.util.EList getParams() { return null; }
    public java.lang.String getServletName() { return null; }
    public void setDescription(java.lang.String a0) { }
    public void setDisplayName(java.lang.String a0) { }
    public void setId(java.lang.String a0) { }
    public void setLoadOnStartup(java.lang.Integer a0) { }
    public void setServletClass(java.lang.String a0) { }
    public void setServletName(java.lang.String a0) { }
    public void setWebType(org.eclipse.jst.j2ee.webapplication.ServletType a0) { }
}
