/*
 * Draws a small beveled button holding a filled triangle that points one of four ways, and turns a
 * completed click into an ActionEvent for its listeners. The mouse listener sets and clears the
 * pressed flag, and paintComponent reads it to swap the bevel shades while the button is held.
 */
package com.ibm.eNetwork.HOD.awt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;

/**
 * A small button with an arrow: UP (0), DOWN (1), LEFT (2) or RIGHT (3). A click sends an
 * action event.
 */
public class ArrowButton extends HCanvas {
    public static final int UP = 0;
    public static final int DOWN = 1;
    public static final int LEFT = 2;
    public static final int RIGHT = 3;

    private final int direction;
    /**
     * Shared between the mouse listener and paintComponent; true only between a press on an
     * enabled button and the next release.
     */
    private boolean pressed;
    private final Vector listeners = new Vector();

    public ArrowButton(int direction) {
        super();
        this.direction = direction;
        setOpaque(true);
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                if (!isEnabled())
                    return;
                pressed = true;
                repaint();
            }

            public void mouseReleased(MouseEvent e) {
                // A click counts only if the press began while enabled and the release lands
                // inside the bounds, so dragging off the button before letting go cancels it.
                boolean fire = pressed && isEnabled() && contains(e.getPoint());
                pressed = false;
                repaint();
                if (fire)
                    fireAction();
            }
        });
    }

    public int getDirection() {
        return direction;
    }

    public void setFocusTraversable(boolean b) {
        setFocusable(b);
    }

    public synchronized void addActionListener(ActionListener l) {
        // Adding the same listener twice has no effect, so each listener is called once per click.
        if (!listeners.contains(l))
            listeners.addElement(l);
    }

    public synchronized void removeActionListener(ActionListener l) {
        listeners.removeElement(l);
    }

    private void fireAction() {
        Vector v;
        synchronized (this) {
            // The copy is taken under the lock and the callbacks run outside it, so a listener may
            // add or remove listeners during dispatch without changing this round.
            v = (Vector) listeners.clone();
        }
        // The command is "arrow" plus the direction number, for example "arrow1" for DOWN.
        ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "arrow" + direction);
        for (int i = 0; i < v.size(); i++)
            ((ActionListener) v.elementAt(i)).actionPerformed(e);
    }

    public Dimension getPreferredSize() {
        return new Dimension(15, 15);
    }

    protected void paintComponent(Graphics g) {
        int w = getWidth(), h = getHeight();
        g.setColor(HSystemColor.control);
        g.fillRect(0, 0, w, h);
        g.setColor(pressed ? HSystemColor.controlShadow : HSystemColor.controlLtHighlight);
        g.drawLine(0, 0, w - 1, 0);
        g.drawLine(0, 0, 0, h - 1);
        g.setColor(pressed ? HSystemColor.controlLtHighlight : HSystemColor.controlDkShadow);
        g.drawLine(0, h - 1, w - 1, h - 1);
        g.drawLine(w - 1, 0, w - 1, h - 1);
        g.setColor(isEnabled() ? HSystemColor.controlText : HSystemColor.controlShadow);
        // For a 15 by 15 button cx = cy = 7 and s = max(2, 15 / 4) = 3, so UP gets points (4,8),
        // (10,8) and (7,6); s never drops below 2.
        int cx = w / 2, cy = h / 2, s = Math.max(2, Math.min(w, h) / 4);
        int[] xs, ys;
        switch (direction) {
            case UP: xs = new int[] { cx - s, cx + s, cx }; ys = new int[] { cy + s / 2, cy + s / 2, cy - s / 2 }; break;
            case DOWN: xs = new int[] { cx - s, cx + s, cx }; ys = new int[] { cy - s / 2, cy - s / 2, cy + s / 2 }; break;
            case LEFT: xs = new int[] { cx + s / 2, cx + s / 2, cx - s / 2 }; ys = new int[] { cy - s, cy + s, cy }; break;
            default: xs = new int[] { cx - s / 2, cx - s / 2, cx + s / 2 }; ys = new int[] { cy - s, cy + s, cy }; break;
        }
        g.fillPolygon(xs, ys, 3);
    }
}
