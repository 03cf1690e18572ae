package com.ibm.eNetwork.HOD.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.StringTokenizer;
import java.util.Vector;

import com.ibm.eNetwork.HOD.common.gui.HFrame;

/**
 * Helpers for the windows and components of the GUI: placing and sizing dialogs, finding the
 * frame of a component, the wait cursor, and text fitting.
 */
public class AWTUtil {
    /** Draws the image once in the rectangle's top left corner. */
    public static final int IMAGE_NORMAL = 0;
    /** Repeats the image over the rectangle. */
    public static final int IMAGE_TILED = 1;
    /** Stretches the image over the rectangle. */
    public static final int IMAGE_SCALED = 2;

    /**
     * Created on first need and then kept. It owns the dialogs whose component is in no frame.
     */
    private static Frame hiddenFrame;

    private AWTUtil() {
    }

    /** Centers the window on the screen. */
    public static void center(Component w) {
        Dimension screen = screenSize();
        Dimension size = w.getSize();
        // A window not yet sized (0 x 0) is placed by its preferred size instead.
        if (size.width == 0 && size.height == 0)
            size = w.getPreferredSize();
        // Clamped at 0 so a window larger than the screen keeps its top left corner on screen. For
        // example, on a 1024 x 768 screen an 800 x 600 window goes to (112, 84).
        w.setLocation(Math.max(0, (screen.width - size.width) / 2), Math.max(0, (screen.height - size.height) / 2));
    }

    /** Centers the window over the component, or on the screen when the component is not showing. */
    public static void center(Component w, Component over) {
        // getLocationOnScreen throws for a component that is not showing, so such a component
        // falls back to the screen.
        if (over == null || !over.isShowing()) {
            center(w);
            return;
        }
        Dimension size = w.getSize();
        if (size.width == 0 && size.height == 0)
            size = w.getPreferredSize();
        Point p = over.getLocationOnScreen();
        Dimension o = over.getSize();
        Dimension screen = screenSize();
        int x = p.x + (o.width - size.width) / 2;
        int y = p.y + (o.height - size.height) / 2;
        // Kept on the screen. For example, a 400-wide window over a 200-wide component at x 900
        // would start at 800; on a 1024-wide screen it moves to 624. A window wider than the
        // screen gets 0.
        x = Math.max(0, Math.min(x, screen.width - size.width));
        y = Math.max(0, Math.min(y, screen.height - size.height));
        w.setLocation(x, y);
    }

    private static Dimension screenSize() {
        // A headless environment has no screen, so 1024 x 768 is assumed to keep the placement
        // arithmetic working.
        if (GraphicsEnvironment.isHeadless())
            return new Dimension(1024, 768);
        return Toolkit.getDefaultToolkit().getScreenSize();
    }

    /**
     * The frame that holds the component. A component in no frame gets a hidden shared frame,
     * so a dialog always has an owner.
     */
    public static Frame findParentFrame(Component c) {
        Component p = c;
        while (p != null) {
            if (p instanceof Frame)
                return (Frame) p;
            // A window is followed to its owner rather than its parent, so a dialog leads to the
            // frame that owns it.
            if (p instanceof Window && ((Window) p).getOwner() != null)
                p = ((Window) p).getOwner();
            else
                p = p.getParent();
        }
        // Null in a headless environment, where no Frame can be made.
        return sharedFrame();
    }

    /** The HFrame that holds the component, or null. */
    public static HFrame findParentHFrame(Component c) {
        Component p = c;
        while (p != null) {
            if (p instanceof HFrame)
                return (HFrame) p;
            if (p instanceof Window && ((Window) p).getOwner() != null)
                p = ((Window) p).getOwner();
            else
                p = p.getParent();
        }
        // Unlike findParentFrame, there is no shared-frame fallback.
        return null;
    }

