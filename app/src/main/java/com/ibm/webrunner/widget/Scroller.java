/*
 * Implements a scrollbar panel made of two arrow buttons and a track canvas that holds a draggable
 * thumb. The Scroller keeps the value, range, visible amount and step sizes, and clamps every
 * change through its synchronized setters. EventHandler turns presses and drags on the child
 * components into setValue calls and AdjustmentEvents. Handle.paint records where it drew the
 * thumb in fOffset1 and fOffset2, which the press handler and ScrollThread read back. ScrollThread
 * gives auto-repeat: a press notifies it, and after a pause it repeats the step until release or
 * until a limit is reached; startThread must run first for repeat to happen.
 */
package com.ibm.webrunner.widget;

import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;

import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Vector;

public class Scroller extends HPanel implements Adjustable {
    /**
     * Shared by all three child components, so it must exist before they are built.
     */
    EventHandler fEventHandler;
    ArrowButton fTopButton;
    Handle fHandle;
    ArrowButton fBottomButton;
    /**
     * Listeners notified by fireAdjustmentEvent; transient, so readObject rebuilds it empty.
     */
    protected transient Vector fAdjustmentListeners;
    /**
     * 1 is vertical and 0 is horizontal, the same codes as Adjustable.VERTICAL and
     * Adjustable.HORIZONTAL, which toString also reports.
     */
    int fOrientation;
    /**
     * Kept within fMinimum to fMaximum minus fVisible by setValue.
     */
    int fValue;
    int fVisible;
    int fMinimum;
    int fMaximum;
    int fUnit;
    int fBlock;
    /**
     * Milliseconds ScrollThread waits after a press before the first repeated step.
     */
    int fScrollPause;
    /**
     * Milliseconds between repeated steps once repeating has begun.
     */
    int fScrollDelay;
    /**
     * Thumb start and end in the track's own coordinates, written on each Handle.paint; both are
     * -1 after a disabled paint.
     */
    transient int fOffset1;
    transient int fOffset2;
    /**
     * During a thumb drag, the grab distance from the thumb start; during repeat, the press point
     * at which the repeat stops once the thumb covers it.
     */
    transient int fScrollOffset;
    transient int fScrollEndValue;
    transient ScrollThread fThread;
    /**
     * AdjustmentEvent type code for the current repeat: 1 unit increment, 2 unit decrement, 3
     * block decrement, 4 block increment.
     */
    transient int fScrollType;
    /**
     * Set on press and release so a running repeat loop stops at its next check.
     */
    transient boolean fStopScroll;
    static final int WIDTH = 16;
    static final int MINIMUM_HANDLE_SIZE = 8;
    public static final int DEFAULT_ORIENTATION = 1;
    public static final int DEFAULT_SCROLL_PAUSE = 500;
    public static final int DEFAULT_SCROLL_DELAY = 75;
    static final boolean THREAD = true;

    /**
     * Double-buffered arrow button; fUp false draws it pressed, and the parent decides which arrow
     * direction it shows.
     */
    static class ArrowButton extends HCanvas {
        private final Dimension fMinimumSize;
        boolean fUp;
        private transient Graphics fGraphics;
        private transient Image fBuffer;
        private transient Dimension fSize;
        private final Scroller fParent;

        /**
         * The parent's fEventHandler must already be set, because the listener is added here.
         */
        public ArrowButton(Scroller scroller) {
            fParent = scroller;
            fMinimumSize = new Dimension(16, 16);
            fUp = true;
            addMouseListener(fParent.fEventHandler);
        }

        /**
         * Keeps keyboard focus off the buttons; clicks reach them only through the mouse listener.
         */
        public boolean isFocusTraversable() {
            return false;
        }

        public Dimension getMinimumSize() {
            return fMinimumSize;
        }

        /**
         * Skips the default background clear before painting, since paint fills the whole area
         * itself.
         */
        public void update(Graphics g) {
            paint(g);
        }

