package com.ibm.eNetwork.beans.HOD;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;

import com.ibm.eNetwork.ECL.ECLPS;

/**
 * The operator information area: the status line drawn below the screen's text. It is a row of
 * character cells, one per screen column (at least 80), into which the indicators are written
 * ({@link #insertString}) and then drawn in their colours ({@link #draw}).
 * <p>
 * The state comes from OIA events, {@link #update(long, long, String)} with the new state, the
 * mask of the bits that changed and the event's text, using the bits of
 * {@link com.ibm.eNetwork.ECL.ECLOIA}. An event with an empty mask hands the line over: to the host
 * (0x10000, after which host text 0x20000 fills the line), back to the emulator (0x40000), or
 * hides it (0x8000). Subclasses for the national languages draw their own indicators in columns
 * 34 to 41, 46, 49 to 50 and 63 to 65, which the indicators here leave free.
 */
public class ScreenOIA extends Component implements MouseListener, MouseMotionListener {

    /** The colour of the status indicators. */
    public static Color customBlue = ColorRemapModel.CUSTOMBLUE;

    // state bits (as in ECLOIA)
    protected static final long CONTROLLER_READY = 0x1L;
    protected static final long A_ONLINE = 0x2L;
    protected static final long MY_JOB = 0x4L;
    protected static final long OP_SYS = 0x8L;
    protected static final long UNOWNED = 0x10L;
    protected static final long TIME = 0x20L;
    protected static final long SYS_LOCK = 0x40L;
    protected static final long COMM_CHECK = 0x80L;
    protected static final long PROG_CHECK = 0x100L;
    protected static final long ELSEWHERE = 0x200L;
    protected static final long FN_MINUS = 0x400L;
    protected static final long WHAT_KEY = 0x800L;
    protected static final long MORE_THAN = 0x1000L;
    protected static final long SYM_MINUS = 0x2000L;
    protected static final long INPUT_ERROR = 0x4000L;
    /**
     * The union of the ten do-not-enter bits, TIME (0x20) through INPUT_ERROR (0x4000); any change
     * to one of them redraws the whole do-not-enter field.
     */
    protected static final long DO_NOT_ENTER = 0x7fe0L;
    protected static final long INSERT = 0x8000L;
    protected static final long UPSHIFT = 0x10000L;
    protected static final long APL = 0x20000L;
    protected static final long CAPSLOCK = 0x80000L;
    protected static final long NUMLOCK = 0x100000L;
    protected static final long MSG_WAITING = 0x400000L;
    protected static final long B_ONLINE = 0x40000000L;
    protected static final long ENCRYPT = 0x80000000L;
    // hand-over events (sent with an empty mask)
    protected static final long OIA_SUPPRESS = 0x8000L;
    protected static final long HOST_CONTROL = 0x10000L;
    protected static final long HOST_WRITE = 0x20000L;
    protected static final long HOD_CONTROL = 0x40000L;

    // colour kinds (the ColorRemapModel OIA kinds)
    protected static final int STATUS = 0;
    protected static final int INFORMATION = 1;
    protected static final int ATTENTION = 2;
    protected static final int ERRORS = 3;
    protected static final int BACKGROUND = 4;

    /** Pixels above the text row; a line is drawn in them. */
    protected static final int TOP = 3;

    protected Screen screen;
    protected String sessType;
    protected String codePage;
    protected ColorRemapModel model;

    /** Who writes the line: HOD_CONTROL (this class) or HOST_CONTROL (the host's text). */
    protected long oiaOwner = HOD_CONTROL;
    /** The last text the host wrote to the line. */
    protected String HWOIAData;
    protected boolean suppressed;
    protected long state;
    protected String stateData;

    protected char[] cells = new char[80];
    protected Color[] fgs = new Color[80];
    protected Color[] bgs = new Color[80];
    /**
     * The entries are indexed by the colour kinds STATUS to BACKGROUND.
     */
    protected final Color[] colorArray = { customBlue, Color.white, Color.yellow, Color.red, Color.black };

    protected Font font;
    protected RasterFont rf;
    protected int sx, sy, ascent, descent, leading, dy;
    /** Set when the cell metrics have just been measured (and the line must be laid out again). */
    protected boolean resized;
    /** The pixels the line is scrolled to the left. */
    public int noUnits;

    protected BufferedImage offImage;
    /** Graphics of the off-screen image the cells are drawn into. */
    protected Graphics offOIA;

    protected boolean mouseEnabled = true;
    private boolean listening;
    private int cursorRow = -1, cursorCol = -1;

