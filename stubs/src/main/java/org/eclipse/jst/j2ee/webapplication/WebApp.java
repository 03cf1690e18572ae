// Stand-in for org.eclipse.jst.j2ee.webapplication.WebApp (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.webapplication;

/**
 * Lists are stored and getFilterNamed searches the filters list, but some queries give fixed
 * answers in this stub: containsSecurityRole is always false, and getServletNamed and
 * getServletMapping always return null, whereas the WTP WebApp looks these up in its security
 * roles, servlets and servlet mappings; setDisplayName and setLoginConfig ignore their argument.
 */
public class WebApp {
    private final org.eclipse.emf.common.util.EList fConstraints = new org.eclipse.emf.common.util.BasicEList();
    private final org.eclipse.emf.common.util.EList fContextParams = new org.eclipse.emf.common.util.BasicEList();
    private final org.eclipse.emf.common.util.EList fEjbRefs = new org.eclipse.emf.common.util.BasicEList();
    private final org.eclipse.emf.common.util.EList fEnvironmentProperties = new org.eclipse.emf.common.util.BasicEList();
    private final org.eclipse.emf.common.util.EList fFilterMappings = new org.eclipse.emf.common.util.BasicEList();
    private final org.eclipse.emf.common.util.EList fFilters = new org.eclipse.emf.common.util.BasicEList();
    private org.eclipse.jst.j2ee.webapplication.WelcomeFileList fFileList;
    private org.eclipse.jst.j2ee.jsp.JSPConfig fJspConfig;
    private final org.eclipse.emf.common.util.EList fListeners = new org.eclipse.emf.common.util.BasicEList();
    private final org.eclipse.emf.common.util.EList fSecurityRoles = new org.eclipse.emf.common.util.BasicEList();
    private final org.eclipse.emf.common.util.EList fServletMappings = new org.eclipse.emf.common.util.BasicEList();
    private final org.eclipse.emf.common.util.EList fServlets = new org.eclipse.emf.common.util.BasicEList();
    private final org.eclipse.emf.common.util.EList fTagLibs = new org.eclipse.emf.common.util.BasicEList();
    public boolean containsSecurityRole(java.lang.String a0) { return false; }
    public org.eclipse.emf.common.util.EList getConstraints() { return fConstraints; }
    public org.eclipse.emf.common.util.EList getContextParams() { return fContextParams; }
    public org.eclipse.emf.common.util.EList getEjbRefs() { return fEjbRefs; }
    public org.eclipse.emf.common.util.EList getEnvironmentProperties() { return fEnvironmentProperties; }
    public org.eclipse.jst.j2ee.webapplication.WelcomeFileList getFileList() { return fFileList; }
    public org.eclipse.emf.common.util.EList getFilterMappings() { return fFilterMappings; }
    public org.eclipse.jst.j2ee.webapplication.Filter getFilterNamed(java.lang.String name) {
        for (Object o : fFilters) { if (o instanceof Filter && name != null && name.equals(((Filter) o).getName())) return (Filter) o; }
        return null;
    }
    public org.eclipse.emf.common.util.EList getFilters() { return fFilters; }
    public org.eclipse.jst.j2ee.jsp.JSPConfig getJspConfig() { return fJspConfig; }
    public org.eclipse.emf.common.util.EList getListeners() { return fListeners; }
    public org.eclipse.emf.common.util.EList getSecurityRoles() { return fSecurityRoles; }
    public org.eclipse.jst.j2ee.webapplication.ServletMapping getServletMapping(org.eclipse.jst.j2ee.webapplication.Servlet a0) { return null; }
    public org.eclipse.emf.common.util.EList getServletMappings() { return fServletMappings; }
    public org.eclipse.jst.j2ee.webapplication.Servlet getServletNamed(java.lang.String a0) { return null; }
    public org.eclipse.emf.common.util.EList getServlets() { return fServlets; }
    public org.eclipse.emf.common.util.EList getTagLibs() { return fTagLibs; }
    public void setDisplayName(java.lang.String a0) { }
    public void setFileList(org.eclipse.jst.j2ee.webapplication.WelcomeFileList fileList) { this.fFileList = fileList; }
    public void setJspConfig(org.eclipse.jst.j2ee.jsp.JSPConfig jspConfig) { this.fJspConfig = jspConfig; }
    public void setLoginConfig(Object a0) { }
}
