// Stand-in for org.eclipse.jst.javaee.web.Filter (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.javaee.web;

public class Filter {
    private final org.eclipse.emf.common.util.EList fDescriptions = new org.eclipse.emf.common.util.BasicEList();
    private final org.eclipse.emf.common.util.EList fDisplayNames = new org.eclipse.emf.common.util.BasicEList();
    private java.lang.String fFilterName;
    private java.lang.String fName;
    private java.lang.String fFilterClass;
    public org.eclipse.emf.common.util.EList getDescriptions() { return fDescriptions; }
    public org.eclipse.emf.common.util.EList getDisplayNames() { return fDisplayNames; }
    public java.lang.String getFilterName() { return fFilterName; }
    public java.lang.String getName() { return fName; }
    public void setDescription(java.lang.String a0) { }
    public void setDisplayName(java.lang.String a0) { }
    public void setFilterClass(java.lang.String a0) { this.fFilterClass = a0; }
    public void setFilterClassName(java.lang.String a0) { this.fFilterClass = a0; }
    public java.lang.String getFilterClass() { return fFilterClass; }
    public void setFilterName(java.lang.String a0) { this.fFilterName = a0; }
    public void setName(java.lang.String a0) { this.fName = a0; }
}
