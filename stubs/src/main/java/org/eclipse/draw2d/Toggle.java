// Stand-in for org.eclipse.draw2d.Toggle (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.draw2d;

public class Toggle {
    public Toggle(Object a0, Object a1) { }
    public void addActionListener(Object a0) { }
    public java.util.List getChildren() { return null; }
    public void setFont(java.lang.Object a0) { }
}
