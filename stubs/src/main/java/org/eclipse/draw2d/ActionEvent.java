// Stand-in for org.eclipse.draw2d.ActionEvent (GEF Draw2d, not on Maven Central): a click of a clickable figure.
package org.eclipse.draw2d;

public class ActionEvent extends java.util.EventObject {
    public ActionEvent(Object source) { super(source); }
}
