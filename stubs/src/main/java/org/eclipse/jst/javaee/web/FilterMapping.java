// Stand-in for org.eclipse.jst.javaee.web.FilterMapping (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.javaee.web;

public class FilterMapping {
    private java.lang.String fFilterName;
    private final org.eclipse.emf.common.util.EList fServletNames = new org.eclipse.emf.common.util.BasicEList();
    private final org.eclipse.emf.common.util.EList fUrlPatterns = new org.eclipse.emf.common.util.BasicEList();
    public org.eclipse.jst.javaee.web.Filter getFilter() { return null; }
    public java.lang.String getFilterName() { return fFilterName; }
    public org.eclipse.emf.common.util.EList getServletNames() { return fServletNames; }
    public org.eclipse.emf.common.util.EList getUrlPatterns() { return fUrlPatterns; }
    public void setFilter(Object a0) { }
    public void setFilterName(java.lang.String a0) { this.fFilterName = a0; }
    public void setServletName(java.lang.String a0) { }
    public void setUrlPattern(java.lang.String a0) { }
}