        /**
         * Draws into an off-screen image sized to the component and copies it to the screen at the
         * end. If the image cannot be made, the catch leaves g2 on the passed Graphics and drawing
         * goes straight to the screen.
         */
        public synchronized void paint(Graphics g) {
            Graphics g2 = g;
            Dimension dimension = getSize();
            try {
                // The buffer is rebuilt only on first paint or after a resize; the old image and
                // its Graphics are released first.
                if (fBuffer == null || !fSize.equals(dimension)) {
                    if (fBuffer != null) {
                        fBuffer.flush();
                        fBuffer = null;
                        fGraphics.dispose();
                    }
                    fBuffer = createImage(dimension.width, dimension.height);
                    fGraphics = fBuffer.getGraphics();
                    fSize = dimension;
                }
                g2 = fGraphics;
            } catch (Exception ex) {
                fBuffer = null;
            }
            g2.setColor(getBackground());
            g2.fillRect(0, 0, dimension.width, dimension.height);
            // Holds the parent's lock so enabled state and orientation are read consistently with
            // the synchronized setters.
            synchronized(fParent) {
                int i = 0;
                int j = 0;
                // Raised buttons get two bevel rings and an inset of 2; pressed ones get one flat
                // shadow line and an inset of 1.
                if (fUp) {
                    Scroller.draw3DBorder(g2, HSystemColor.controlHighlight, HSystemColor.controlDkShadow, 0, 0, dimension.width, dimension.height);
                    Scroller.draw3DBorder(g2, HSystemColor.controlLtHighlight, HSystemColor.controlShadow, 1, 1, dimension.width - 2, dimension.height - 2);
                    i = 2;
                    j = 2;
                } else {
                    Scroller.drawSolidBorder(g2, HSystemColor.controlShadow, 0, 0, dimension.width, dimension.height);
                    i = 1;
                    j = 1;
                }
                // The arrow is centred on k and scaled by l; in a 16 by 16 button k is 8 and l is
                // 5.
                int k = dimension.width / 2;
                int l = dimension.height / 3;
                // The offset is 0 when raised and 1 when pressed, so the arrow moves one pixel
                // right and down when pressed.
                int i1 = 2 - j;
                int j1 = 2 - i;
                // Clips to the area inside the border so the arrow cannot draw over the bevel.
                g2.setClip(j, i, dimension.width - 2 * j, dimension.height - 2 * i);
                if (fParent.isEnabled()) {
                    g2.setColor(HSystemColor.controlDkShadow);
                    paintArrow(g2, dimension, i1, j1, k, l, 0);
                } else {
                    g2.setColor(HSystemColor.controlLtHighlight);
                    paintArrow(g2, dimension, i1, j1, k, l, 1);
                    g2.setColor(HSystemColor.controlShadow);
                    paintArrow(g2, dimension, i1, j1, k, l, 0);
                }
                g2.setClip(0, 0, dimension.width, dimension.height);
            }
            if (fBuffer != null && g2 != g) {
                g.drawImage(fBuffer, 0, 0, this);
            }
        }

        /**
         * Draws the triangle as l - 1 lines that grow by two pixels each, offset by i and j plus
         * i1 for the embossed copy. For a raised 16 by 16 vertical top button, lines of length 1,
         * 3, 5 and 7 pixels fill rows 6 to 9, widening downward so the tip points up; the bottom
         * button runs the rows from 10 back to 7 so the tip points down.
         */
        private void paintArrow(Graphics g, Dimension dimension, int i, int j, int k, int l, int i1) {
            if (fParent.fOrientation == 1) {
                if (this == fParent.fTopButton) {
                    for (int j1 = 0; j1 < l - 1; j1++) {
                        g.drawLine((k - j1) - 1 + i + i1, l + j1 + 1 + j + i1, k + j1 - 1 + i + i1, l + j1 + 1 + j + i1);
                    }

                } else {
                    for (int k1 = 0; k1 < l - 1; k1++) {
                        g.drawLine((k - k1) - 1 + i + i1, 2 * l - k1 + j + i1, k + k1 - 1 + i + i1, 2 * l - k1 + j + i1);
                    }

                }
            } else if (this == fParent.fTopButton) {
                for (int l1 = 0; l1 < l - 1; l1++) {
                    g.drawLine(l + l1 + i + i1, (k - l1) - 1 + j + i1, l + l1 + i + i1, k + l1 - 1 + j + i1);
                }

            } else {
                for (int i2 = 0; i2 < l - 1; i2++) {
                    g.drawLine(2 * l - i2 + i + i1, (k - i2) - 1 + j + i1, 2 * l - i2 + i + i1, k + i2 - 1 + j + i1);
                }

            }
        }
    }

    /**
     * The track between the buttons; it paints the patterned background and the thumb, and flags
     * mark a block press area for highlighting.
     */
    static class Handle extends HCanvas {
        /**
         * True while the thumb is being dragged; mouseDragged only moves the value while it is
         * set.
         */
        boolean fScrolling;
        boolean fBlockUp;
        boolean fBlockDown;
        private transient Graphics fGraphics;
        private transient Image fBuffer;
        private transient Dimension fSize;
        /**
         * Track tiles, built lazily in paint and cleared by Scroller.setBackground so they are
         * rebuilt in the new colour.
         */
        transient Image fBackground;
        transient Image fBlockBackground;
        private final Scroller fParent;

