/*
 * Draws a panel inside a group box: getInsets reserves room for the frame and the label so
 * children sit inside it, and paintComponent draws them through the static drawGroupLabel, which
 * other code can call with its own Graphics and rectangle. The gap in the top line and the label
 * text are both measured with the font metrics current in the Graphics.
 */
package com.ibm.eNetwork.HOD.awt;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;

/**
 * A panel framed by a group box with its label in the top line. Style 0 is an etched frame,
 * style 1 a frame whose label is drawn as a heading (bold when active, gray when inactive).
 */
public class LabelPanel extends HPanel {
    public static final int ETCHED = 0;
    public static final int HEADING = 1;

    /**
     * Space between the frame and the panel edge used by getInsets.
     */
    private static final int MARGIN = 5;

    protected String label;
    protected boolean border = true;
    protected int style = ETCHED;
    /**
     * Combined with isEnabled when painting: the label looks inactive if either is false.
     */
    protected boolean active = true;

    public LabelPanel() {
        this(null, true, ETCHED, true);
    }

    public LabelPanel(String label) {
        this(label, true, ETCHED, true);
    }

    public LabelPanel(String label, boolean border, int style) {
        this(label, border, style, true);
    }

    public LabelPanel(String label, boolean border, int style, boolean active) {
        super();
        this.label = label;
        this.border = border;
        this.style = style;
        this.active = active;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
        repaint();
    }

    public String getLabel() {
        return label;
    }

    public void setActive(boolean active) {
        this.active = active;
        repaint();
    }

    public boolean isActive() {
        return active;
    }

    public Insets getInsets() {
        Font f = getFont();
        // Assumes a 12-pixel font height before a font is set.
        int h = (f == null) ? 12 : getFontMetrics(f).getHeight();
        return getInsets(h, border, label);
    }

    /** The insets of a group box for a font height, with or without a frame and a label. */
    public static Insets getInsets(int fontHeight, boolean border, String label) {
        // Example: font height 15 with frame and label gives top 20 and 7 on the other sides;
        // without a label all four are 7; without a frame only a label's height is reserved, at
        // the top.
        if (!border)
            return new Insets(label == null ? 0 : fontHeight, 0, 0, 0);
        int top = (label == null) ? MARGIN + 2 : fontHeight + MARGIN;
        return new Insets(top, MARGIN + 2, MARGIN + 2, MARGIN + 2);
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Rectangle r = new Rectangle(0, 0, getSize().width, getSize().height);
        // Nothing is drawn without both a frame and a label.
        if (border || label != null)
            drawGroupLabel(g, r, label, style, border, active && isEnabled());
    }

    public static void drawGroupLabel(Graphics g, Rectangle r, String label, int style, boolean border) {
        drawGroupLabel(g, r, label, style, border, true);
    }

    /**
     * Draws a group box in r with the label in its top line.
     */
    public static void drawGroupLabel(Graphics g, Rectangle r, String label, int style, boolean border, boolean enabled) {
        FontMetrics fm = g.getFontMetrics();
        int textHeight = fm.getHeight();
        // The top line runs through the middle of the label text: a 16-pixel text height puts it 8
        // pixels down.
        int lineY = r.y + ((label == null) ? 2 : textHeight / 2);
        // Four extra pixels leave a gap wider than the text.
        int labelWidth = (label == null) ? 0 : fm.stringWidth(label) + 4;
        int x0 = r.x + 1, x1 = r.x + r.width - 2, y1 = r.y + r.height - 2;
        if (border) {
            Color dark = HSystemColor.controlShadow, light = HSystemColor.controlLtHighlight;
            // The gap starts 6 pixels in and the label at 8, leaving 2 pixels each side of a label
            // of width w in a gap of w + 4.
            int gapStart = x0 + 6, gapEnd = gapStart + labelWidth;
            // top line, interrupted by the label
            g.setColor(dark);
            if (labelWidth > 0) {
                g.drawLine(x0, lineY, gapStart, lineY);
                g.drawLine(gapEnd, lineY, x1, lineY);
            } else {
                g.drawLine(x0, lineY, x1, lineY);
            }
            g.drawLine(x0, lineY, x0, y1);
            g.drawLine(x0, y1, x1, y1);
            g.drawLine(x1, lineY, x1, y1);
            // ETCHED adds a light line one pixel inside the dark one for a groove; HEADING has the
            // dark line only.
            if (style == ETCHED) {
                g.setColor(light);
                if (labelWidth > 0) {
                    g.drawLine(x0 + 1, lineY + 1, gapStart, lineY + 1);
                    g.drawLine(gapEnd, lineY + 1, x1 - 1, lineY + 1);
                } else {
                    g.drawLine(x0 + 1, lineY + 1, x1 - 1, lineY + 1);
                }
                g.drawLine(x0 + 1, lineY + 1, x0 + 1, y1 - 1);
                g.drawLine(x0, y1 + 1, x1 + 1, y1 + 1);
                g.drawLine(x1 + 1, lineY, x1 + 1, y1 + 1);
            }
        }
        if (label != null) {
            Font old = g.getFont();
            // Bold only for an enabled HEADING label; an ETCHED label stays in the current font.
            if (style == HEADING && enabled && old != null)
                g.setFont(old.deriveFont(Font.BOLD));
            g.setColor(enabled ? HSystemColor.controlText : HSystemColor.textInactiveText);
            g.drawString(label, x0 + 8, r.y + fm.getAscent());
            // Puts back the caller's font; the color stays as set here.
            g.setFont(old);
        }
    }
}
