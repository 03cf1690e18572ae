package com.ibm.eNetwork.HOD.awt;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;

/**
 * A bar that fills to show how much of a task is done, with the percentage written in it.
 */
public class ProgressBar extends HCanvas {
    private int percent;

    public ProgressBar() {
        super();
        setOpaque(true);
    }

    /** Shows the percentage done (kept between 0 and 100). */
    public void setPercent(int p) {
        // Out-of-range values are clamped, so 150 shows 100% and -5 shows 0%. The accessible
        // description always follows the value shown.
        percent = Math.max(0, Math.min(100, p));
        getAccessibleContext().setAccessibleDescription(percent + "%");
        repaint();
    }

    /** Shows the fraction done, 0 to 1 (0.25 shows 25%). */
    public void setPercent(double fraction) {
        // Math.round takes halves up, so 0.125 shows 13%. A fraction of 1.7 gives 170, which is
        // clamped to 100.
        setPercent((int) Math.round(fraction * 100.0));
    }

    public int getPercent() {
        return percent;
    }

    /** Back to 0%. */
    public void reset() {
        setPercent(0);
    }

    public Dimension getPreferredSize() {
        return new Dimension(200, 18);
    }

    protected void paintComponent(Graphics g) {
        int w = getWidth(), h = getHeight();
        g.setColor(HSystemColor.window);
        g.fillRect(0, 0, w, h);
        g.setColor(HSystemColor.textHighlight);
        // The fill stays inside the one-pixel border. Integer division truncates: at width 200 and
        // 37% the fill is 198 * 37 / 100 = 73 pixels.
        g.fillRect(1, 1, (w - 2) * percent / 100, h - 2);
        g.setColor(HSystemColor.controlShadow);
        g.drawRect(0, 0, w - 1, h - 1);
        String s = percent + "%";
        FontMetrics fm = g.getFontMetrics();
        g.setColor(HSystemColor.windowText);
        // The text is painted last so it lies over the fill. The baseline centres the
        // ascent-minus-descent band: height 18, ascent 12 and descent 3 give 13.
        g.drawString(s, (w - fm.stringWidth(s)) / 2, (h + fm.getAscent() - fm.getDescent()) / 2);
    }
}