        public Handle(Scroller scroller) {
            fParent = scroller;
            fScrolling = false;
            fBlockUp = false;
            fBlockDown = false;
            addMouseListener(fParent.fEventHandler);
            addMouseMotionListener(fParent.fEventHandler);
        }

        public boolean isFocusTraversable() {
            return false;
        }

        public void update(Graphics g) {
            paint(g);
        }

        /**
         * Unlike ArrowButton.paint, the whole background fill is inside the try, so a failed
         * buffer falls back to drawing on the passed Graphics.
         */
        public void paint(Graphics g) {
            Graphics g2 = g;
            Dimension dimension = getSize();
            try {
                if (fBuffer == null || !fSize.equals(dimension)) {
                    if (fBuffer != null) {
                        fBuffer.flush();
                        fBuffer = null;
                        fGraphics.dispose();
                    }
                    fBuffer = createImage(dimension.width, dimension.height);
                    fGraphics = fBuffer.getGraphics();
                    fSize = dimension;
                }
                g2 = fGraphics;
                g2.setColor(getBackground());
                g2.fillRect(0, 0, fSize.width, fSize.height);
            } catch (Exception ex) {
                g2 = g;
            }
            if (fBackground == null) {
                fBackground = createBackground(true);
                fBlockBackground = createBackground(false);
            }
            int i = 0;
            int j = 0;
            int k = 0;
            int l = 0;
            // Tiles are counted with one extra row and column to cover any partial tile; a
            // 16-wide, 136-high track with 16-pixel tiles gives 2 columns and 9 rows. When no tile
            // image exists the counts stay 0 and no tiles are drawn.
            if (fBackground != null) {
                i = fBackground.getWidth(this);
                j = fBackground.getHeight(this);
                k = dimension.width / i + 1;
                l = dimension.height / j + 1;
            }
            synchronized(fParent) {
                // A disabled scroller shows only the track pattern, and the -1 offsets record that
                // no thumb is drawn.
                if (!fParent.isEnabled()) {
                    for (int i1 = 0; i1 < k; i1++) {
                        for (int k2 = 0; k2 < l; k2++) {
                            g2.drawImage(fBackground, i1 * i, k2 * j, this);
                        }
                    }

                    fParent.fOffset1 = -1;
                    fParent.fOffset2 = -1;
                } else {
                    boolean flag = fParent.fOrientation == 1;
                    int j1 = flag ? dimension.height : dimension.width;
                    int l2 = fParent.fMaximum - fParent.fMinimum;
                    // d is pixels per value unit and d1 the thumb length. With a 200-pixel track,
                    // range 100 and visible 10, d is 2 and d1 is 20, so value 30 puts the thumb
                    // from 60 to 80.
                    double d = (double) j1 / (double) l2;
                    double d1 = d * (double) fParent.fVisible;
                    // With a 200-pixel track, range 1000 and visible 10, d1 would be 2; d becomes
                    // 194 / 1000 and the thumb is 8 pixels, so value 990 places it from 192 to
                    // exactly 200.
                    if (d1 < 8D) {
                        // Enforce the minimum handle size and rescale the track for the extra space
                        d = (j1 - (8D - d1)) / (double) l2;
                        d1 = 8D;
                    }
                    int j2 = (int) ((double) (fParent.fValue - fParent.fMinimum) * d);
                    int l1 = j2 + (int) d1;
                    // The thumb is drawn only if it fits in the track; otherwise only the pattern
                    // is painted.
                    if ((int) d1 <= j1) {
                        if (flag) {
                            for (int j3 = 0; j3 < k; j3++) {
                                for (int l3 = 0; l3 < l; l3++) {
                                    g2.drawImage(fBackground, j3 * i, l3 * j, this);
                                }

                            }

                            // While a block press above the thumb repeats, the track before the
                            // thumb is repainted with the dark pattern, clipped to that area.
                            if (fParent.fHandle.fBlockUp) {
                                g2.setClip(0, 0, dimension.width, j2);
                                for (int k3 = 0; k3 < k; k3++) {
                                    for (int i4 = 0; i4 < l; i4++) {
                                        g2.drawImage(fBlockBackground, k3 * i, i4 * j, this);
                                    }

                                }

                                g2.setClip(0, 0, dimension.width, dimension.height);
                            }
                            g2.setColor(getBackground());
                            // The thumb is a background fill with a double bevel; the vertical
                            // thumb uses fixed AWT colours, the horizontal one system colours.
                            g2.fillRect(0, j2, dimension.width, (int) d1);
                            Scroller.draw3DBorder(g2, Color.lightGray, Color.black, 0, j2, dimension.width, (int) d1);
                            Scroller.draw3DBorder(g2, Color.white, Color.gray, 1, j2 + 1, dimension.width - 2, (int) d1 - 2);
                            if (fParent.fHandle.fBlockDown) {
                                g2.setClip(0, l1, dimension.width, dimension.height - l1);
                                for (int l4 = 0; l4 < k; l4++) {
                                    for (int j5 = 0; j5 < l; j5++) {
                                        g2.drawImage(fBlockBackground, l4 * i, j5 * j, this);
                                    }

                                }

                                g2.setClip(0, 0, dimension.width, dimension.height);
                            }
                        } else {
                            for (int i2 = 0; i2 < k; i2++) {
                                for (int k4 = 0; k4 < l; k4++) {
                                    g2.drawImage(fBackground, i2 * i, k4 * j, this);
                                }

                            }

                            if (fParent.fHandle.fBlockUp) {
                                g2.setClip(0, 0, j2, dimension.height);
                                for (int j4 = 0; j4 < k; j4++) {
                                    for (int i5 = 0; i5 < l; i5++) {
                                        g2.drawImage(fBlockBackground, j4 * i, i5 * j, this);
                                    }

                                }

                                g2.setClip(0, 0, dimension.width, dimension.height);
                            }
                            g2.setColor(getBackground());
                            g2.fillRect(j2, 0, (int) d1, dimension.height);
                            Scroller.draw3DBorder(g2, HSystemColor.controlHighlight, HSystemColor.controlDkShadow, j2, 0, (int) d1, dimension.height);
                            Scroller.draw3DBorder(g2, HSystemColor.controlLtHighlight, HSystemColor.controlShadow, j2 + 1, 1, (int) d1 - 2, dimension.height - 2);
                            if (fParent.fHandle.fBlockDown) {
                                g2.setClip(l1, 0, dimension.width - l1, dimension.height);
                                for (int k5 = 0; k5 < k; k5++) {
                                    for (int j6 = 0; j6 < l; j6++) {
                                        g2.drawImage(fBlockBackground, k5 * i, j6 * j, this);
                                    }

                                }

                                g2.setClip(0, 0, dimension.width, dimension.height);
                            }
                        }
                    } else {
                        for (int k1 = 0; k1 < k; k1++) {
                            for (int i3 = 0; i3 < l; i3++) {
                                g2.drawImage(fBackground, k1 * i, i3 * j, this);
                            }

                        }

                    }
                    // Stored for the press handler and ScrollThread, which compare handle-relative
                    // mouse positions against this thumb span.
                    fParent.fOffset1 = j2;
                    fParent.fOffset2 = l1;
                }
            }
            if (fBuffer != null) {
                g.drawImage(fBuffer, 0, 0, this);
            }
        }

