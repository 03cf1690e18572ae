// Stand-in for org.eclipse.draw2d.Label (GEF Draw2d, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.draw2d;

public class Label extends org.eclipse.draw2d.Figure implements org.eclipse.draw2d.IFigure {
    public static final int LEFT = 0;
    public Label(Object a0) { }
    public Label(java.lang.String a0, org.eclipse.swt.graphics.Image a1) { }
    public Label() { }
    public java.lang.Object getFont() { return null; }
    public org.eclipse.swt.graphics.Image getIcon() { return null; }
    public java.lang.String getText() { return null; }
    public void setBackgroundColor(Object a0) { }
    public void setBorder(Object a0) { }
    public void setFont(Object a0) { }
    public void setForegroundColor(Object a0) { }
    public void setIcon(Object a0) { }
    public void setIconTextGap(int a0) { }
    public void setLabelAlignment(int a0) { }
    public void setOpaque(boolean a0) { }
    public void setText(Object a0) { }
    public void setTextAlignment(int a0) { }
    public void setTextPlacement(int a0) { }
    public void setToolTip(Object a0) { }
    public void setVisible(boolean a0) { }
}
