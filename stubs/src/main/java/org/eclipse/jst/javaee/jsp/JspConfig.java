// Stand-in for org.eclipse.jst.javaee.jsp.JspConfig (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.javaee.jsp;

public class JspConfig {
    private final org.eclipse.emf.common.util.EList fTagLibs = new org.eclipse.emf.common.util.BasicEList();
    public org.eclipse.emf.common.util.EList getTagLibs() { return fTagLibs; }
}