        /**
         * Builds a 16 by 16 checker tile with every other pixel set, shifted by one on alternate
         * rows. true gives the normal track (dots in white on the background colour); false gives
         * the pressed block area (dark gray on black). Returns null if the image cannot be made,
         * and paint then tries again on its next call.
         */
        private Image createBackground(boolean flag) {
            try {
                Image image = createImage(16, 16);
                Graphics g = image.getGraphics();
                Color color = flag ? getBackground() : Color.black;
                Color color1 = flag ? Color.white : Color.darkGray;
                g.setColor(color);
                g.fillRect(0, 0, 16, 16);
                g.setColor(color1);
                for (int i = 0; i < 16; i++) {
                    int j = i % 2;
                    for (int k = 0; k < 16; k++) {
                        if (k % 2 == 0) {
                            g.drawLine(k + j, i, k + j, i);
                        }
                    }

                }

                g.dispose();
                return image;
            } catch (Exception ex) {
                return null;
            }
        }
    }

    /**
     * Daemon worker for auto-repeat; it waits to be notified, sleeps fScrollPause, then steps the
     * value every fScrollDelay until stopped, then waits again.
     */
    static class ScrollThread extends Thread {
        private final Scroller fParent;

        public ScrollThread(Scroller scroller) {
            fParent = scroller;
            setDaemon(true);
        }