    public ScreenOIA(Screen screen, String sessType, String codePage) {
        this(screen, sessType, codePage, null);
    }

    public ScreenOIA(Screen screen, String sessType, String codePage, ColorRemapModel model) {
        this.screen = screen;
        this.sessType = sessType;
        this.codePage = codePage;
        this.model = model;
        java.util.Arrays.fill(cells, ' ');
        setColorArray();
        // A placeholder, so offOIA is never null before the font is measured.
        offImage = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        offOIA = offImage.getGraphics();
        init(screen);
    }

    /**
     * A line on its own (not below a screen, for example that of a printer session), drawn in the
     * font, 80 columns wide.
     */
    public ScreenOIA(Font font) {
        this.sessType = "1";
        java.util.Arrays.fill(cells, ' ');
        setColorArray();
        offImage = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        offOIA = offImage.getGraphics();
        init(null);
        if (font != null) {
            // Clearing the flag makes setFont measure the font.
            resized = false;
            setFont(font);
        }
    }

    /** Sets up the line for the screen: its columns, font and mouse handling. */
    public void init(Screen s) {
        screen = s;
        // init may be called again for a new screen; the flag keeps the listeners from being added
        // twice.
        if (!listening) {
            addMouseListener(this);
            addMouseMotionListener(this);
            listening = true;
        }
        int cols = 80;
        try {
            if (s != null)
                cols = Math.max(80, s.getColumns());
        } catch (Exception e) {
            // no text view yet
        }
        resizeCells(cols);
    }

    protected synchronized void resizeCells(int cols) {
        // The same width keeps the cells and the image untouched.
        if (cells.length == cols)
            return;
        char[] c = new char[cols];
        Color[] f = new Color[cols];
        Color[] b = new Color[cols];
        java.util.Arrays.fill(c, ' ');
        int n = Math.min(cols, cells.length);
        System.arraycopy(cells, 0, c, 0, n);
        System.arraycopy(fgs, 0, f, 0, n);
        System.arraycopy(bgs, 0, b, 0, n);
        // When the line grows, the old cursor text would stay behind among the copied cells, so it
        // is blanked here and drawn again at the new right end.
        boolean cursorShown = oiaOwner == HOD_CONTROL && !suppressed && cursorRow >= 0;
        if (cursorShown && cols > cells.length) {
            int len = (pad3(cursorRow) + "/" + pad3(cursorCol)).length();
            // Going from 80 to 132 columns with cursor "005/010" (7 cells) blanks cells 73 to 79;
            // the text is then shown in 125 to 131.
            java.util.Arrays.fill(c, Math.max(0, cells.length - len), cells.length, ' ');
        }
        cells = c;
        fgs = f;
        bgs = b;
        newImage();
        if (cursorShown)
            showCursorPosition();
    }

    // ------------------------------------------------------------------ colours

    public void setColorRemapModel(ColorRemapModel m) {
        model = m;
        setColorArray();
        refreshScreen();
    }

    /** Takes the OIA colours from the colour remap model (when there is one). */
    public synchronized void setColorArray() {
        // The old palette is copied before the entries are replaced, so that cells drawn in it can
        // still be matched.
        Color[] old = colorArray.clone();
        if (model != null) {
            for (int i = 0; i < colorArray.length; i++) {
                Color c = null;
                try {
                    c = model.getOIAColor(i);
                } catch (Exception e) {
                    // no such entry
                }
                if (c != null)
                    colorArray[i] = c;
            }
        }
        // cells in the old palette take the new one
        for (int i = 0; i < cells.length; i++) {
            for (int k = 0; k < old.length; k++) {
                // A foreground that equals the old background colour is left as it is.
                if (fgs[i] != null && fgs[i].equals(old[k]) && k != BACKGROUND)
                    fgs[i] = colorArray[k];
                if (bgs[i] != null && bgs[i].equals(old[BACKGROUND]))
                    bgs[i] = colorArray[BACKGROUND];
            }
        }
        setBackground(colorArray[BACKGROUND]);
    }

    protected Color color(int kind) {
        return colorArray[kind];
    }

    // ------------------------------------------------------------------ cells

    /** The text of the whole line. */
    public synchronized String getStatus() {
        return new String(cells);
    }

    /**
     * Writes text into the cells start to end (both included; an end past the text is padded
     * with blanks, a longer text is cut).
     */
    public synchronized void insertString(String text, int start, int end) {
        if (text == null)
            text = "";
        if (start < 0)
            start = 0;
        if (end >= cells.length)
            end = cells.length - 1;
        // A start after the end writes nothing; cells past the text get blanks.
        for (int i = start, k = 0; i <= end; i++, k++)
            cells[i] = (k < text.length()) ? text.charAt(k) : ' ';
    }

