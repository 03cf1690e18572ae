// Stand-in for org.eclipse.jst.javaee.web.Servlet (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.javaee.web;

public class Servlet {
    private final org.eclipse.emf.common.util.EList fDescriptions = new org.eclipse.emf.common.util.BasicEList();
    private final org.eclipse.emf.common.util.EList fDisplayNames = new org.eclipse.emf.common.util.BasicEList();
    private final org.eclipse.emf.common.util.EList fInitParams = new org.eclipse.emf.common.util.BasicEList();
    private java.lang.Integer fLoadOnStartup;
    private final org.eclipse.emf.common.util.EList fParams = new org.eclipse.emf.common.util.BasicEList();
    private java.lang.String fServletName;
    private java.lang.String fServletClass;
    private java.lang.String fId;
    /**
     * Always null in this stub, while in EMF eResource gives the resource that holds the servlet
     * or one of its containers, and null only when it is not in any resource.
     */
    public java.lang.Object eResource() { return null; }
    public org.eclipse.emf.common.util.EList getDescriptions() { return fDescriptions; }
    public org.eclipse.emf.common.util.EList getDisplayNames() { return fDisplayNames; }
    public org.eclipse.emf.common.util.EList getInitParams() { return fInitParams; }
    public java.lang.Integer getLoadOnStartup() { return fLoadOnStartup; }
    public org.eclipse.emf.common.util.EList getParams() { return fParams; }
    public java.lang.String getServletName() { return fServletName; }
    public void setDescription(java.lang.String a0) { }
    public void setDisplayName(java.lang.String a0) { }
    public void setId(java.lang.String a0) { this.fId = a0; }
    public java.lang.String getId() { return fId; }
    public void setLoadOnStartup(java.lang.Integer a0) { this.fLoadOnStartup = a0; }
    public void setServletClass(java.lang.String a0) { this.fServletClass = a0; }
    public java.lang.String getServletClass() { return fServletClass; }
    public void setServletName(java.lang.String a0) { this.fServletName = a0; }
    public void setWebType(org.eclipse.jst.j2ee.webapplication.ServletType a0) { }
}
