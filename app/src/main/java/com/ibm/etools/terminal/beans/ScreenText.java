package com.ibm.etools.terminal.beans;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSGraphicsServices;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.beans.HOD.BlinkRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapCategory;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel3270;
import com.ibm.eNetwork.beans.HOD.Session;

import java.awt.Insets;
import java.util.Hashtable;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * The text area of a terminal Screen. It keeps a copy of the host presentation space (text,
 * colors, which cells are hidden and which take input, the cursor) read from the session the
 * screen shows, and draws it as a grid of character cells in the screen's font.
 *
 * The root model is what the presentation space is read from: a Terminal, a session bean, an ECL
 * session or an ECL presentation space. It is looked up again on every refresh, because a session
 * builds a new ECL session when it reconnects with changed settings.
 */
public class ScreenText {

    /** The font sizes offered for a fixed font size (the same list for every code page). */
    private static final String[] fontSizes = {"8", "10", "12", "14", "16", "18", "20", "22", "24", "26", "28",
        "30", "32", "34", "36", "38", "40", "42", "44", "46", "48", "50", "54", "56", "58"};

    /**
     * The 16 colors of the presentation space color plane (background in the high, foreground
     * in the low nibble): black, blue, green, cyan, red, magenta, brown, light gray, and their
     * intense forms.
     */
    private static final RGB[] PALETTE = {
        new RGB(0x00, 0x00, 0x00), new RGB(0x40, 0x40, 0xff), new RGB(0x00, 0xc0, 0x00),
        new RGB(0x00, 0xc0, 0xc0), new RGB(0xd0, 0x00, 0x00), new RGB(0xc0, 0x00, 0xc0),
        new RGB(0xc0, 0xc0, 0x00), new RGB(0xc0, 0xc0, 0xc0), new RGB(0x80, 0x80, 0x80),
        new RGB(0x70, 0x90, 0xff), new RGB(0x40, 0xff, 0x40), new RGB(0x40, 0xff, 0xff),
        new RGB(0xff, 0x40, 0x40), new RGB(0xff, 0x60, 0xff), new RGB(0xff, 0xff, 0x40),
        new RGB(0xff, 0xff, 0xff)};

    /** Foreground used for a cell whose color plane holds no color (green on black). */
    private static final int DEFAULT_FG = 2;

    protected Screen screen;
    protected Object rootModel;
    protected ColorRemapModel colorRemapModel;
    protected BlinkRemapModel blinkRemapModel;
    protected ECLPS ps;
    protected ECLPSGraphicsServices graphicsServices;

    private int rows;
    private int cols;
    private char[] text = new char[0];
    private char[] colors = new char[0];
    private boolean[] hidden = new boolean[0];
    private boolean[] input = new boolean[0];
    private int cursorPos = -1;
    private boolean cursorVisible = true;

    private String fontName = "Courier New";
    private int fontSize = 12;
    private boolean autoFontSize = true;
    private Font font;
    private int cellWidth;
    private int cellHeight;
    private int ascent;
    private final Hashtable cellSizes = new Hashtable();

    private Color[] fgColors;
    private Color[] bgColors;

    public ScreenText(Screen screen, Object rootModel) {
        this(screen, rootModel, null, null);
    }

    public ScreenText(Screen screen, Object rootModel, ColorRemapModel colorModel, BlinkRemapModel blinkModel) {
        this(screen, rootModel, colorModel, blinkModel, 24, 80);
    }

    public ScreenText(Screen screen, Object rootModel, int rows, int columns) {
        this(screen, rootModel, null, null, rows, columns);
    }

    private ScreenText(Screen screen, Object rootModel, ColorRemapModel colorModel, BlinkRemapModel blinkModel,
                       int rows, int columns) {
        this.screen = screen;
        this.rootModel = rootModel;
        this.colorRemapModel = colorModel;
        this.blinkRemapModel = blinkModel;
        resize(rows > 0 ? rows : 24, columns > 0 ? columns : 80);
    }

    /** The font sizes that can be chosen for a fixed font size. */
    public static String[] listFontSizes(String codePage) {
        return fontSizes.clone();
    }

    //------------------------------------------------------------------ presentation space

    /** The presentation space of the root model now, or null when it has none. */
    protected ECLPS resolvePS() {
        Object m = rootModel;
        ECLSession s = null;
        if (m instanceof Terminal)
            s = ((Terminal) m).getECLSession();
        else if (m instanceof Session)
            s = ((Session) m).getECLSession();
        else if (m instanceof ECLSession)
            s = (ECLSession) m;
        else if (m instanceof ECLPS)
            return (ECLPS) m;
        return (s == null) ? null : s.GetPS();
    }

