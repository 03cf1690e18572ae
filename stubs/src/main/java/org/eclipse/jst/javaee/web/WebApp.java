// Stand-in for org.eclipse.jst.javaee.web.WebApp (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
// (the display names, as the model's containment list, hold an object once: adding one already there changes nothing)
package org.eclipse.jst.javaee.web;

public class WebApp {
    /**
     * Apart from the display names, these lists are plain BasicELists: they keep duplicates and
     * record no container, while the model's containment lists hold an object once and take it out
     * of any former container on add.
     */
    private final org.eclipse.emf.common.util.EList fContextParams = new org.eclipse.emf.common.util.BasicEList();
    private final org.eclipse.emf.common.util.EList fDisplayNames = new org.eclipse.emf.common.util.UniqueEList();
    private final org.eclipse.emf.common.util.EList fEjbRefs = new org.eclipse.emf.common.util.BasicEList();
    private final org.eclipse.emf.common.util.EList fEnvEntries = new org.eclipse.emf.common.util.BasicEList();
    private final org.eclipse.emf.common.util.EList fEnvironmentProperties = new org.eclipse.emf.common.util.BasicEList();
    private final org.eclipse.emf.common.util.EList fFilterMappings = new org.eclipse.emf.common.util.BasicEList();
    private final org.eclipse.emf.common.util.EList fFilters = new org.eclipse.emf.common.util.BasicEList();
    private final org.eclipse.emf.common.util.EList fJspConfigs = new org.eclipse.emf.common.util.BasicEList();
    private final org.eclipse.emf.common.util.EList fListeners = new org.eclipse.emf.common.util.BasicEList();
    private final org.eclipse.emf.common.util.EList fLoginConfigs = new org.eclipse.emf.common.util.BasicEList();
    private final org.eclipse.emf.common.util.EList fSecurityConstraints = new org.eclipse.emf.common.util.BasicEList();
    private final org.eclipse.emf.common.util.EList fSecurityRoles = new org.eclipse.emf.common.util.BasicEList();
    private final org.eclipse.emf.common.util.EList fServletMappings = new org.eclipse.emf.common.util.BasicEList();
    private final org.eclipse.emf.common.util.EList fServlets = new org.eclipse.emf.common.util.BasicEList();
    private final org.eclipse.emf.common.util.EList fTagLibs = new org.eclipse.emf.common.util.BasicEList();
    private final java.util.List fWelcomeFileLists = new java.util.ArrayList();
    public boolean containsSecurityRole(java.lang.String a0) { return false; }
    public org.eclipse.emf.common.util.EList getContextParams() { return fContextParams; }
    public org.eclipse.emf.common.util.EList getDisplayNames() { return fDisplayNames; }
    public org.eclipse.emf.common.util.EList getEjbRefs() { return fEjbRefs; }
    public org.eclipse.emf.common.util.EList getEnvEntries() { return fEnvEntries; }
    public org.eclipse.emf.common.util.EList getEnvironmentProperties() { return fEnvironmentProperties; }
    public org.eclipse.jst.javaee.web.WelcomeFileList getFileList() { return null; }
    public org.eclipse.emf.common.util.EList getFilterMappings() { return fFilterMappings; }
    public Object getFilterNamed(java.lang.String a0) { return null; }
    public org.eclipse.emf.common.util.EList getFilters() { return fFilters; }
    public org.eclipse.jst.javaee.jsp.JspConfig getJspConfig() { return null; }
    public org.eclipse.emf.common.util.EList getJspConfigs() { return fJspConfigs; }
    public org.eclipse.emf.common.util.EList getListeners() { return fListeners; }
    public org.eclipse.emf.common.util.EList getLoginConfigs() { return fLoginConfigs; }
    public org.eclipse.emf.common.util.EList getSecurityConstraints() { return fSecurityConstraints; }
    public org.eclipse.emf.common.util.EList getSecurityRoles() { return fSecurityRoles; }
    public org.eclipse.jst.javaee.web.ServletMapping getServletMapping(org.eclipse.jst.javaee.web.Servlet a0) { return null; }
    public org.eclipse.emf.common.util.EList getServletMappings() { return fServletMappings; }
    public org.eclipse.jst.javaee.web.Servlet getServletNamed(java.lang.String a0) { return null; }
    public org.eclipse.emf.common.util.EList getServlets() { return fServlets; }
    public org.eclipse.emf.common.util.EList getTagLibs() { return fTagLibs; }
    public java.util.List getWelcomeFileLists() { return fWelcomeFileLists; }
    public void setDisplayName(java.lang.String a0) { }
    public void setJspConfig(org.eclipse.jst.j2ee.jsp.JSPConfig a0) { }
    public void setLoginConfig(Object a0) { }
}
