package com.ibm.eNetwork.beans.HOD;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import com.ibm.eNetwork.HOD.common.CodePage;

/**
 * A raster font: 256 glyphs of one fixed cell size, drawn pixel for pixel whatever fonts the
 * system has. The glyphs are those of an 8-bit character set chosen by the font's base name
 * ("IBM3270", "THA3270", "ARB3270", ... "APL3270", "IBMVT"); text is converted to the glyph
 * numbers before drawing ({@link #convertCharacters}), and the box drawing and block characters
 * get glyphs of their own in slots 1 to 31 ({@link #convertLineDrawCharacters}), drawn as lines
 * rather than taken from a font.
 * <p>
 * The glyphs are made by drawing the system's monospaced font at the size that fits the cell.
 * They are kept as one strip, {@link #imageData}: glyph g is the block of width * height pixels
 * starting at g * width * height, a set pixel being 0xFFFFFFFF. For drawing, the strip is coloured
 * once per foreground and background pair and cached.
 * <p>
 * Font files (the URL form of {@link #createRasterFont(String, ScreenText, int)}) are not read:
 * that form gives null and the screen keeps its font.
 */
public class RasterFont {

    /** Whether the system is not Windows (where transparent images are not used for drawing). */
    public static boolean isUNIX;

    static {
        boolean unix;
        try {
            // A security manager that hides os.name gives the non-Windows behaviour.
            unix = !System.getProperty("os.name", "").startsWith("Windows");
        } catch (SecurityException e) {
            unix = true;
        }
        isUNIX = unix;
    }

    protected static final int GLYPHS = 256;
    /**
     * All 32 bits set, that is -1 as an int.
     */
    protected static final int SET = 0xFFFFFFFF;

    protected String fileName;
    protected int width, height, ascent, descent, leading;
    /** The glyph strip (see the class comment). */
    protected int[] imageData;
    /** Coloured strips: background colour to (foreground colour to image). */
    protected Hashtable fontImages = new Hashtable();
    /** Strips with a transparent background: foreground colour to image. */
    protected Hashtable transImages = new Hashtable();
    /** The character of each glyph. */
    protected char[] glyphChars = new char[GLYPHS];
    /** Character to glyph number. */
    protected Map glyphOf = new HashMap();
    protected String codePage;

    // box drawing and block characters, with glyph numbers 1 up
    protected static final String LINE_DRAW =
        "\u2500\u2502\u250C\u2510\u2514\u2518\u251C\u2524\u252C\u2534\u253C"
        + "\u2550\u2551\u2554\u2557\u255A\u255D\u2560\u2563\u2566\u2569\u256C"
        + "\u2588\u2580\u2584\u2591\u2592\u2593\u258C\u2590\u25A0";

    /**
     * These take the glyphs from 0x80 up, one per character (80 of them, so 0x80 to 0xCF). Some
     * characters appear twice, and build maps such a character to its lower glyph: U+2206 sits at
     * 0x88 and 0xC4 and maps to 0x88.
     */
    private static final String APL_SYMBOLS =
        "\u237A\u2375\u2373\u2374\u220A\u2308\u230A\u2207\u2206\u2218\u2395\u235E\u235F\u2371\u2372\u233D"
        + "\u2349\u2296\u234B\u2352\u2339\u234E\u2355\u2282\u2283\u2229\u222A\u22A5\u22A4\u2223\u00A8\u00AF"
        + "\u00D7\u00F7\u2190\u2192\u2191\u2193\u2264\u2265\u2260\u2228\u2227\u236C\u2336\u2377\u2378\u236A"
        + "\u2337\u2364\u2365\u2359\u2235\u233B\u233C\u2342\u2341\u2340\u233F\u2347\u2348\u2350\u2357\u235D"
        + "\u2361\u2362\u2368\u236B\u2206\u2359\u22C4\u25CB\u2395\u2261\u2262\u2282\u2283\u2286\u2287\u2218";

    public RasterFont() {
    }

    // ------------------------------------------------------------------ creation

