// Stand-in for org.eclipse.jst.javaee.web.Filter (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.javaee.web;

public class Filter {
    public org.eclipse.emf.common.util.EList getDescriptions() { return null; }
    public org.eclipse.emf.common.util.EList getDisplayNames() { return null; }
    public java.lang.String getFilterName() { return null; }
    public java.lang.String getName() { return null; }
    public void setDescription(java.lang.String a0) { }
    public void setDisplayName(java.lang.String a0) { }
    public void setFilterClass(java.lang.String a0) { }
    public void setFilterClassName(java.lang.String a0) { }
    public void setFilterName(java.lang.String a0) { }
    public void setName(java.lang.String a0) { }
}
