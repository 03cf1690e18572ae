// Stand-in for org.eclipse.draw2d.Figure (GEF Draw2d, not on Maven Central): a figure keeps its children (in order) and parent, bounds, constraints,
// colours, font, border, tool tip, visibility and preferred size. A Rectangle constraint places the child at its x/y,
// sized to the constraint or (-1) to the child's preferred size; the preferred size, unless set, is the children's
// stacked (vertically, or side by side under a horizontal ToolbarLayout) plus the border's insets. Left out: painting,
// layout managers' own layout, mouse/focus events (listeners are kept), hit testing and coordinate translation
// (figures lie in one plane).
package org.eclipse.draw2d;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class Figure implements IFigure {
    private final java.util.List fChildren = new java.util.ArrayList();
    private final java.util.Map constraints = new java.util.HashMap();
    private final java.util.List listeners = new java.util.ArrayList();
    private IFigure parent;
    private final Rectangle bounds = new Rectangle(0, 0, 0, 0);
    private Dimension prefSize;
    private Object background, foreground, font, border;
    private IFigure toolTip;
    private LayoutManager layoutManager;
    private boolean opaque, visible = true, focusTraversable;

    public void add(Object child) { add((IFigure) child, null, -1); }
    public void add(IFigure child, Object constraint) { add(child, constraint, -1); }
    public void add(IFigure child, int index) { add(child, null, index); }
    /**
     * Any index below -1 or past the end is taken here as the end, where Draw2d throws
     * IndexOutOfBoundsException; -1 appends in both.
     */
    public void add(IFigure child, Object constraint, int index) {
        if (child.getParent() instanceof Figure) ((Figure) child.getParent()).remove(child);
        if (index < 0 || index > fChildren.size()) index = fChildren.size();
        fChildren.add(index, child);
        if (child instanceof Figure) ((Figure) child).parent = this;
        if (constraint != null) setConstraint(child, constraint);
    }
    /**
     * A figure that is not a child is silently ignored here, where Draw2d throws
     * IllegalArgumentException.
     */
    public java.lang.Object remove(Object child) {
        if (fChildren.remove(child)) {
            constraints.remove(child);
            if (child instanceof Figure) ((Figure) child).parent = null;
        }
        return null;
    }
    public java.lang.Object removeAll() {
        for (Object c : new java.util.ArrayList(fChildren)) remove(c);
        return null;
    }
    public java.util.List getChildren() { return fChildren; }
    public IFigure getParent() { return parent; }
    /**
     * A figure that is not a child is ignored here without error, where Draw2d throws
     * IllegalArgumentException.
     */
    public void setConstraint(IFigure child, Object constraint) {
        if (!fChildren.contains(child)) return;
        constraints.put(child, constraint);
        if (constraint instanceof Rectangle && child instanceof Figure) {
            Rectangle r = (Rectangle) constraint;
            Dimension d = (r.width < 0 || r.height < 0) ? child.getPreferredSize() : null;
            ((Figure) child).setBounds(new Rectangle(r.x, r.y, r.width < 0 ? d.width : r.width, r.height < 0 ? d.height : r.height));
        }
    }
    public Object getConstraint(IFigure child) { return constraints.get(child); }

    public Rectangle getBounds() { return bounds; }
    public void setBounds(Rectangle r) { bounds.setBounds(r); }
    public Point getLocation() { return bounds.getLocation(); }
    public void setLocation(Point p) { bounds.setLocation(p.x, p.y); }
    public Dimension getSize() { return bounds.getSize(); }
    public void setSize(int w, int h) { bounds.setSize(w, h); }
    public Rectangle getClientArea() { return new Rectangle(0, 0, bounds.width, bounds.height).crop(getInsets()); }
    public Insets getInsets() { return border instanceof AbstractBorder ? ((AbstractBorder) border).getInsets(this) : new Insets(); }

    public void setPreferredSize(Object size) { prefSize = (Dimension) size; }
    public void setPreferredSize(int w, int h) { prefSize = new Dimension(w, h); }
    public Dimension getPreferredSize() { return getPreferredSize(-1, -1); }
    public Dimension getPreferredSize(int wHint, int hHint) {
        if (prefSize != null) return prefSize.getCopy();
        boolean across = layoutManager instanceof ToolbarLayout && ((ToolbarLayout) layoutManager).isHorizontal();
        Dimension d = new Dimension();
        for (Object o : fChildren) {
            IFigure c = (IFigure) o;
            if (c instanceof Figure && !((Figure) c).isVisible()) continue;
            Dimension cd = c.getPreferredSize();
            if (across) { d.width += cd.width; d.height = Math.max(d.height, cd.height); }
            else { d.height += cd.height; d.width = Math.max(d.width, cd.width); }
        }
        Insets i = getInsets();
        d.width += i.getWidth();
        d.height += i.getHeight();
        return d;
    }

    public void setBackgroundColor(java.lang.Object color) { background = color; }
    public Object getBackgroundColor() { return background; }
    public void setForegroundColor(Object color) { foreground = color; }
    public Object getForegroundColor() { return foreground; }
    public void setFont(Object font) { this.font = font; }
    public java.lang.Object getFont() { return font; }
    public void setBorder(Object border) { this.border = border; }
    public Object getBorder() { return border; }
    public IFigure getToolTip() { return toolTip; }
    public void setToolTip(Label toolTip) { this.toolTip = toolTip; }
    public void setToolTip(Object toolTip) { this.toolTip = (IFigure) toolTip; }
    public void setLayoutManager(LayoutManager manager) { layoutManager = manager; }
    public void setLayoutManager(Object manager) { layoutManager = (LayoutManager) manager; }
    public LayoutManager getLayoutManager() { return layoutManager; }
    public void setOpaque(boolean opaque) { this.opaque = opaque; }
    public boolean isOpaque() { return opaque; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public boolean isVisible() { return visible; }
    /**
     * Always true in this stub, so no figure ever reads as disabled, unlike Draw2d, whose answer
     * follows the figure's enabled flag.
     */
    public boolean isEnabled() { return true; }
    public void setFocusTraversable(boolean b) { focusTraversable = b; }

    public void addFocusListener(Object l) { listeners.add(l); }
    public void addMouseListener(Object l) { listeners.add(l); }
    public void addMouseMotionListener(Object l) { listeners.add(l); }
    public java.lang.Object findFigureAt(int x, int y) { return null; }
    public java.lang.Object repaint() { return null; }
    public java.lang.Object paint(SWTGraphics graphics) { return null; }
}
