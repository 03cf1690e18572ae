// Stand-in for org.eclipse.draw2d.Label (GEF Draw2d, not on Maven Central): a figure of a text and an icon; its preferred size is estimated from them
// (7 pixels a character, the icon's size, the border's insets). Not painted.
package org.eclipse.draw2d;

public class Label extends org.eclipse.draw2d.Figure implements org.eclipse.draw2d.IFigure {
    public static final int LEFT = PositionConstants.LEFT;
    private String text = "";
    private org.eclipse.swt.graphics.Image icon;
    private int iconTextGap = 3, labelAlignment, textAlignment, textPlacement;
    public Label() { }
    public Label(Object textOrIcon) {
        if (textOrIcon instanceof org.eclipse.swt.graphics.Image) icon = (org.eclipse.swt.graphics.Image) textOrIcon;
        else if (textOrIcon != null) text = textOrIcon.toString();
    }
    public Label(String text, org.eclipse.swt.graphics.Image icon) { this.text = text == null ? "" : text; this.icon = icon; }
    public String getText() { return text; }
    public void setText(Object text) { this.text = text == null ? "" : text.toString(); }
    public org.eclipse.swt.graphics.Image getIcon() { return icon; }
    public void setIcon(Object icon) { this.icon = (org.eclipse.swt.graphics.Image) icon; }
    public void setIconTextGap(int gap) { iconTextGap = gap; }
    public void setLabelAlignment(int align) { labelAlignment = align; }
    public void setTextAlignment(int align) { textAlignment = align; }
    public void setTextPlacement(int where) { textPlacement = where; }
    public org.eclipse.draw2d.geometry.Dimension getPreferredSize(int wHint, int hHint) {
        // The size is estimated at 7 pixels a character and 15 high, not measured with the font as
        // in draw2d; "abc" with no icon and no insets gives 21 by 15.
        org.eclipse.draw2d.geometry.Dimension d = new org.eclipse.draw2d.geometry.Dimension(text.length() * 7, text.isEmpty() ? 0 : 15);
        if (icon != null && !icon.isDisposed()) {
            org.eclipse.swt.graphics.Rectangle r = icon.getBounds();
            d.width += r.width + (text.isEmpty() ? 0 : iconTextGap);
            d.height = Math.max(d.height, r.height);
        }
        org.eclipse.draw2d.geometry.Insets i = getInsets();
        d.width += i.getWidth();
        d.height += i.getHeight();
        return d;
    }
    public String toString() { return "Label(" + text + ")"; }
}