    /**
     * Synchronized so two threads never create two hidden frames.
     */
    private static synchronized Frame sharedFrame() {
        if (GraphicsEnvironment.isHeadless())
            return null;
        if (hiddenFrame == null)
            hiddenFrame = new Frame();
        return hiddenFrame;
    }

    /** Widens a dialog or frame so its whole title shows. */
    public static void adjustSizeToTitle(Window w) {
        String title = null;
        if (w instanceof Dialog)
            title = ((Dialog) w).getTitle();
        else if (w instanceof Frame)
            title = ((Frame) w).getTitle();
        if (title == null || title.length() == 0 || w.getFont() == null)
            return;
        FontMetrics fm = w.getFontMetrics(w.getFont());
        // room for the window icon and the title bar buttons
        int needed = fm.stringWidth(title) + 120;
        Dimension d = w.getSize();
        // Only ever widens, and the height is kept. For example, a 300-pixel title needs 420, so a
        // 400-wide window grows to 420.
        if (d.width < needed)
            w.setSize(needed, d.height);
    }

    public static void setWaitCursor(Component c) {
        if (c != null)
            c.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    public static void setReadyCursor(Component c) {
        if (c != null)
            c.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /** Lays the component out again, and its containers up to the window. */
    public static void validateComponent(Component c) {
        if (c == null)
            return;
        // Invalidating also marks the containers above invalid, so validating the root lays the
        // whole chain out again.
        c.invalidate();
        Component top = c;
        while (top.getParent() != null)
            top = top.getParent();
        top.validate();
        c.repaint();
    }

    /** Lays the component out again; with pack, its window is packed to the new preferred size. */
    public static void validateComponent(Component c, boolean pack) {
        validateComponent(c, pack, null);
    }

    /**
     * Lays the component out again; with pack, the window (or the container of the named class)
     * is packed to the new preferred size.
     */
    public static void validateComponent(Component c, boolean pack, String className) {
        if (c == null)
            return;
        c.invalidate();
        Component p = c;
        Component target = null;
        while (p != null) {
            // Compared by full class name and tested before the window check, so a matching
            // container inside the window wins.
            if (className != null && p.getClass().getName().equals(className)) {
                target = p;
                break;
            }
            if (p instanceof Window) {
                target = p;
                break;
            }
            p = p.getParent();
        }
        // With no window or matching container, the component is only laid out again, never
        // packed.
        if (target == null) {
            validateComponent(c);
            return;
        }
        // A container that is not a window cannot pack, so it is resized to its preferred size
        // instead.
        if (pack && target instanceof Window)
            ((Window) target).pack();
        else if (pack)
            target.setSize(target.getPreferredSize());
        target.validate();
        target.repaint();
    }

    public static void setFrameToFront(Window w) {
        if (w == null)
            return;
        // An iconified frame is restored first, since showing and raising it leave it iconified.
        // Setting NORMAL also clears a maximized state.
        if (w instanceof Frame && (((Frame) w).getExtendedState() & Frame.ICONIFIED) != 0)
            ((Frame) w).setExtendedState(Frame.NORMAL);
        w.setVisible(true);
        w.toFront();
    }

    /** The text cut to fit the width, ending in "..." when it was cut. */
    public static String getChoppedString(String text, FontMetrics fm, int width) {
        if (text == null)
            return "";
        // Text that fits is returned unchanged, without dots.
        if (fm.stringWidth(text) <= width)
            return text;
        String dots = "...";
        int dw = fm.stringWidth(dots);
        int n = text.length();
        // Drops characters from the end until the text plus dots fits. n may reach 0, giving just
        // "..." even when the dots alone are too wide.
        while (n > 0 && fm.stringWidth(text.substring(0, n)) + dw > width)
            n--;
        return text.substring(0, n) + dots;
    }

    /**
     * Breaks the text into lines at word boundaries: the first line at most firstWidth pixels
     * wide, the others at most width. A word wider than a line is broken inside.
     */
    public static Vector lineBreak(String text, FontMetrics fm, int firstWidth, int width) {
        Vector lines = new Vector();
        if (text == null)
            return lines;
        // Delimiters come back as tokens, so spaces, tabs and newlines can be kept or acted on.
        StringTokenizer st = new StringTokenizer(text, " \t\n", true);
        StringBuffer line = new StringBuffer();
        int max = firstWidth;
        while (st.hasMoreTokens()) {
            String tok = st.nextToken();
            if (tok.equals("\n")) {
                // A newline always ends a line, even an empty one, so blank lines are kept.
                lines.addElement(line.toString().trim());
                line.setLength(0);
                max = width;
                continue;
            }
            String candidate = line.toString() + tok;
            // Leading whitespace on an empty line is kept even when too wide; it is trimmed off
            // when the line is added.
            if (fm.stringWidth(candidate) <= max || line.length() == 0 && tok.trim().length() == 0) {
                line.append(tok);
                continue;
            }
            // A line of only whitespace is dropped, and the first-line width then still applies.
            if (line.toString().trim().length() > 0) {
                lines.addElement(line.toString().trim());
                max = width;
            }
            line.setLength(0);
            // Whitespace that does not fit is dropped at the break.
            if (tok.trim().length() == 0)
                continue;
            // a word wider than the line is cut into pieces
            while (fm.stringWidth(tok) > max && tok.length() > 1) {
                int n = tok.length();
                // Each piece keeps at least one character, so the loop always advances even when
                // one character is too wide.
                while (n > 1 && fm.stringWidth(tok.substring(0, n)) > max)
                    n--;
                lines.addElement(tok.substring(0, n));
                tok = tok.substring(n);
                max = width;
            }
            line.append(tok);
        }
        // Trailing whitespace-only text adds no line.
        if (line.toString().trim().length() > 0)
            lines.addElement(line.toString().trim());
        return lines;
    }

    /** Draws the image on the component in the rectangle: normal, tiled or scaled. */
    public static void drawImage(Component c, Image image, Rectangle r, int mode) {
        // getGraphics gives null for a component that is not displayable; nothing is drawn then.
        Graphics g = c.getGraphics();
        if (g == null || image == null)
            return;
        try {
            drawImage(g, c, image, r, mode);
        } finally {
            // The graphics were made here, so they are disposed here.
            g.dispose();
        }
    }

    public static void drawImage(Graphics g, Component c, Image image, Rectangle r, int mode) {
        int iw = image.getWidth(c), ih = image.getHeight(c);
        // The size is -1 while the image is still loading; nothing is drawn until it is known.
        if (iw <= 0 || ih <= 0)
            return;
        // A child graphics translated and clipped to the rectangle, so drawing at 0,0 lands at its
        // corner and tiles are cut at its edges.
        Graphics clip = g.create(r.x, r.y, r.width, r.height);
        try {
            if (mode == IMAGE_TILED) {
                // For example, a 50 x 40 image over a 120 x 100 rectangle draws 3 columns by 3
                // rows, the last ones cut by the clip.
                for (int y = 0; y < r.height; y += ih)
                    for (int x = 0; x < r.width; x += iw)
                        clip.drawImage(image, x, y, c);
            } else if (mode == IMAGE_SCALED) {
                clip.drawImage(image, 0, 0, r.width, r.height, c);
            } else {
                clip.drawImage(image, 0, 0, c);
            }
        } finally {
            clip.dispose();
        }
    }

    /** The container's window, or null. */
    public static Window findParentWindow(Component c) {
        Component p = c;
        // Unlike findParentFrame, this follows parents only, not owners.
        while (p != null && !(p instanceof Window))
            p = p.getParent();
        return (Window) p;
    }

    static Container topContainer(Component c) {
        Component p = c;
        // The component must not be null.
        while (p.getParent() != null)
            p = p.getParent();
        // getParent only returns containers, so null comes back only for a lone component that is
        // not a container.
        return (p instanceof Container) ? (Container) p : null;
    }
}