        public void run() {
            do {
                fParent.fStopScroll = false;
                try {
                    // Blocks until a mouse press calls notify on fParent.fThread, which is this
                    // thread object while it is the Scroller's current thread.
                    synchronized (fParent.fThread) {
                        wait();
                    }
                    // The pause lets a quick click make a single step without repeating.
                    Thread.sleep(fParent.fScrollPause);
                    if (Thread.interrupted()) {
                        return;
                    }
                    // Repeat the scroll step until the press point is reached by the handle
                    do {
                        // Stops when released or pressed again, or when the thumb now covers the
                        // press point. Arrow presses set fScrollOffset to -1 or beyond the length,
                        // outside any thumb span, so their repeat ends only at a limit or on
                        // release.
                        if (fParent.fStopScroll || fParent.fScrollOffset >= fParent.fOffset1 && fParent.fScrollOffset <= fParent.fOffset2) {
                            break;
                        }
                        int i = 0;
                        // Maps the stored event type to a signed step; unit increment adds fUnit,
                        // block decrement subtracts fBlock, and so on.
                        switch (fParent.fScrollType) {
                            case 1:
                                i = fParent.fUnit;
                                break;

                            case 2:
                                i = -fParent.fUnit;
                                break;

                            case 3:
                                i = -fParent.fBlock;
                                break;

                            case 4:
                                i = fParent.fBlock;
                                break;
                        }
                        int j = fParent.fValue;
                        fParent.setValue(j + i);
                        int k = fParent.fValue;
                        // An unchanged value means setValue clamped at a limit, so repeating stops
                        // without firing an event.
                        if (j == k) {
                            break;
                        }
                        // 601 is AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, and the event type is
                        // the repeat's type code.
                        AdjustmentEvent adjustmentevent = new AdjustmentEvent(fParent, 601, fParent.fScrollType, k);
                        fParent.fireAdjustmentEvent(adjustmentevent);
                        Thread.sleep(fParent.fScrollDelay);
                    } while (!Thread.interrupted());
                } catch (InterruptedException ex) {
                    return;
                }
            } while (!Thread.interrupted());
        }
    }

    /**
     * Places the buttons at the two ends and the track between them along the orientation axis;
     * the sizes it returns are not used by Scroller, which overrides getPreferredSize and
     * getMinimumSize.
     */
    class Layout implements LayoutManager, Serializable {
        private final Scroller fParent;

        public void addLayoutComponent(String s, Component component) {
        }

        public void removeLayoutComponent(Component component) {
        }

        public Dimension preferredLayoutSize(Container container) {
            return null;
        }

        public Dimension minimumLayoutSize(Container container) {
            return null;
        }

        /**
         * A container of 32 pixels or fewer along the axis has no room for the track, so the
         * buttons split it in half and the track is hidden; a height of 20 gives two 10-pixel
         * buttons.
         */
        public void layoutContainer(Container container) {
            Dimension dimension = container.getSize();
            if (fOrientation == 1) {
                int j = 2 * 16;
                if (dimension.height > j) {
                    fParent.fTopButton.setBounds(0, 0, dimension.width, 16);
                    fParent.fHandle.setBounds(0, 16, dimension.width, dimension.height - j);
                    fParent.fBottomButton.setBounds(0, dimension.height - 16, dimension.width, 16);
                    fParent.fHandle.setVisible(true);
                } else {
                    int k = dimension.height / 2;
                    fParent.fTopButton.setBounds(0, 0, dimension.width, k);
                    fParent.fBottomButton.setBounds(0, k, dimension.width, k);
                    fParent.fHandle.setVisible(false);
                }
            } else {
                int i = 2 * 16;
                if (dimension.width > i) {
                    fParent.fTopButton.setBounds(0, 0, 16, dimension.height);
                    fParent.fHandle.setBounds(16, 0, dimension.width - i, dimension.height);
                    fParent.fBottomButton.setBounds(dimension.width - 16, 0, 16, dimension.height);
                    fParent.fHandle.setVisible(true);
                } else {
                    int l = dimension.width / 2;
                    fParent.fTopButton.setBounds(0, 0, l, dimension.height);
                    fParent.fBottomButton.setBounds(l, 0, l, dimension.height);
                    fParent.fHandle.setVisible(false);
                }
            }
        }

        Layout() {
            super();
            this.fParent = Scroller.this;
        }
    }

    /**
     * Single listener shared by the arrow buttons and the track; it tells them apart by event
     * source, and all state it changes lives on the Scroller.
     */
    class EventHandler implements Serializable, KeyListener, MouseListener, MouseMotionListener {
        private final Scroller fParent;

        public void keyTyped(KeyEvent ev) {
        }

        public void keyPressed(KeyEvent ev) {
        }

        public void keyReleased(KeyEvent ev) {
        }

        public void mouseClicked(MouseEvent ev) {
        }