    /**
     * The font of the base name in a cell of width by height pixels, for the code page; null when
     * no font of that size can be made.
     */
    public static RasterFont createRasterFont(String name, int width, int height, String codePage, Component comp) {
        if (name == null || width <= 0 || height <= 0)
            return null;
        RasterFont rf;
        // The base is the first three letters, upper-cased, so "ibm3270" gives "IBM". A shorter
        // name is used whole.
        String base = name.length() >= 3 ? name.substring(0, 3).toUpperCase() : name.toUpperCase();
        // A Thai or Arabic code page picks the national font for any name except an APL one.
        if (base.equals("THA") || (codePage != null && CodePage.isTHAICodePage(codePage) && !base.equals("APL")))
            rf = newInstance("com.ibm.eNetwork.beans.HOD.THAI.RasterFontTha");
        else if (base.equals("ARB") || (codePage != null && CodePage.isARABICCodePage(codePage) && !base.equals("APL")))
            rf = newInstance("com.ibm.eNetwork.beans.HOD.BIDI.RasterFontArb");
        else
            rf = new RasterFont();
        // When the national class cannot be loaded, the plain font is used.
        if (rf == null)
            rf = new RasterFont();
        try {
            rf.build(name, width, height, codePage);
        } catch (RuntimeException e) {
            return null;
        }
        return rf;
    }

    /**
     * A font read from a font file (a name ending in ".fnt"). The files' format is not known here,
     * so this gives null and the screen keeps its own font.
     */
    public static RasterFont createRasterFont(String url, ScreenText comp, int size) {
        return null;
    }

