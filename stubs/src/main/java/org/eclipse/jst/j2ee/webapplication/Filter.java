// Stand-in for org.eclipse.jst.j2ee.webapplication.Filter (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.webapplication;

public class Filter {
    public org.eclipse.core.resources.IProject getName() { return null; }
    public void setDescription(java.lang.String a0) { }
    public void setDisplayName(java.lang.String a0) { }
    public void setFilterClassName(java.lang.String a0) { }
    public void setName(java.lang.String a0) { }
}