        /**
         * Makes one immediate step, records the repeat type and stop point, and wakes
         * ScrollThread. Mouse coordinates are relative to the pressed component, so on the track
         * they match fOffset1 and fOffset2.
         */
        public void mousePressed(MouseEvent ev) {
            Dimension dimension = getSize();
            boolean flag = fParent.fOrientation == 1;
            // getSize here is the Scroller's own size, used as an offset past the bottom arrow's
            // stop point.
            int i = flag ? dimension.height : dimension.width;
            Object obj = ev.getSource();
            int j = ev.getX();
            int k = ev.getY();
            int l = flag ? k : j;
            AdjustmentEvent adjustmentevent = null;
            synchronized(fParent) {
                // Halts any repeat still in progress before setting up the new one.
                fParent.fStopScroll = true;
                if (obj == fParent.fTopButton) {
                    fParent.fTopButton.fUp = false;
                    fParent.fTopButton.repaint();
                    int i1 = fParent.fValue;
                    fParent.setValue(fParent.fValue - fParent.getUnitIncrement());
                    if (i1 != fParent.fValue) {
                        adjustmentevent = new AdjustmentEvent(fParent, 601, 2, fParent.fValue);
                    }
                    fParent.fScrollType = 2;
                    // fScrollOffset of -1 lies before any thumb span, so the thumb-reached test
                    // does not end an arrow repeat.
                    fParent.fScrollEndValue = fParent.fMinimum - 1;
                    fParent.fScrollOffset = -1;
                    fParent.fStopScroll = false;
                } else if (obj == fParent.fHandle) {
                    int j1 = 0;
                    // A press before the thumb is a block decrement; if the value is already at
                    // its minimum the press returns and no repeat starts.
                    if (l < fParent.fOffset1) {
                        int k1 = fParent.fValue;
                        fParent.setValue(fParent.fValue - fParent.fBlock);
                        if (fParent.fValue == k1) {
                            return;
                        }
                        fParent.fScrollOffset = l;
                        j1 = 3;
                        fParent.fHandle.fBlockUp = true;
                    } else if (l < fParent.fOffset2) {
                        fParent.fHandle.fScrolling = true;
                        fParent.fScrollOffset = l - fParent.fOffset1;
                        return;
                    } else {
                        int l1 = fParent.fValue;
                        fParent.setValue(fParent.fValue + fParent.fBlock);
                        if (fParent.fValue == l1) {
                            return;
                        }
                        fParent.fScrollOffset = l;
                        j1 = 4;
                        fParent.fHandle.fBlockDown = true;
                    }
                    adjustmentevent = new AdjustmentEvent(fParent, 601, j1, fParent.fValue);
                    fParent.fScrollType = j1;
                    fParent.fStopScroll = false;
                    // notify needs the thread's monitor, so it is taken around the call; without a
                    // started thread nothing is waiting and no repeat happens.
                    synchronized(fParent.fThread) {
                        fParent.fThread.notify();
                    }
                    fParent.repaint();
                } else if (obj == fParent.fBottomButton) {
                    fParent.fBottomButton.fUp = false;
                    fParent.fBottomButton.repaint();
                    int j2 = fParent.fValue;
                    fParent.setValue(fParent.fValue + fParent.getUnitIncrement());
                    if (j2 != fParent.fValue) {
                        adjustmentevent = new AdjustmentEvent(fParent, 601, 1, fParent.fValue);
                    }
                    fParent.fScrollType = 1;
                    fParent.fScrollEndValue = fParent.fMaximum + 1;
                    fParent.fScrollOffset = i + 1;
                    fParent.fStopScroll = false;
                }
            }
            // Listeners are called after the Scroller's lock is released, so they run without
            // holding it.
            if (adjustmentevent != null) {
                fParent.fireAdjustmentEvent(adjustmentevent);
                synchronized(fParent.fThread) {
                    fParent.fThread.notify();
                }
            }
        }

        /**
         * Resets all pressed and drag state and stops any repeat, whichever component was pressed.
         */
        public void mouseReleased(MouseEvent ev) {
            synchronized(fParent) {
                fParent.fStopScroll = true;
                fParent.fTopButton.fUp = true;
                fParent.fBottomButton.fUp = true;
                fParent.fHandle.fScrolling = false;
                fParent.fHandle.fBlockUp = false;
                fParent.fHandle.fBlockDown = false;
                repaint();
            }
        }

        public void mouseEntered(MouseEvent ev) {
        }

        public void mouseExited(MouseEvent ev) {
        }

        /**
         * Maps the drag position, less the grab distance, linearly onto the range. With a
         * 200-pixel track, range 100 and grab distance 5, y = 65 gives 60 pixels and value 30;
         * setValue then clamps the result.
         */
        public void mouseDragged(MouseEvent ev) {
            Object obj = ev.getSource();
            AdjustmentEvent adjustmentevent = null;
            synchronized(fParent) {
                if (obj == fParent.fHandle && fParent.fHandle.fScrolling) {
                    Dimension dimension = fParent.fHandle.getSize();
                    int i = 0;
                    int j = 0;
                    if (fParent.fOrientation == 1) {
                        i = dimension.height;
                        j = ev.getY();
                    } else {
                        i = dimension.width;
                        j = ev.getX();
                    }
                    int k = j - fParent.fScrollOffset;
                    int l = fValue;
                    int i1 = fParent.fMinimum + (int) ((double) k / (double) i * (double) (fParent.fMaximum - fParent.fMinimum));
                    if (i1 != l) {
                        fParent.setValue(i1);
                        // Type 5 is AdjustmentEvent.TRACK.
                        adjustmentevent = new AdjustmentEvent(fParent, 601, 5, fParent.fValue);
                    }
                }
            }
            if (adjustmentevent != null) {
                fParent.repaint();
                fParent.fireAdjustmentEvent(adjustmentevent);
            }
        }

