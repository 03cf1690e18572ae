package com.ibm.eNetwork.HOD.awt;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;

/**
 * A panel with a drawn three dimensional border. The style says which: NONE (0) no border,
 * LOWERED (1) sunk into its parent, RAISED (2), ETCHED (3) a groove line, TAB (4) the raised
 * outline of a notebook tab, CARDS (5) the raised body of a notebook under its tabs. Subclasses
 * paint in myPaint with the draw helpers and the shades in color: 0 the outer light edge, 1 the
 * inner light edge, 2 the face, 3 the inner dark edge, 4 the outer dark edge.
 */
public class BorderPanel extends HPanel {
    public static final int NONE = 0;
    public static final int LOWERED = 1;
    public static final int RAISED = 2;
    public static final int ETCHED = 3;
    public static final int TAB = 4;
    public static final int CARDS = 5;

    protected int style;
    protected boolean tabsEnabled;
    protected Color[] color = new Color[5];

    public BorderPanel() {
        this(NONE);
    }

    public BorderPanel(int style) {
        super();
        this.style = style;
        updateColors();
    }

    public BorderPanel(int style, LayoutManager layout) {
        this(style);
        setLayout(layout);
    }

    protected void updateColors() {
        color[0] = HSystemColor.controlLtHighlight;
        color[1] = HSystemColor.controlHighlight;
        color[2] = HSystemColor.control;
        color[3] = HSystemColor.controlShadow;
        color[4] = HSystemColor.controlDkShadow;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
        repaint();
    }

    /** With tabs, the top edge is left open for the tab row above. */
    public void setTabsEnabled(boolean enabled) {
        tabsEnabled = enabled;
        invalidate();
        repaint();
    }

    public boolean getTabsEnabled() {
        return tabsEnabled;
    }

    public Insets getInsets() {
        switch (style) {
            case NONE:
                return new Insets(0, 0, 0, 0);
            case CARDS:
                return new Insets(tabsEnabled ? 2 : 3, 3, 3, 3);
            case TAB:
                return new Insets(3, 3, 0, 3);
            default:
                return new Insets(2, 2, 2, 2);
        }
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        updateColors();
        myPaint(g);
    }

    /** Paints the border of the style; subclasses paint their own shape. */
    protected void myPaint(Graphics g) {
        int w = getSize().width - 1;
        int h = getSize().height - 1;
        switch (style) {
            case LOWERED:
                g.setColor(color[3]);
                g.drawLine(0, 0, w, 0);
                g.drawLine(0, 0, 0, h);
                g.setColor(color[0]);
                g.drawLine(1, h, w, h);
                g.drawLine(w, 1, w, h);
                break;
            case RAISED:
                g.setColor(color[0]);
                g.drawLine(0, 0, w, 0);
                g.drawLine(0, 0, 0, h);
                g.setColor(color[4]);
                g.drawLine(1, h, w, h);
                g.drawLine(w, 1, w, h);
                g.setColor(color[3]);
                g.drawLine(2, h - 1, w - 1, h - 1);
                g.drawLine(w - 1, 2, w - 1, h - 1);
                break;
            case ETCHED:
                g.setColor(color[3]);
                g.drawRect(0, 0, w - 1, h - 1);
                g.setColor(color[0]);
                g.drawLine(1, 1, w - 2, 1);
                g.drawLine(1, 1, 1, h - 2);
                g.drawLine(0, h, w, h);
                g.drawLine(w, 0, w, h);
                break;
            case TAB:
            case CARDS:
                if (!tabsEnabled || style == TAB)
                    drawTop(g, 0, 0, w);
                drawLeft(g, 0, tabsEnabled ? 0 : 2, h);
                drawRight(g, tabsEnabled ? 0 : 2, w, h);
                if (style == CARDS)
                    drawBottom(g, 0, h, w);
                break;
            default:
                break;
        }
    }

    /** Two light lines from (x, y) to the right edge at width. */
    protected void drawTop(Graphics g, int x, int y, int width) {
        g.setColor(color[0]);
        g.drawLine(x, y, width, y);
        g.setColor(color[1]);
        g.drawLine(x, y + 1, width, y + 1);
    }

    /** Two light lines from (x, y) down to height. */
    protected void drawLeft(Graphics g, int x, int y, int height) {
        g.setColor(color[0]);
        g.drawLine(x, y, x, height);
        g.setColor(color[1]);
        g.drawLine(x + 1, y, x + 1, height);
    }

    /** Two dark lines at the right edge (width) from y down to height. */
    protected void drawRight(Graphics g, int y, int width, int height) {
        g.setColor(color[4]);
        g.drawLine(width, y, width, height);
        g.setColor(color[3]);
        g.drawLine(width - 1, y, width - 1, height);
    }

    /** Two dark lines at the bottom (y) from x to width. */
    protected void drawBottom(Graphics g, int x, int y, int width) {
        g.setColor(color[4]);
        g.drawLine(x, y, width, y);
        g.setColor(color[3]);
        g.drawLine(x + 1, y - 1, width - 1, y - 1);
    }

    /** Joins a top line coming from the left with a left edge going down, at (x, y). */
    protected void drawTopLeftCorner(Graphics g, int x, int y) {
        g.setColor(color[0]);
        g.fillRect(x, y, 1, 1);
        g.setColor(color[1]);
        g.fillRect(x + 1, y + 1, 1, 1);
    }

    /** Joins a top line with a right edge going down, at (x, y). */
    protected void drawTopRightCorner(Graphics g, int x, int y) {
        g.setColor(color[0]);
        g.fillRect(x, y, 1, 1);
        g.setColor(color[3]);
        g.fillRect(x + 1, y + 1, 1, 1);
        g.setColor(color[4]);
        g.fillRect(x + 2, y + 1, 1, 1);
    }

    /** Draws a dotted rectangle, the focus mark. */
    public static void drawDottedBox(Graphics g, Rectangle r) {
        for (int x = r.x; x <= r.x + r.width; x += 2) {
            g.fillRect(x, r.y, 1, 1);
            g.fillRect(x, r.y + r.height, 1, 1);
        }
        for (int y = r.y; y <= r.y + r.height; y += 2) {
            g.fillRect(r.x, y, 1, 1);
            g.fillRect(r.x + r.width, y, 1, 1);
        }
    }
}
