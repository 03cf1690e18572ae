// Stand-in for org.eclipse.jst.javaee.web.WebApp (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.javaee.web;

public class WebApp {
    public boolean containsSecurityRole(java.lang.String a0) { return false; }
    public org.eclipse.emf.common.util.EList getContextParams() { return null; }
    public org.eclipse.emf.common.util.EList getDisplayNames() { return null; }
    public org.eclipse.emf.common.util.EList getEjbRefs() { return null; }
    public org.eclipse.emf.common.util.EList getEnvEntries() { return null; }
    public org.eclipse.emf.common.util.EList getEnvironmentProperties() { return null; }
    public org.eclipse.jst.javaee.web.WelcomeFileList getFileList() { return null; }
    public org.eclipse.emf.common.util.EList getFilterMappings() { return null; }
    public Object getFilterNamed(java.lang.String a0) { return null; }
    public org.eclipse.emf.common.util.EList getFilters() { return null; }
    public org.eclipse.jst.javaee.jsp.JspConfig getJspConfig() { return null; }
    public org.eclipse.emf.common.util.EList getJspConfigs() { return null; }
    public org.eclipse.emf.common.util.EList getListeners() { return null; }
    public org.eclipse.emf.common.util.EList getLoginConfigs() { return null; }
    public org.eclipse.emf.common.util.EList getSecurityConstraints() { return null; }
    public org.eclipse.emf.common.util.EList getSecurityRoles() { return null; }
    public org.eclipse.jst.javaee.web.ServletMapping getServletMapping(org.eclipse.jst.javaee.web.Servlet a0) { return null; }
    public org.eclipse.emf.common.util.EList getServletMappings() { return null; }
    public org.eclipse.jst.javaee.web.Servlet getServletNamed(java.lang.String a0) { return null; }
    public org.eclipse.emf.common.util.EList getServlets() { return null; }
    public org.eclipse.emf.common.util.EList getTagLibs() { return null; }
    public java.util.List getWelcomeFileLists() { return null; }
    public void setDisplayName(java.lang.String a0) { }
    public void setJspConfig(org.eclipse.jst.j2ee.jsp.JSPConfig a0) { }
    public void setLoginConfig(Object a0) { }
}