        public void mouseMoved(MouseEvent ev) {
        }

        EventHandler() {
            super();
            this.fParent = Scroller.this;
        }
    }

    public Scroller() {
        this(1);
    }

    /**
     * The handler and the listener vector with the thread must exist before the children are
     * built, since their constructors register the handler. fOrientation starts at 1, so
     * setOrientation changes nothing unless horizontal is asked for; any other code becomes
     * vertical.
     */
    public Scroller(int i) {
        fOrientation = 1;
        fValue = 0;
        fVisible = 1;
        fMinimum = 0;
        fMaximum = 1;
        fUnit = 1;
        fBlock = 1;
        fScrollPause = 500;
        fScrollDelay = 75;
        fEventHandler = new EventHandler();
        init();
        fTopButton = new ArrowButton(this);
        fHandle = new Handle(this);
        fBottomButton = new ArrowButton(this);
        setBackground(HSystemColor.control);
        setLayout(new Layout());
        add(fTopButton);
        add(fHandle);
        add(fBottomButton);
        setOrientation(i);
    }

    /**
     * Arguments are orientation, value, visible amount, minimum and maximum.
     */
    public Scroller(int i, int j, int k, int l, int i1) {
        this(i);
        setValues(j, k, l, i1);
    }

    /**
     * Rebuilds the transient listener vector and thread after deserialization; listeners from
     * before are not restored, and startThread must be called again.
     */
    private void readObject(ObjectInputStream objectinputstream) throws ClassNotFoundException, IOException {
        objectinputstream.defaultReadObject();
        init();
    }

    private void init() {
        fAdjustmentListeners = new Vector();
        fThread = new ScrollThread(this);
    }

    /**
     * Dispatches to a copy of the listener vector, so a listener that adds or removes listeners
     * does not change this loop.
     */
    protected void fireAdjustmentEvent(AdjustmentEvent adjustmentevent) {
        Vector vector = (Vector) fAdjustmentListeners.clone();
        int i = vector.size();
        for (int j = 0; j < i; j++) {
            AdjustmentListener adjustmentlistener = (AdjustmentListener) vector.elementAt(j);
            adjustmentlistener.adjustmentValueChanged(adjustmentevent);
        }

    }

    /**
     * drawRect reaches one pixel past its width and height, so k - 1 and l - 1 keep the outline
     * inside a k by l box.
     */
    static void drawSolidBorder(Graphics g, Color color, int i, int j, int k, int l) {
        Color color1 = g.getColor();
        g.setColor(color);
        g.drawRect(i, j, k - 1, l - 1);
        g.setColor(color1);
    }

    /**
     * Top and left edges use the first colour, bottom and right the second, for a raised look when
     * the first is lighter; the caller's colour is restored at the end.
     */
    static void draw3DBorder(Graphics g, Color color, Color color1, int i, int j, int k, int l) {
        Color color2 = g.getColor();
        g.setColor(color);
        g.drawLine(i, j, i + k - 1, j);
        g.drawLine(i, j + 1, i, j + l - 1);
        g.setColor(color1);
        g.drawLine(i + 1, j + l - 1, (i + k) - 1, j + l - 1);
        g.drawLine(i + k - 1, j + 1, i + k - 1, (j + l) - 2);
        g.setColor(color2);
    }

    public void addAdjustmentListener(AdjustmentListener adjustmentlistener) {
        fAdjustmentListeners.addElement(adjustmentlistener);
    }

    public void removeAdjustmentListener(AdjustmentListener adjustmentlistener) {
        fAdjustmentListeners.removeElement(adjustmentlistener);
    }

    public int getOrientation() {
        return fOrientation;
    }

    /**
     * Clamps to fMinimum through fMaximum minus fVisible; with range 0 to 100 and visible 10, 95
     * becomes 90. Clamping and repaint happen only when the requested value differs from the
     * current one.
     */
    public synchronized void setValue(int i) {
        if (fValue != i) {
            if (i < fMinimum) {
                i = fMinimum;
            } else if (i > fMaximum - fVisible) {
                i = fMaximum - fVisible;
            }
            fValue = i;
            repaint();
        }
    }