    public ECLPS getPS() {
        if (ps == null)
            ps = resolvePS();
        return ps;
    }

    private void resize(int r, int c) {
        rows = r;
        cols = c;
        int size = r * c;
        text = new char[size];
        colors = new char[size];
        hidden = new boolean[size];
        input = new boolean[size];
        java.util.Arrays.fill(text, ' ');
    }

    /** Reads the presentation space again into this text area. */
    synchronized void update() {
        ECLPS p = resolvePS();
        if (p != ps) {
            ps = p;
            graphicsServices = null;
        }
        if (p == null)
            return;
        try {
            int r = p.GetSizeRows();
            int c = p.GetSizeCols();
            if (r <= 0 || c <= 0)
                return;
            if (r != rows || c != cols)
                resize(r, c);
            int size = r * c;
            char[] buf = new char[size + 1];
            int n = p.GetScreen(buf, buf.length, ECLConstants.TEXT_PLANE);
            for (int i = 0; i < size; i++)
                text[i] = (i < n && buf[i] >= ' ') ? buf[i] : ' ';
            buf = new char[size + 1];
            n = p.GetScreen(buf, buf.length, ECLConstants.COLOR_PLANE);
            System.arraycopy(buf, 0, colors, 0, Math.min(n, size));
            java.util.Arrays.fill(hidden, false);
            java.util.Arrays.fill(input, false);
            readFields(p, size);
            cursorPos = p.GetCursorPos() - 1;
            cursorVisible = p.GetCursorVisible();
            if (graphicsServices == null)
                graphicsServices = p.GetPSGraphicsServices();
        } catch (ECLErr e) {
            // the presentation space changed size while it was read; the next event reads it again
        } catch (RuntimeException e) {
            // no screen yet (for example while the session connects)
        }
    }

    private void readFields(ECLPS p, int size) {
        ECLFieldList fl;
        try {
            fl = p.GetFieldList();
            if (fl == null)
                return;
            fl.Refresh();
        } catch (ECLErr e) {
            return;
        }
        for (ECLField f = fl.GetFirstField(); f != null; f = fl.GetNextField(f)) {
            int start = f.GetStart() - 1;
            int len = f.GetLength();
            boolean hide = !f.IsDisplay();
            boolean in = !f.IsProtected();
            for (int i = 0; i < len; i++) {
                int pos = (start + i) % size;
                if (pos < 0)
                    continue;
                hidden[pos] = hide;
                input[pos] = in;
            }
        }
    }

    /**
     * Reads the presentation space again and redraws the screen. Can be called from any thread.
     */
    protected void refreshScreen() {
        update();
        if (screen != null)
            screen.redrawLater();
    }

    protected void setColorRemapModel(ColorRemapModel cm) {
        colorRemapModel = cm;
        disposeColors();
        if (screen != null)
            screen.redrawLater();
    }

    public ColorRemapModel getColorRemapModel() {
        return colorRemapModel;
    }

    protected void setBlinkRemapModel(BlinkRemapModel bm) {
        blinkRemapModel = bm;
    }

    /**
     * Gives the host graphics of the presentation space the graphics colors of the 3270 color
     * model. False when the presentation space has no host graphics.
     */
    protected boolean setGraphicsColors() {
        ECLPS p = getPS();
        if (graphicsServices == null && p != null)
            graphicsServices = p.GetPSGraphicsServices();
        if (graphicsServices == null)
            return false;
        graphicsServices.setGraphicColor(getGraphicsColors(), true);
        return true;
    }

    /** The colors of the graphics category of a 3270 color model, null for any other model. */
    private java.awt.Color[] getGraphicsColors() {
        if (!(colorRemapModel instanceof ColorRemapModel3270))
            return null;
        ColorRemapCategory[] cats = colorRemapModel.getCategories();
        int g = ColorRemapModel3270.COLOR_REMAP_MODEL3270_GRAPHICS_CATEGORY;
        if (cats == null || cats.length <= g)
            return null;
        int start = 0;
        for (int i = 0; i < g; i++)
            start += cats[i].getAttributes().length;
        java.awt.Color[] all = colorRemapModel.getColorMapArray(true);
        java.awt.Color[] result = new java.awt.Color[cats[g].getAttributes().length];
        for (int i = 0; i < result.length && start + i < all.length; i++)
            result[i] = all[start + i];
        return result;
    }