    /** Draws the cells start to end (both included) in the colours. */
    public void draw(int start, int end, Color fg, Color bg) {
        synchronized (this) {
            if (start < 0)
                start = 0;
            if (end >= cells.length)
                end = cells.length - 1;
            for (int i = start; i <= end; i++) {
                // Null colours fall back to the status and background kinds.
                fgs[i] = (fg != null) ? fg : colorArray[STATUS];
                bgs[i] = (bg != null) ? bg : colorArray[BACKGROUND];
            }
            drawCells(start, end);
        }
        // The repaint call comes after the lock is released; paint takes the same lock to copy the
        // image.
        repaint();
    }

    /** Writes and draws in one of the OIA colour kinds. */
    protected void show(String text, int start, int end, int kind) {
        insertString(text, start, end);
        draw(start, end, colorArray[kind], colorArray[BACKGROUND]);
    }

    protected void clearCells(int start, int end) {
        show("", start, end, STATUS);
    }

    /** Draws every cell again (after a colour or font change). */
    public void refreshScreen() {
        synchronized (this) {
            newImage();
        }
        repaint();
    }

    protected synchronized void newImage() {
        // With no metrics yet there is no image to size, and the 1x1 placeholder stays.
        if (sx <= 0 || sy <= 0)
            return;
        int w = cells.length * sx;
        // The same height as getPreferredSize: the text row, the TOP pixels and one more.
        int h = sy + TOP + 1;
        if (offImage == null || offImage.getWidth() != w || offImage.getHeight() != h) {
            if (offOIA != null)
                offOIA.dispose();
            offImage = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            offOIA = offImage.getGraphics();
        }
        offOIA.setColor(colorArray[BACKGROUND]);
        offOIA.fillRect(0, 0, w, h);
        offOIA.setColor(colorArray[STATUS]);
        // The separator sits at y=1, inside the TOP pixels above the text.
        offOIA.drawLine(0, 1, w, 1);
        drawCells(0, cells.length - 1);
    }

    /** Draws the cells into the off-screen image, in runs of one colour. */
    protected synchronized void drawCells(int start, int end) {
        // Nothing is drawn until the image is wide enough for every cell, as with the 1x1
        // placeholder.
        if (sx <= 0 || offOIA == null || offImage.getWidth() < cells.length * sx)
            return;
        if (font != null)
            offOIA.setFont(font);
        int i = start;
        while (i <= end) {
            Color fg = fgs[i] != null ? fgs[i] : colorArray[STATUS];
            Color bg = bgs[i] != null ? bgs[i] : colorArray[BACKGROUND];
            int j = i + 1;
            // A null colour counts the same as its default, so such cells join one run.
            while (j <= end && fg.equals(fgs[j] != null ? fgs[j] : colorArray[STATUS])
                   && bg.equals(bgs[j] != null ? bgs[j] : colorArray[BACKGROUND]))
                j++;
            int x = i * sx;
            if (rf != null) {
                // The raster font fills the run's background itself.
                rf.drawChars(cells, i, j - i, x, TOP, bg, fg, true, offOIA);
            } else {
                offOIA.setColor(bg);
                offOIA.fillRect(x, TOP, (j - i) * sx, sy);
                offOIA.setColor(fg);
                // Each character is placed at its own cell, so proportional widths cannot drift
                // across the line; blanks only need the fill.
                for (int k = i; k < j; k++)
                    if (cells[k] != ' ')
                        offOIA.drawChars(cells, k, 1, k * sx, TOP + ascent);
            }
            i = j;
        }
    }

    // ------------------------------------------------------------------ state

    /** The cursor position of the presentation space, at the right of the line. */
    public void update(ECLPS ps) {
        if (ps == null)
            return;
        int row = ps.GetCursorRow();
        int col = ps.GetCursorCol();
        synchronized (this) {
            // An unchanged position returns without drawing anything.
            if (row == cursorRow && col == cursorCol)
                return;
            cursorRow = row;
            cursorCol = col;
        }
        // The position is recorded even when it is not shown, so hand-back to HOD_CONTROL draws
        // the current one.
        if (oiaOwner != HOD_CONTROL || suppressed)
            return;
        showCursorPosition();
    }

