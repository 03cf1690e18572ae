// Stand-in for org.eclipse.draw2d.Toggle (GEF Draw2d, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.draw2d;

public class Toggle {
    public Toggle(Object a0, Object a1) { }
    private final java.util.List fChildren = new java.util.ArrayList();
    public void addActionListener(Object a0) { }
    public java.util.List getChildren() { return fChildren; }
    public void setFont(java.lang.Object a0) { }
}