    //------------------------------------------------------------------ contents

    public int getRows() {
        return rows;
    }

    public int getColumns() {
        return cols;
    }

    /** The 0-based cursor position, -1 when unknown. */
    int getCursorPos() {
        return cursorPos;
    }

    /** Whether the cell (1-based row and column) takes input. */
    synchronized boolean isInputCell(int row, int col) {
        int pos = (row - 1) * cols + (col - 1);
        return pos >= 0 && pos < input.length && input[pos];
    }

    /**
     * The text of the box (1-based, inclusive), one line per row, hidden cells as blanks.
     */
    synchronized String getText(int top, int left, int bottom, int right) {
        top = Math.max(1, top);
        left = Math.max(1, left);
        bottom = Math.min(rows, bottom);
        right = Math.min(cols, right);
        StringBuffer sb = new StringBuffer();
        for (int r = top; r <= bottom; r++) {
            if (r > top)
                sb.append('\n');
            for (int c = left; c <= right; c++) {
                int pos = (r - 1) * cols + (c - 1);
                sb.append(hidden[pos] ? ' ' : text[pos]);
            }
        }
        return sb.toString();
    }

    /** The whole screen as text, one line per row. */
    String getText() {
        return getText(1, 1, rows, cols);
    }

    //------------------------------------------------------------------ font

    void setFontName(String name) {
        if (name != null && name.length() > 0 && !name.equals(fontName)) {
            fontName = name;
            cellSizes.clear();
            disposeFont();
        }
    }

    String getFontName() {
        return fontName;
    }

    void setFontSize(int size) {
        if (size > 0 && size != fontSize) {
            fontSize = size;
            disposeFont();
        }
    }

    int getFontSize() {
        return fontSize;
    }

    void setAutoFontSize(boolean auto) {
        autoFontSize = auto;
    }

    boolean isAutoFontSize() {
        return autoFontSize;
    }

    /** The cell size (width, height) of the font at the given size, measured once. */
    private Point measure(Display d, int size) {
        Integer key = Integer.valueOf(size);
        Point p = (Point) cellSizes.get(key);
        if (p == null) {
            Font f = new Font(d, fontName, size, SWT.NORMAL);
            GC gc = new GC(d);
            try {
                gc.setFont(f);
                p = cellSize(gc);
            } finally {
                gc.dispose();
                f.dispose();
            }
            cellSizes.put(key, p);
        }
        return p;
    }

    private static Point cellSize(GC gc) {
        FontMetrics fm = gc.getFontMetrics();
        int w = Math.max(gc.stringExtent("W").x, gc.stringExtent("M").x);
        w = Math.max(w, (int) Math.ceil(fm.getAverageCharacterWidth()));
        return new Point(Math.max(1, w), Math.max(1, fm.getHeight()));
    }

    /**
     * With an automatic font size, picks the largest listed size whose grid (plus the extra rows,
     * such as the operator information line) fits in the area.
     */
    void fitFont(Display d, int width, int height, int extraRows) {
        if (!autoFontSize || width <= 0 || height <= 0)
            return;
        int best = Integer.parseInt(fontSizes[0]);
        for (int i = 0; i < fontSizes.length; i++) {
            int size = Integer.parseInt(fontSizes[i]);
            Point cell = measure(d, size);
            if (cell.x * cols <= width && cell.y * (rows + extraRows) <= height)
                best = size;
            else
                break;
        }
        setFontSize(best);
    }

    private void ensureFont(Display d) {
        if (font != null && !font.isDisposed())
            return;
        font = new Font(d, fontName, fontSize, SWT.NORMAL);
        GC gc = new GC(d);
        try {
            gc.setFont(font);
            Point p = cellSize(gc);
            cellWidth = p.x;
            cellHeight = p.y;
            ascent = gc.getFontMetrics().getAscent();
        } finally {
            gc.dispose();
        }
    }

    Font getFont(Display d) {
        ensureFont(d);
        return font;
    }

    /** The size of one cell in pixels. */
    Point getCellSize(Display d) {
        ensureFont(d);
        return new Point(cellWidth, cellHeight);
    }

    //------------------------------------------------------------------ colors

    private void ensureColors(Display d) {
        if (fgColors != null)
            return;
        fgColors = new Color[16];
        bgColors = new Color[16];
        java.awt.Color[] fg = (colorRemapModel == null) ? null : colorRemapModel.getColorMapArray(true);
        java.awt.Color[] bg = (colorRemapModel == null) ? null : colorRemapModel.getColorMapArray(false);
        for (int i = 0; i < 16; i++) {
            fgColors[i] = new Color(d, toRGB(fg, i));
            bgColors[i] = new Color(d, toRGB(bg, i));
        }
    }