    protected void showCursorPosition() {
        if (cursorRow < 0)
            return;
        int end = cells.length - 1;
        // Three digits each, right-aligned: on 80 columns "005/010" fills cells 73 to 79; a row or
        // column above 999 makes it longer.
        String s = pad3(cursorRow) + "/" + pad3(cursorCol);
        show(s, end - s.length() + 1, end, INFORMATION);
    }

    private static String pad3(int n) {
        String s = String.valueOf(n);
        while (s.length() < 3)
            s = "0" + s;
        return s;
    }

    /**
     * An OIA event: the new state, the bits that changed, and the event's text (the error number
     * of a do-not-enter state, or the host's text).
     */
    public synchronized void update(long newState, long mask, String text) {
        // With an empty mask, newState is a hand-over code, and state and stateData are left as
        // they were.
        if (mask == 0) {
            handOver(newState, text);
            return;
        }
        // Only the masked bits change: state 0x3, mask 0x2, newState 0x0 gives 0x1.
        state = (state & ~mask) | (newState & mask);
        if ((mask & DO_NOT_ENTER) != 0)
            stateData = text;
        // The state is kept even while the host owns or the line is hidden, so that showState(-1L)
        // on hand-back can draw it in full.
        if (oiaOwner != HOD_CONTROL || suppressed)
            return;
        showState(mask);
    }

    protected void handOver(long what, String text) {
        if (what == HOST_CONTROL) {
            oiaOwner = HOST_CONTROL;
            // Clearing first leaves a blank line when the host has written nothing yet.
            clearCells(0, cells.length - 1);
            if (HWOIAData != null)
                show(HWOIAData, 0, cells.length - 1, STATUS);
        } else if (what == HOST_WRITE) {
            // Host text is stored even while the emulator owns the line, so the next HOST_CONTROL
            // shows it.
            HWOIAData = text;
            if (oiaOwner == HOST_CONTROL && !suppressed)
                show(text, 0, cells.length - 1, STATUS);
        } else if (what == HOD_CONTROL) {
            oiaOwner = HOD_CONTROL;
            suppressed = false;
            clearCells(0, cells.length - 1);
            // A mask of all bits redraws every indicator from the kept state.
            showState(-1L);
            showCursorPosition();
        } else if (what == OIA_SUPPRESS) {
            // The owner stays as it was; only HOD_CONTROL resets suppressed.
            suppressed = true;
            clearCells(0, cells.length - 1);
        }
    }

    private boolean on(long bit) {
        // Every bit of the argument must be set.
        return (state & bit) == bit;
    }

    /** Draws the indicators whose bits are in the mask. */
    protected void showState(long mask) {
        if ((mask & CONTROLLER_READY) != 0)
            show(on(CONTROLLER_READY) ? "4" : " ", 0, 0, STATUS);
        // For session type "3" only A_ONLINE is shown in column 1, and B_ONLINE is never drawn
        // there.
        if ((mask & (A_ONLINE | B_ONLINE)) != 0 && !"3".equals(sessType)) {
            String s = on(A_ONLINE) ? "A" : on(B_ONLINE) ? "B" : " ";
            show(s, 1, 1, STATUS);
        } else if ((mask & A_ONLINE) != 0) {
            show(on(A_ONLINE) ? "A" : " ", 1, 1, STATUS);
        }
        if ((mask & (MY_JOB | OP_SYS | UNOWNED)) != 0) {
            // When several bits are set, MY_JOB wins over OP_SYS, and OP_SYS over UNOWNED.
            String s = on(MY_JOB) ? "_" : on(OP_SYS) ? "S" : on(UNOWNED) ? "?" : " ";
            show(s, 2, 2, STATUS);
        }
        if ((mask & DO_NOT_ENTER) != 0)
            show(doNotEnterText(), 8, 27, ATTENTION);
        if ((mask & APL) != 0)
            show(on(APL) ? "APL" : "", 29, 31, INFORMATION);
        if ((mask & MSG_WAITING) != 0)
            show(on(MSG_WAITING) ? "MW" : "", 43, 44, ATTENTION);
        if ((mask & INSERT) != 0)
            show(on(INSERT) ? "^" : " ", 52, 52, INFORMATION);
        if ((mask & (CAPSLOCK | UPSHIFT)) != 0)
            show(on(CAPSLOCK) ? "Caps" : on(UPSHIFT) ? "Up" : "", 53, 56, INFORMATION);
        if ((mask & NUMLOCK) != 0)
            show(on(NUMLOCK) ? "Num" : "", 57, 59, INFORMATION);
        if ((mask & ENCRYPT) != 0)
            show(on(ENCRYPT) ? "SSL" : "", 60, 62, STATUS);
    }

