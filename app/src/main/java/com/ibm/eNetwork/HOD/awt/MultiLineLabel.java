/*
 * Splits the text at newlines and, when forcedWidth is above 0, wraps each paragraph with
 * AWTUtil.lineBreak. The same line list drives both sizing and painting, so the measured size
 * matches what is drawn. getPreferredSize takes the widest line (or forcedWidth) and the line
 * count times the font height, plus margin and insets. paintComponent draws one line per font
 * height and shifts each line by the alignment. Text and width setters invalidate the layout
 * because the size can change; the alignment setter only repaints.
 */
package com.ibm.eNetwork.HOD.awt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JComponent;

import com.ibm.eNetwork.HOD.common.gui.HSystemColor;

/**
 * A label that shows text over several lines: it breaks at newlines and, when a width is given,
 * wraps the words to that width.
 */
public class MultiLineLabel extends JComponent {
    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;

    private String text;
    private int forcedWidth;
    private int alignment = LEFT;
    private int margin = 2;

    public MultiLineLabel(String text) {
        this(text, 0);
    }

    public MultiLineLabel(String text, int width) {
        // Null becomes "" so that split and toString never see null.
        this.text = (text == null) ? "" : text;
        this.forcedWidth = width;
        getAccessibleContext();
    }

    public MultiLineLabel(String text, int width, int alignment) {
        this(text, width);
        this.alignment = alignment;
    }

    public void setText(String text) {
        this.text = (text == null) ? "" : text;
        // invalidate makes the layout ask for the preferred size again, since the line count and
        // widths follow the text.
        invalidate();
        repaint();
    }

    public String getText() {
        return text;
    }

    /** Wraps the text to this width in pixels; 0 breaks only at newlines. */
    public void setForcedWidth(int width) {
        forcedWidth = width;
        invalidate();
        repaint();
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
        // Alignment moves lines inside the same box, so the size is unchanged and only a repaint
        // is needed.
        repaint();
    }

    private Vector lines(FontMetrics fm) {
        Vector result = new Vector();
        // Limit -1 keeps trailing empty strings: "a\n" gives "a" and "", and "" gives one empty
        // line, so blank lines still take a row of height.
        String[] paragraphs = text.split("\n", -1);
        for (int i = 0; i < paragraphs.length; i++) {
            if (forcedWidth > 0) {
                Vector v = AWTUtil.lineBreak(paragraphs[i], fm, forcedWidth, forcedWidth);
                // A paragraph that wraps to no lines still adds one empty row, so blank lines keep
                // their height.
                if (v.isEmpty())
                    result.addElement("");
                for (int j = 0; j < v.size(); j++)
                    result.addElement(v.elementAt(j));
            } else {
                result.addElement(paragraphs[i]);
            }
        }
        return result;
    }

    public Dimension getPreferredSize() {
        // Without a font there are no metrics, so a fixed one-line height is returned.
        if (getFont() == null)
            return new Dimension(forcedWidth, 16);
        FontMetrics fm = getFontMetrics(getFont());
        Vector v = lines(fm);
        int w = 0;
        for (int i = 0; i < v.size(); i++)
            w = Math.max(w, fm.stringWidth((String) v.elementAt(i)));
        Insets in = getInsets();
        return new Dimension(Math.max(w, forcedWidth) + 2 * margin + in.left + in.right,
            v.size() * fm.getHeight() + 2 * margin + in.top + in.bottom);
    }

    public Dimension getMinimumSize() {
        // The minimum equals the preferred size, so a layout cannot squeeze the text below what it
        // needs.
        return getPreferredSize();
    }

    protected void paintComponent(Graphics g) {
        if (isOpaque()) {
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        FontMetrics fm = g.getFontMetrics(getFont());
        g.setFont(getFont());
        g.setColor(isEnabled() ? (getForeground() != null ? getForeground() : HSystemColor.controlText)
            : HSystemColor.textInactiveText);
        Vector v = lines(fm);
        Insets in = getInsets();
        // drawString takes the baseline, so the first line starts one ascent below the top margin.
        int y = in.top + margin + fm.getAscent();
        // Alignment uses the real inner width, not the preferred one. With width 100 and a
        // 60-pixel line, CENTER adds 20 and RIGHT adds 40; a line wider than the width gets a
        // negative shift.
        int width = getWidth() - in.left - in.right - 2 * margin;
        for (int i = 0; i < v.size(); i++) {
            String s = (String) v.elementAt(i);
            int x = in.left + margin;
            if (alignment == CENTER)
                x += (width - fm.stringWidth(s)) / 2;
            else if (alignment == RIGHT)
                x += width - fm.stringWidth(s);
            g.drawString(s, x, y);
            y += fm.getHeight();
        }
    }

    public void setAccessName(String name) {
        getAccessibleContext().setAccessibleName(name);
    }

    public void setAccessDesc(String desc) {
        getAccessibleContext().setAccessibleDescription(desc);
    }

    /** Makes this label the label of the component for assistive technologies. */
    public void createAssociation(Component c) {
        if (c == null || c.getAccessibleContext() == null)
            return;
        // A name the component already has is kept; only a component with no name takes this
        // label's text.
        if (c.getAccessibleContext().getAccessibleName() == null)
            c.getAccessibleContext().setAccessibleName(text);
    }

    public String toString() {
        return getClass().getName() + "[" + text + "]";
    }
}