    private static RGB toRGB(java.awt.Color[] map, int i) {
        if (map != null && i < map.length && map[i] != null)
            return new RGB(map[i].getRed(), map[i].getGreen(), map[i].getBlue());
        return PALETTE[i];
    }

    Color getBackground(Display d) {
        ensureColors(d);
        return bgColors[0];
    }

    Color getForeground(Display d, int index) {
        ensureColors(d);
        return fgColors[index & 0x0F];
    }

    //------------------------------------------------------------------ drawing

    /**
     * Draws the grid with its top left corner at (x, y): every cell in its colors, the cursor
     * (when shown and the screen has focus) and the outline of the selected box.
     */
    synchronized void paint(GC gc, int x, int y, Insets box, boolean focus) {
        Display d = gc.getDevice() instanceof Display ? (Display) gc.getDevice() : Display.getCurrent();
        ensureFont(d);
        ensureColors(d);
        gc.setFont(font);
        char[] one = new char[1];
        for (int r = 0; r < rows; r++) {
            int cy = y + r * cellHeight;
            for (int c = 0; c < cols; c++) {
                int pos = r * cols + c;
                int attr = colors[pos];
                int fg = attr & 0x0F;
                int bg = (attr >> 4) & 0x0F;
                if (attr == 0)
                    fg = DEFAULT_FG;
                int cx = x + c * cellWidth;
                boolean isCursor = focus && cursorVisible && pos == cursorPos;
                Color fgc = fgColors[fg];
                Color bgc = bgColors[bg];
                if (isCursor) {
                    Color t = fgc;
                    fgc = bgc;
                    bgc = t;
                }
                gc.setBackground(bgc);
                gc.fillRectangle(cx, cy, cellWidth, cellHeight);
                char ch = hidden[pos] ? ' ' : text[pos];
                if (ch != ' ') {
                    gc.setForeground(fgc);
                    one[0] = ch;
                    gc.drawString(new String(one), cx, cy, true);
                }
                if (input[pos] && !isCursor) {
                    // input fields are underlined, as on a 3270 display
                    gc.setForeground(fgColors[fg == 0 ? DEFAULT_FG : fg]);
                    gc.drawLine(cx, cy + cellHeight - 1, cx + cellWidth - 1, cy + cellHeight - 1);
                }
            }
        }
        if (box != null && (box.top != box.bottom || box.left != box.right) && box.top > 0) {
            gc.setForeground(fgColors[15]);
            gc.setLineStyle(SWT.LINE_DASH);
            gc.drawRectangle(x + (box.left - 1) * cellWidth, y + (box.top - 1) * cellHeight,
                (box.right - box.left + 1) * cellWidth - 1, (box.bottom - box.top + 1) * cellHeight - 1);
            gc.setLineStyle(SWT.LINE_SOLID);
        }
    }

    /** Draws one line of text (the operator information) below the grid. */
    void paintLine(GC gc, int x, int y, int width, String line) {
        Display d = gc.getDevice() instanceof Display ? (Display) gc.getDevice() : Display.getCurrent();
        ensureFont(d);
        ensureColors(d);
        gc.setFont(font);
        gc.setForeground(fgColors[4]);
        gc.drawLine(x, y, x + width, y);
        gc.setForeground(fgColors[11]);
        gc.drawString(line, x, y + 1, true);
    }

    /**
     * The cell (1-based row and column, x is the column and y the row) at the point, for a grid
     * drawn at (x0, y0); clamped to the grid.
     */
    synchronized Point getRowCol(int px, int py, int x0, int y0) {
        int cw = Math.max(1, cellWidth);
        int ch = Math.max(1, cellHeight);
        int c = (px - x0) / cw + 1;
        int r = (py - y0) / ch + 1;
        c = Math.max(1, Math.min(cols, c));
        r = Math.max(1, Math.min(rows, r));
        return new Point(c, r);
    }

    //------------------------------------------------------------------ cleanup

    private void disposeFont() {
        if (font != null && !font.isDisposed())
            font.dispose();
        font = null;
    }

    private void disposeColors() {
        if (fgColors != null) {
            for (int i = 0; i < fgColors.length; i++) {
                fgColors[i].dispose();
                bgColors[i].dispose();
            }
        }
        fgColors = null;
        bgColors = null;
    }

    void dispose() {
        disposeFont();
        disposeColors();
    }
}
