// Stand-in for org.eclipse.jst.j2ee.webapplication.Filter (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.webapplication;

public class Filter {
    private java.lang.String fName;
    public java.lang.String getName() { return fName; }
    /**
     * Description, display name and class name are dropped here; the WTP model stores them.
     */
    public void setDescription(java.lang.String a0) { }
    public void setDisplayName(java.lang.String a0) { }
    public void setFilterClassName(java.lang.String a0) { }
    public void setName(java.lang.String a0) { this.fName = a0; }
}
