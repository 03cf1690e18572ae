// Stand-in for org.eclipse.jst.j2ee.webapplication.FilterMapping (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.webapplication;

public class FilterMapping {
    /**
     * Always null, even after setFilter; the WTP model returns the filter set.
     */
    public org.eclipse.jst.j2ee.webapplication.Filter getFilter() { return null; }
    public void setFilter(Object a0) { }
    public void setServletName(java.lang.String a0) { }
    public void setUrlPattern(java.lang.String a0) { }
}