    /** The do-not-enter text of the current state ("" when input is allowed). */
    protected String doNotEnterText() {
        // A null or "0" number adds nothing; COMM_CHECK with "12" gives "X COMM 12".
        String data = (stateData == null || stateData.equals("0")) ? "" : " " + stateData;
        // The checks run in priority order, so only the first set bit is shown.
        if (on(TIME))
            return "X ()";
        if (on(SYS_LOCK))
            return "X SYSTEM";
        if (on(COMM_CHECK))
            return "X COMM" + data;
        if (on(PROG_CHECK))
            return "X PROG" + data;
        if (on(ELSEWHERE))
            return "X <-o->";
        if (on(FN_MINUS))
            return "X -f";
        if (on(WHAT_KEY))
            return "X ?+";
        if (on(MORE_THAN))
            return "X More";
        if (on(SYM_MINUS))
            return "X -S";
        if (on(INPUT_ERROR))
            return "X II" + data;
        return "";
    }

    // ------------------------------------------------------------------ geometry

    /** Fits the line to the width of the screen's text, in the text's font. */
    public void setSize(int width) {
        ScreenText st = null;
        try {
            if (screen != null)
                st = screen.getScreenText();
        } catch (Exception e) {
            // none yet
        }
        Font f = (st != null) ? st.font : (screen != null) ? screen.getFont() : font;
        RasterFont r = (st != null && st.rasterFont) ? st.getRasterFont() : null;
        if (st != null)
            resizeCells(Math.max(80, st.numberOfColumns));
        // The cells are measured again only for a new font or raster font, or when nothing has
        // been measured yet.
        if (f != null && (f != font || r != rf || sx == 0)) {
            rf = r;
            resized = false;
            setFont(f);
        }
        // The width is taken as given; the height always comes from the font.
        super.setSize(width, getPreferredSize().height);
    }

    public void setFont(Font f) {
        if (f == null)
            return;
        // A font that was just measured is not measured again.
        boolean measured = resized && f == font && sx > 0;
        font = f;
        if (!measured) {
            if (rf != null) {
                // Raster font cells have no descent or leading.
                sx = rf.getWidth();
                sy = rf.getHeight();
                ascent = rf.getAscent();
                descent = 0;
                leading = 0;
            } else {
                FontMetrics fm = getFontMetrics(f);
                // Every cell is as wide as 'W'.
                sx = fm.charWidth('W');
                sy = fm.getHeight();
                ascent = fm.getAscent();
                descent = fm.getDescent();
                leading = fm.getLeading();
            }
            dy = descent + leading;
        }
        resized = true;
        super.setFont(f);
        refreshScreen();
    }

    public Dimension getPreferredSize() {
        // Before measuring, 1 pixel per cell keeps the size nonzero: 80 x 5.
        return new Dimension(cells.length * Math.max(sx, 1), Math.max(sy, 1) + TOP + 1);
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    // ------------------------------------------------------------------ painting

    public void update(Graphics g) {
        // Painting goes straight to paint, which fills the background itself.
        paint(g);
    }

    public void paint(Graphics g) {
        Dimension d = getSize();
        g.setColor(colorArray[BACKGROUND]);
        g.fillRect(0, 0, d.width, d.height);
        synchronized (this) {
            if (offImage != null && sx > 0)
                g.drawImage(offImage, -noUnits, 0, null);
        }
    }

    // ------------------------------------------------------------------ mouse

    public void setMouseEnabled(boolean enabled) {
        mouseEnabled = enabled;
    }

    public boolean isMouseEnabled() {
        return mouseEnabled;
    }

    private void refire(MouseEvent e, boolean drag) {
        // Mouse events go on to the screen; when the mouse is disabled or there is no screen they
        // are dropped.
        if (mouseEnabled && screen != null)
            screen.refireMouseEvent(e, drag);
    }

    public void mouseClicked(MouseEvent e) {
        refire(e, false);
    }

    public void mousePressed(MouseEvent e) {
        refire(e, false);
    }

    public void mouseReleased(MouseEvent e) {
        refire(e, false);
    }

    public void mouseEntered(MouseEvent e) {
        refire(e, false);
    }

    public void mouseExited(MouseEvent e) {
        refire(e, false);
    }

    public void mouseDragged(MouseEvent e) {
        refire(e, true);
    }

    public void mouseMoved(MouseEvent e) {
        // Moves are passed on as motion events, like drags.
        refire(e, true);
    }
}
