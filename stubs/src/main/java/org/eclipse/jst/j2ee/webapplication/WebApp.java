// Stand-in for org.eclipse.jst.j2ee.webapplication.WebApp (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.webapplication;

public class WebApp {
    public boolean containsSecurityRole(java.lang.String a0) { return false; }
    public org.eclipse.emf.common.util.EList getConstraints() { return null; }
    public org.eclipse.emf.common.util.EList getContextParams() { return null; }
    public org.eclipse.emf.common.util.EList getEjbRefs() { return null; }
    public org.eclipse.emf.common.util.EList getEnvironmentProperties() { return null; }
    public org.eclipse.jst.j2ee.webapplication.WelcomeFileList getFileList() { return null; }
    public org.eclipse.emf.common.util.EList getFilterMappings() { return null; }
    public Object getFilterNamed(java.lang.String a0) { return null; }
    public org.eclipse.emf.common.util.EList getFilters() { return null; }
    public org.eclipse.jst.j2ee.jsp.JSPConfig getJspConfig() { return null; }
    public org.eclipse.emf.common.util.EList getListeners() { return null; }
    public org.eclipse.emf.common.util.EList getSecurityRoles() { return null; }
    public org.eclipse.jst.j2ee.webapplication.ServletMapping getServletMapping(org.eclipse.jst.j2ee.webapplication.Servlet a0) { return null; }
    public org.eclipse.emf.common.util.EList getServletMappings() { return null; }
    public org.eclipse.jst.j2ee.webapplication.Servlet getServletNamed(java.lang.String a0) { return null; }
    public org.eclipse.emf.common.util.EList getServlets() { return null; }
    public org.eclipse.emf.common.util.EList getTagLibs() { return null; }
    public void setDisplayName(java.lang.String a0) { }
    public void setJspConfig(org.eclipse.jst.j2ee.jsp.JSPConfig a0) { }
    public void setLoginConfig(Object a0) { }
}
