// Stand-in for org.eclipse.jst.javaee.web.FilterMapping (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.javaee.web;

public class FilterMapping {
    public org.eclipse.jst.javaee.web.Filter getFilter() { return null; }
    public java.lang.String getFilterName() { return null; }
    public org.eclipse.emf.common.util.EList getServletNames() { return null; }
    public org.eclipse.emf.common.util.EList getUrlPatterns() { return null; }
    public void setFilter(Object a0) { }
    public void setFilterName(java.lang.String a0) { }
    public void setServletName(java.lang.String a0) { }
    public void setUrlPattern(java.lang.String a0) { }
}