    private static RasterFont newInstance(String cls) {
        try {
            // Any Throwable, a missing class included, gives null.
            return (RasterFont) Class.forName(cls).newInstance();
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * The base of the raster font name for a code page ("ibm", "tha", "arb", "heb", "grk",
     * "cyr", "tur", "lat"), or null when there is no raster font for it (double-byte pages).
     */
    public static String getFontBase(String codePage) {
        // Without a code page, the Latin font is used.
        if (codePage == null)
            return "ibm";
        try {
            if (CodePage.isDBCSCodePage(codePage))
                return null;
            if (CodePage.isTHAICodePage(codePage))
                return "tha";
            if (CodePage.isARABICCodePage(codePage))
                return "arb";
            if (CodePage.isBIDICodePage(codePage))
                return "heb";
            // Hindi pages get no raster font either.
            if (CodePage.isHindiCodePage(codePage))
                return null;
        } catch (Exception e) {
            // an unknown page gets the Latin font
        }
        // The remaining pages are told apart by number, ignoring blanks around it.
        String cp = codePage.trim();
        if (cp.equals("875") || cp.equals("423") || cp.equals("4971"))
            return "grk";
        if (cp.equals("880") || cp.equals("1025") || cp.equals("1123") || cp.equals("1154") || cp.equals("1158"))
            return "cyr";
        if (cp.equals("1026") || cp.equals("1155"))
            return "tur";
        if (cp.equals("870") || cp.equals("1153"))
            return "lat";
        return "ibm";
    }

    /** The 8-bit character set of the glyphs of a base name. */
    protected String glyphCharset(String base) {
        // Bases without a set of their own, "IBM" included, get windows-1252. An APL base never
        // comes here.
        if (base.equals("THA"))
            return "x-IBM874";
        if (base.equals("ARB"))
            return "windows-1256";
        if (base.equals("HEB"))
            return "windows-1255";
        if (base.equals("GRK"))
            return "windows-1253";
        if (base.equals("CYR"))
            return "windows-1251";
        if (base.equals("TUR"))
            return "windows-1254";
        if (base.equals("LAT"))
            return "windows-1250";
        return "windows-1252";
    }

    protected void build(String name, int width, int height, String codePage) {
        this.fileName = name;
        this.width = width;
        this.height = height;
        this.codePage = codePage;
        String base = name.length() >= 3 ? name.substring(0, 3).toUpperCase() : name.toUpperCase();
        // A national subclass made because of the code page was asked for with an IBM name, so its
        // class name decides between Thai and Arabic. A subclass given "THA" or "ARB" keeps that
        // base.
        if (getClass() != RasterFont.class && base.equals("IBM")) {
            // a national subclass asked for by the code page
            base = getClass().getName().endsWith("Tha") ? "THA" : "ARB";
        }
        fillGlyphChars(base);
        // Walking downward means a character with two glyphs keeps the lower one, since the last
        // put wins.
        for (int g = GLYPHS - 1; g >= 0; g--)
            if (glyphChars[g] != 0)
                glyphOf.put(new Character(glyphChars[g]), new Integer(g));
        // Added last, so the box drawing characters always map to glyphs 1 to 31, whatever glyph
        // the character set gave them.
        for (int i = 0; i < LINE_DRAW.length(); i++)
            glyphOf.put(new Character(LINE_DRAW.charAt(i)), new Integer(i + 1));
        render(base);
    }

    protected void fillGlyphChars(String base) {
        // Printable ASCII maps to itself; 0 to 0x1F and 0x7F keep no character.
        for (int g = 0x20; g < 0x7F; g++)
            glyphChars[g] = (char) g;
        if (base.equals("APL")) {
            for (int i = 0; i < APL_SYMBOLS.length() && 0x80 + i < GLYPHS; i++)
                glyphChars[0x80 + i] = APL_SYMBOLS.charAt(i);
            return;
        }
        Charset cs;
        try {
            cs = Charset.forName(glyphCharset(base));
        } catch (Exception e) {
            // A set the platform lacks falls back to ISO-8859-1.
            cs = Charset.forName("ISO-8859-1");
        }
        // Bytes the set does not map, or maps to controls, get 0 and stay blank.
        decodeInto(cs, 0x80, 0xFF);
        if (base.equals("THA")) {
            // the Thai font also holds these, in the Windows Latin places
            Charset latin = Charset.forName("windows-1252");
            // Only the gaps of the Thai set are filled.
            for (int g = 0x80; g <= 0x9F; g++)
                if (glyphChars[g] == 0)
                    glyphChars[g] = decodeOne(latin, g);
            glyphChars[0xFC] = '\u00A2';
            glyphChars[0xFD] = '\u00AC';
            glyphChars[0xFE] = '\u00A6';
        }
    }

    private void decodeInto(Charset cs, int from, int to) {
        for (int g = from; g <= to; g++)
            glyphChars[g] = decodeOne(cs, g);
    }

    private static char decodeOne(Charset cs, int b) {
        try {
            // REPORT makes an unmapped byte throw instead of decoding to the replacement
            // character, so it gives 0.
            CharsetDecoder d = cs.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT);
            String s = d.decode(ByteBuffer.wrap(new byte[] { (byte) b })).toString();
            if (s.length() == 1 && !Character.isISOControl(s.charAt(0)))
                return s.charAt(0);
        } catch (Exception e) {
            // not a character of the set
        }
        return 0;
    }

    /** Draws the glyphs into imageData. */
    protected void render(String base) {
        // One column of 256 cells: glyph g covers rows g * height to g * height + height - 1.
        BufferedImage img = new BufferedImage(width, GLYPHS * height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        // Without anti-aliasing the pixels are plain black or white, so the threshold below keeps
        // the shapes exact.
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        g.setColor(Color.black);
        g.fillRect(0, 0, width, GLYPHS * height);
        g.setColor(Color.white);
        Font f = fitFont(g);
        g.setFont(f);
        FontMetrics fm = g.getFontMetrics(f);
        // A font shorter than the cell is centred in it, and the ascent is clamped to the cell.
        // Height 16 with a font height of 12 and an ascent of 10 gives ascent 12 and descent 4.
        ascent = Math.min(height, fm.getAscent() + Math.max(0, (height - fm.getHeight()) / 2));
        descent = height - ascent;
        leading = 0;
        boolean thai = base.equals("THA");
        for (int c = 0; c < GLYPHS; c++) {
            int top = c * height;
            // Slots 1 to 31 are drawn as lines, never from the font.
            if (c >= 1 && c <= LINE_DRAW.length()) {
                drawLineGlyph(g, LINE_DRAW.charAt(c - 1), top);
                continue;
            }
            char ch = glyphChars[c];
            int dy = 0;
            // For Thai, 0xA0 and 0xDB to 0xDE draw U+0E48 and U+0E49 to U+0E4C lowered by a sixth
            // of the cell, at least one pixel: 3 pixels for height 18.
            if (thai) {
                // the low tone marks: the marks drawn lower, for use beside upper vowels
                if (c == 0xA0)
                    ch = '\u0E48';
                else if (c >= 0xDB && c <= 0xDE)
                    ch = (char) ('\u0E49' + (c - 0xDB));
                if (c == 0xA0 || (c >= 0xDB && c <= 0xDE))
                    dy = Math.max(1, height / 6);
            }
            // Glyphs without a character, and the blank, stay empty.
            if (ch == 0 || ch == ' ')
                continue;
            int w = fm.charWidth(ch);
            // Narrower glyphs are centred: width 9 and a glyph 7 wide give x = 1. A glyph as wide
            // as the cell or wider starts at 0.
            int x = (w > 0 && w < width) ? (width - w) / 2 : 0;
            // The clip keeps overhanging strokes out of the neighbouring cells.
            g.setClip(0, top, width, height);
            g.drawString(String.valueOf(ch), x, top + ascent + dy);
        }
        g.dispose();
        int[] rgb = img.getRGB(0, 0, width, GLYPHS * height, null, 0, width);
        imageData = new int[rgb.length];
        for (int i = 0; i < rgb.length; i++) {
            int p = rgb[i];
            // A pixel is set when its three channels add up to at least 384, that is, at least
            // half white on average.
            int lum = ((p >> 16) & 0xFF) + ((p >> 8) & 0xFF) + (p & 0xFF);
            imageData[i] = (lum >= 3 * 128) ? SET : 0;
        }
    }

    /** The largest monospaced font whose cell fits. */
    protected Font fitFont(Graphics2D g) {
        Font f = null;
        // Sizes are tried from the cell height down to 4 points. The first size whose line height
        // exceeds the cell by at most one pixel and whose 'W' fits the width wins. When none fits,
        // the 4-point font is used.
        for (int pt = Math.max(height, 4); pt >= 4; pt--) {
            f = new Font("Monospaced", Font.PLAIN, pt);
            FontMetrics fm = g.getFontMetrics(f);
            if (fm.getHeight() <= height + 1 && fm.charWidth('W') <= width)
                return f;
        }
        return f != null ? f : new Font("Monospaced", Font.PLAIN, 4);
    }

    protected void drawLineGlyph(Graphics2D g, char c, int top) {
        g.setClip(0, top, width, height);
        // mx, my is the middle of the cell, and r and b are the last column and row. Double lines
        // lie one pixel either side of the middle.
        int mx = width / 2, my = top + height / 2;
        int r = width - 1, b = top + height - 1;
        switch (c) {
        case '\u2500': g.drawLine(0, my, r, my); break;
        case '\u2502': g.drawLine(mx, top, mx, b); break;
        case '\u250C': g.drawLine(mx, my, r, my); g.drawLine(mx, my, mx, b); break;
        case '\u2510': g.drawLine(0, my, mx, my); g.drawLine(mx, my, mx, b); break;
        case '\u2514': g.drawLine(mx, top, mx, my); g.drawLine(mx, my, r, my); break;
        case '\u2518': g.drawLine(mx, top, mx, my); g.drawLine(0, my, mx, my); break;
        case '\u251C': g.drawLine(mx, top, mx, b); g.drawLine(mx, my, r, my); break;
        case '\u2524': g.drawLine(mx, top, mx, b); g.drawLine(0, my, mx, my); break;
        case '\u252C': g.drawLine(0, my, r, my); g.drawLine(mx, my, mx, b); break;
        case '\u2534': g.drawLine(0, my, r, my); g.drawLine(mx, top, mx, my); break;
        case '\u253C': g.drawLine(0, my, r, my); g.drawLine(mx, top, mx, b); break;
        case '\u2550': g.drawLine(0, my - 1, r, my - 1); g.drawLine(0, my + 1, r, my + 1); break;
        case '\u2551': g.drawLine(mx - 1, top, mx - 1, b); g.drawLine(mx + 1, top, mx + 1, b); break;
        case '\u2554': double2(g, mx, my, r, b, top, true, false, false, true); break;
        case '\u2557': double2(g, mx, my, r, b, top, false, true, false, true); break;
        case '\u255A': double2(g, mx, my, r, b, top, true, false, true, false); break;
        case '\u255D': double2(g, mx, my, r, b, top, false, true, true, false); break;
        case '\u2560': g.drawLine(mx - 1, top, mx - 1, b); double2(g, mx, my, r, b, top, true, false, true, true); break;
        case '\u2563': g.drawLine(mx + 1, top, mx + 1, b); double2(g, mx, my, r, b, top, false, true, true, true); break;
        case '\u2566': g.drawLine(0, my - 1, r, my - 1); double2(g, mx, my, r, b, top, true, true, false, true); break;
        case '\u2569': g.drawLine(0, my + 1, r, my + 1); double2(g, mx, my, r, b, top, true, true, true, false); break;
        case '\u256C': double2(g, mx, my, r, b, top, true, true, true, true); break;
        case '\u2588': g.fillRect(0, top, width, height); break;
        // Halves split as height / 2 and height - height / 2 (7 and 8 rows for 15), so an odd row
        // goes to the lower half; the same holds for columns and the right half.
        case '\u2580': g.fillRect(0, top, width, height / 2); break;
        case '\u2584': g.fillRect(0, top + height / 2, width, height - height / 2); break;
        case '\u258C': g.fillRect(0, top, width / 2, height); break;
        case '\u2590': g.fillRect(width / 2, top, width - width / 2, height); break;
        case '\u25A0': g.fillRect(width / 4, top + height / 4, width / 2, height / 2); break;
        case '\u2591': shade(g, top, 4); break;
        case '\u2592': shade(g, top, 2); break;
        case '\u2593': shade(g, top, -4); break;
        default: break;
        }
        g.setClip(null);
    }

    /** Double lines from the middle towards the sides asked for (right, left, up, down). */
    private void double2(Graphics2D g, int mx, int my, int r, int b, int top,
                         boolean right, boolean left, boolean up, boolean down) {
        // Lines meeting at a corner stop at the inner line so the pair does not cross. For the top
        // left corner (right and down), the outer pair meets at mx - 1, my - 1 and the inner pair
        // at mx + 1, my + 1.
        if (right) {
            g.drawLine(up ? mx + 1 : mx - 1, my - 1, r, my - 1);
            g.drawLine(down ? mx + 1 : mx - 1, my + 1, r, my + 1);
        }
        if (left) {
            g.drawLine(0, my - 1, up ? mx - 1 : mx + 1, my - 1);
            g.drawLine(0, my + 1, down ? mx - 1 : mx + 1, my + 1);
        }
        if (up) {
            g.drawLine(mx - 1, top, mx - 1, left ? my - 1 : my + 1);
            g.drawLine(mx + 1, top, mx + 1, right ? my - 1 : my + 1);
        }
        if (down) {
            g.drawLine(mx - 1, left ? my + 1 : my - 1, mx - 1, b);
            g.drawLine(mx + 1, right ? my + 1 : my - 1, mx + 1, b);
        }
    }

    /** A dot pattern: every n-th pixel set, or (n negative) all but every -n-th. */
    private void shade(Graphics2D g, int top, int n) {
        int every = Math.abs(n);
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++) {
                // With n 4, one pixel in four is set where (x + 2y) % 4 == 0, staggered by two per
                // row. n 2 gives a checkerboard, and n -4 sets the other three pixels in four.
                boolean dot = ((x + y * (every == 2 ? 1 : 2)) % every) == 0;
                if (dot == (n > 0))
                    g.drawLine(x, top + y, x, top + y);
            }
    }

    // ------------------------------------------------------------------ metrics

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getAscent() {
        return ascent;
    }

    public int getDescent() {
        return descent;
    }

    public int getLeading() {
        return leading;
    }

    /** The font's name (the base name it was made with). */
    public String getFileName() {
        return fileName;
    }

    /** Drops the coloured images. */
    public void dispose() {
        flush(transImages);
        // After the flush and clearing, the next draw builds the images again from imageData.
        for (java.util.Enumeration e = fontImages.elements(); e.hasMoreElements();)
            flush((Hashtable) e.nextElement());
        fontImages.clear();
        transImages.clear();
    }

    private static void flush(Hashtable images) {
        for (java.util.Enumeration e = images.elements(); e.hasMoreElements();) {
            Object o = e.nextElement();
            if (o instanceof Image)
                ((Image) o).flush();
        }
    }

    // ------------------------------------------------------------------ conversion

    /** Box drawing and block characters to their glyphs (1 to 31). */
    protected void convertLineDrawCharacters(char[] c, int offset, int len) {
        for (int i = offset, end = offset + len; i < end; i++) {
            char ch = c[i];
            // The range test spares the search for most characters; a match becomes 1 to 31.
            if (ch >= '\u2500' && ch <= '\u25FF') {
                int k = LINE_DRAW.indexOf(ch);
                if (k >= 0)
                    c[i] = (char) (k + 1);
            }
        }
    }

    /** Characters to glyph numbers; a character the font lacks becomes '?'. */
    protected void convertCharacters(char[] c, int offset, int len) {
        for (int i = offset, end = offset + len; i < end; i++) {
            char ch = c[i];
            // Controls and ASCII stay as they are, since their glyph number is their code. This
            // lets the glyph numbers from convertLineDrawCharacters through.
            if (ch < 0x20 || (ch >= 0x20 && ch < 0x7F))
                continue;
            Integer g = (Integer) glyphOf.get(new Character(ch));
            c[i] = (g != null) ? (char) g.intValue() : '?';
        }
    }

    // ------------------------------------------------------------------ images

    /** An image of the pixels (w by h); set pixels and (when filled) background are opaque. */
    protected Image makeImage(int[] pixels, int w, int h, boolean needFill) {
        // ARGB, so a pixel with alpha 0 is transparent.
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        img.setRGB(0, 0, w, h, pixels, 0, w);
        return img;
    }

    /** The glyph strip in the colours, cached. */
    protected Image makeColorImage(Color fg, Color bg, boolean needFill) {
        // The alpha is forced to full, so a translucent colour draws solid.
        int fgRGB = fg.getRGB() | 0xFF000000;
        // Only Windows without a fill gets a transparent background (alpha 0) and is cached by
        // foreground alone. Elsewhere the background colour is baked in, and the image is cached
        // by background and then foreground.
        boolean opaque = needFill || isUNIX;
        int bgRGB = (opaque && bg != null) ? (bg.getRGB() | 0xFF000000) : 0;
        int[] pixels = new int[imageData.length];
        for (int i = 0; i < pixels.length; i++)
            pixels[i] = (imageData[i] == SET) ? fgRGB : bgRGB;
        Image img = makeImage(pixels, width, GLYPHS * height, opaque);
        if (opaque && bg != null) {
            Hashtable byFg = (Hashtable) fontImages.get(bg);
            if (byFg == null) {
                byFg = new Hashtable();
                fontImages.put(bg, byFg);
            }
            byFg.put(fg, img);
        } else {
            transImages.put(fg, img);
        }
        return img;
    }

    /**
     * Draws the characters with their cells' top left corner at x, y: in the foreground colour,
     * on the background colour when needFill is set (else on what is there).
     */
    public void drawChars(char[] buf, int start, int length, int x, int y, Color bg, Color fg,
                          boolean needFill, Graphics gfx) {
        if (length <= 0 || imageData == null)
            return;
        if (fg == null)
            fg = Color.white;
        if (bg == null)
            bg = Color.black;
        Image glyphs = null;
        // Same test as in makeColorImage, so an image made there is found here again.
        if (needFill || isUNIX) {
            Hashtable byFg = (Hashtable) fontImages.get(bg);
            if (byFg != null)
                glyphs = (Image) byFg.get(fg);
        } else {
            glyphs = (Image) transImages.get(fg);
        }
        if (glyphs == null)
            glyphs = makeColorImage(fg, bg, needFill);

        // Converted in a copy, so the caller's buffer is not changed.
        char[] chars = new char[length];
        System.arraycopy(buf, start, chars, 0, length);
        convertLineDrawCharacters(chars, 0, length);
        convertCharacters(chars, 0, length);
        if (needFill) {
            gfx.setColor(bg);
            // The whole run is filled in one go before any glyph is drawn.
            gfx.fillRect(x, y, length * width, height);
        }
        for (int i = 0; i < length; i++, x += width) {
            int c = chars[i];
            if (c == ' ' || c == 0 || c >= GLYPHS)
                continue;
            int top = c * height;
            // The source rectangle cuts glyph c out of the strip: with height 16, glyph 0x41 takes
            // rows 1040 to 1055.
            gfx.drawImage(glyphs, x, y, x + width, y + height, 0, top, width, top + height, null);
        }
    }
}