    public int getValue() {
        return fValue;
    }

    /**
     * A minimum above the maximum is cut to the maximum; the current value is not re-clamped.
     */
    public synchronized void setMinimum(int i) {
        if (fMinimum != i) {
            if (i > fMaximum) {
                i = fMaximum;
            }
            fMinimum = i;
            repaint();
        }
    }

    public int getMinimum() {
        return fMinimum;
    }

    public synchronized void setMaximum(int i) {
        if (fMaximum != i) {
            if (i < fMinimum) {
                i = fMinimum;
            }
            fMaximum = i;
            repaint();
        }
    }

    public int getMaximum() {
        return fMaximum;
    }

    public synchronized void setUnitIncrement(int i) {
        if (fUnit != i) {
            fUnit = i;
            repaint();
        }
    }

    public int getUnitIncrement() {
        return fUnit;
    }

    public synchronized void setBlockIncrement(int i) {
        if (fBlock != i) {
            fBlock = i;
            repaint();
        }
    }

    public int getBlockIncrement() {
        return fBlock;
    }

    /**
     * Clamped to 0 through the range size, so the thumb can never exceed the track.
     */
    public synchronized void setVisibleAmount(int i) {
        if (fVisible != i) {
            if (i > fMaximum - fMinimum) {
                i = fMaximum - fMinimum;
            } else if (i < 0) {
                i = 0;
            }
            fVisible = i;
            repaint();
        }
    }

    public int getVisibleAmount() {
        return fVisible;
    }

    public synchronized void setOrientation(int i) {
        if (i != 1 && i != 0) {
            i = 1;
        }
        if (fOrientation != i) {
            fOrientation = i;
            invalidate();
            repaint();
        }
    }

    /**
     * When the new minimum is above the old maximum, the maximum is set first; otherwise a range
     * change from 0..1 to 50..100 would clamp the minimum to 1. The value is clamped against the
     * visible amount in effect before setVisibleAmount runs.
     */
    public synchronized void setValues(int i, int j, int k, int l) {
        if (k > fMaximum) {
            setMaximum(l);
            setMinimum(k);
        } else {
            setMinimum(k);
            setMaximum(l);
        }
        setValue(i);
        setVisibleAmount(j);
    }

    public void setEnabled(boolean flag) {
        super.setEnabled(flag);
        repaint();
    }

    /**
     * Clearing the track tiles makes Handle.paint rebuild them in the new colour.
     */
    public synchronized void setBackground(Color color) {
        fHandle.fBackground = null;
        super.setBackground(color);
    }

    public Dimension getPreferredSize() {
        return getMinimumSize();
    }

    public Dimension getMinimumSize() {
        if (fOrientation == 1) {
            return new Dimension(16, 100);
        } else {
            return new Dimension(100, 16);
        }
    }

    /**
     * Lays out the children at once so they match the new bounds.
     */
    public void setBounds(int i, int j, int k, int l) {
        super.setBounds(i, j, k, l);
        doLayout();
    }

    /**
     * Repaints each child too, since the thumb and arrows are drawn by the children, not the
     * panel.
     */
    public void repaint() {
        fTopButton.repaint();
        fHandle.repaint();
        fBottomButton.repaint();
        super.repaint();
    }

    public void update(Graphics g) {
        paint(g);
    }

    public String toString() {
        StringBuffer stringbuffer = new StringBuffer(getClass().getName());
        stringbuffer.append('[');
        stringbuffer.append("orientation=");
        switch (fOrientation) {
            case 1:
                stringbuffer.append("VERTICAL");
                break;

            case 0:
                stringbuffer.append("HORIZONTAL");
                break;

            default:
                stringbuffer.append("unknown");
                break;
        }
        stringbuffer.append(",value=" + fValue);
        stringbuffer.append(",visible=" + fVisible);
        stringbuffer.append(",min=" + fMinimum);
        stringbuffer.append(",max=" + fMaximum);
        stringbuffer.append(",unit=" + fUnit);
        stringbuffer.append(",block=" + fBlock);
        stringbuffer.append(']');
        return stringbuffer.toString();
    }

    /**
     * A Thread cannot be started twice, so a thread that has already run is replaced by a new one
     * before starting; a live thread is left as it is.
     */
    public synchronized void startThread() {
        if (!fThread.isAlive()) {
            if (fThread.getState() != Thread.State.NEW) {
                fThread = new ScrollThread(this);
            }
            fThread.start();
        }
    }

    /**
     * The interrupt makes the wait or sleep in run throw InterruptedException, so run returns.
     */
    public synchronized void stopThread() {
        if (fThread.isAlive()) {
            fThread.interrupt();
            fThread.resume();
        }
    }
}
