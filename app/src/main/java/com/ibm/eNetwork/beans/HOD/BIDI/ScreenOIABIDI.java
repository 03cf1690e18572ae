/*
 * Draws bidirectional-text status indicators into the terminal's operator information area (OIA),
 * on top of what ScreenOIA already shows. The update method is the hub: each call carries a value
 * and a one-bit mask, and for the masks it knows it writes a short string at fixed OIA columns
 * with insertString, then repaints those columns with draw; other masks go to the superclass. The
 * init and init_current_state methods seed these indicators by calling update with values taken
 * from session settings or from the BIDI presentation space. When oiaOwner is 65536, mask
 * 1073741824 instead sends the host-written OIA text through BIDI_process before it is shown.
 * Before each indicator is drawn, setColorArrayBIDI refreshes the colors from the optional
 * ColorRemapModel.
 */
package com.ibm.eNetwork.beans.HOD.BIDI;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.tn5250.bidi.PS5250BIDI;
import com.ibm.eNetwork.ECL.vt.bidi.PSVTBIDI;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Tools;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.ScreenOIA;

import java.awt.Color;
import java.awt.FontMetrics;

public class ScreenOIABIDI extends ScreenOIA {

    /**
     * Starting colors, used until setColorArrayBIDI overwrites them; customBlue comes from the
     * superclass.
     */
    private Color fg = customBlue;
    private Color bg = Color.black;
    private Color rowColColor = Color.white;
    private Color colorDoNotEnter = Color.white;

    /**
     * Palette that setColorArrayBIDI replaces with model colors when a model exists; fg, bg,
     * rowColColor and colorDoNotEnter are then taken from it.
     */
    private Color cWhite = Color.white;
    private Color cBlack = Color.black;
    private Color cRed = Color.red;
    private Color cBlue = Color.blue;
    private Color cYellow = Color.yellow;

    // set when the font cannot render the arrow characters
    boolean badFont = false;

    /**
     * inAttr and outAttr are passed as the source and target attributes to bidiOrder.order and
     * bidiShape.shape in BIDI_process; they share the first constant and differ only in the
     * second.
     */
    private transient HODbidiAttribute inAttr = new HODbidiAttribute(16987135L, 12288L);

    private transient HODbidiAttribute outAttr = new HODbidiAttribute(16987135L, 16789504L);

    private transient HODbidiOrder bidiOrder = new HODbidiOrder();
    private transient HODbidiShape bidiShape = new HODbidiShape();


    public ScreenOIABIDI(Screen pScreen, String pFGStr, String pBGStr) {
        this(pScreen, pFGStr, pBGStr, null);
    }

    /**
     * The two arrow characters are measured in the screen's font; a width sum of zero sets
     * badFont, and update then writes ASCII "<->" in place of the arrows and moves the "N"
     * indicator one column right.
     */
    public ScreenOIABIDI(Screen pScreen, String pFGStr, String pBGStr, ColorRemapModel pModel) {
        super(pScreen, pFGStr, pBGStr, pModel);
        FontMetrics tFontMetrics = pScreen.getFontMetrics(pScreen.getFont());
        if (((tFontMetrics.charWidth('\u2190')) +
                (tFontMetrics.charWidth('\u2192'))) == 0) {
            badFont = true;

        }
    }

    /**
     * The superclass is initialised only on a primary call, so a secondary call refreshes the
     * indicators without redoing base setup. Indicator 16777216 is always cleared and 536870912 is
     * set; with that bit set, update never reads the null text argument.
     */
    public void init(Screen pScreen) {
        if (!pScreen.secondaryCall)
            super.init(pScreen);

        if (!pScreen.getSessionType().equals("3")) {
            update(0L, 8388608L, null);
            update(0L, 33554432L, null);
        }

        update(0L, 16777216L, null);
        update(536870912L, 536870912L, null);

        // Two values are read from the screen settings here; a secondary call is needed to use
        // them, while a primary call just clears both the text-type and cursor-direction
        // indicators.
        if ("3".equals(sessType) && CodePage.isBIDICodePage(codePage)) {
            if (pScreen.secondaryCall) {
                String tTextTypeDisp = pScreen.getOneValue("textTypeDisp");
                String tCursorDirection = pScreen.getOneValue("cursorDirection");

                // Example: "VISUAL_DISP" with "CURSOR_RIGHTTOLEFT" on a non-Arabic page first
                // writes "V" and "=>" through case 1073741824, then case 33554432 overwrites
                // columns 35–36 with "<=".
                if (tTextTypeDisp.equals("VISUAL_DISP")) {
                    update(0L, 1073741824L, null);
                } else {
                    update(1073741824L, 1073741824L, null);
                    update(0L, 8388608L, null);
                }

                if (tTextTypeDisp.equals("VISUAL_DISP")) {
                    if (tCursorDirection.equals("CURSOR_RIGHTTOLEFT")) {
                        update(33554432L, 33554432L, null);
                    } else {
                        update(0L, 33554432L, null);
                    }
                }

                // On Arabic code pages the cursor-direction bit ends up cleared, whatever the
                // settings above chose.
                if (CodePage.isARABICCodePage(codePage)) {
                    update(0L, 33554432L, null);
                }

            } else {
                update(0L, 1073741824L, null);
                update(0L, 33554432L, null);
            }
        }
    }

    /**
     * Dispatches one indicator change. The insertString and draw ranges used throughout are
     * inclusive column ranges, so "<S" at 63–64 fills two cells.
     */
    public void update(long val, long mask, String tText) {
        boolean t5250BIDIMode = false;
        // When the OIA is host-owned, only the text-type mask triggers a redraw of the host OIA
        // text, and every mask then goes to the superclass. tTextLen is length minus one because
        // the end column is inclusive: "AB" goes to columns 0–1, and BIDI_process's " " for null
        // text gives 0–0.
        if (oiaOwner == 65536L) {

            if (mask == 1073741824L) {
                tText = BIDI_process(HWOIAData);
                int tTextLen = tText.length() - 1;
                insertString(tText, 0, tTextLen);
                draw(0, tTextLen, fg, bg);
            }
            super.update(val, mask, tText);
            return;
        }
        // The tree lock and this object's monitor are both held while the OIA buffer is changed
        // and drawn.
        synchronized (getTreeLock()) {
            synchronized (this) {

                try {
                    // Any failure while inspecting the presentation space is printed and then
                    // handled as non-5250 mode.
                    ECLPS tPS = screen.getScreenText().ps;

                    if (tPS != null &&
                            Tools.isInstanceOf(tPS, "com.ibm.eNetwork.ECL.tn5250.bidi.PS5250BIDI")) {
                        if (((PS5250BIDI) tPS).isTaggedCCSIDFld())
                            t5250BIDIMode = true;
                    }
                } catch (Throwable t) {
                    System.out.println("Exception in BIDI");
                    t.printStackTrace();
                }

                // In a 5250 tagged-CCSID field, only the screen-direction mask gets its own
                // indicator. Every call writes "U" and seven blanks over columns 34–41, clearing
                // the other BIDI indicators there, and also reaches the superclass.
                if (t5250BIDIMode) {

                    if (new Long(mask).intValue() == 8388608) {
                        if ((val & 0x800000L) == 8388608L)
                            insertString("<S", 63, 64);
                        else
                            insertString("S>", 63, 64);
                        draw(63, 64, fg, bg);
                    }

                    insertString("U       ", 34, 41);
                    setColorArrayBIDI();
                    setBackground(bg);
                    setForeground(fg);
                    draw(34, 41, fg, bg);
                    super.update(val, mask, tText);

                } else {
                    // A mask sharing any bit with 0x7fe0 goes straight to the superclass; for
                    // example 0x20 & ~0x7fe0 is 0, which differs from 0x20. All BIDI masks lie
                    // above these bits, so they fall through.
                    if ((mask & ~0x7fe0L) != mask) {
                        super.update(val, mask, tText);
                        return;
                    }
                    setColorArrayBIDI();
                    setBackground(bg);
                    setForeground(fg);
                    // Every case mask fits in an int, so the narrowing conversion keeps the value.
                    switch (new Long(mask).intValue()) {
                    case 8388608:

                        if ((val & 0x800000L) == 8388608L)
                            insertString("<S", 63, 64);
                        else
                            insertString("S>", 63, 64);
                        draw(63, 64, fg, bg);
                        break;
                    case 16777216:
                        // One-column indicator at 34: "H", or an Arabic-page glyph, when the bit
                        // is set; "E" when clear.
                        if ((val & 0x1000000L) == 16777216L) {
                            if (CodePage.isARABICCodePage(codePage))
                                insertString("\uFEC9", 34, 34);
                            else
                                insertString("H", 34, 34);
                        } else {
                            insertString("E", 34, 34);
                        }
                        draw(34, 34, fg, bg);
                        break;
                    case 33554432:
                        if (CodePage.isARABICCodePage(codePage) && "3".equals(sessType)) {

                            if ((val & 0x2000000L) == 33554432L)
                                insertString("CH", 49, 50);
                            else
                                insertString("  ", 49, 50);
                            draw(49, 50, fg, bg);

                        } else {
                            String tStr;
                            if (!"3".equals(sessType) && ((val & 0x40000000L) == 1073741824L))
                                tStr = "\u25AC";
                            else
                                tStr = "=";

                            if ((val & 0x2000000L) == 33554432L)
                                insertString("<" + tStr, 35, 36);

                            else
                                insertString(tStr + ">", 35, 36);
                            draw(35, 36, fg, bg);
                        }
                        break;
                    case 67108864:
                        // The ASCII form needs three columns, so it covers 38–40 and is drawn
                        // through 41; the arrow form uses only 38–39.
                        if (badFont) {
                            if ((val & 0x4000000L) == 67108864L)
                                insertString("<->", 38, 40);
                            else
                                insertString("   ", 38, 40);
                            draw(38, 41, fg, bg);
                        } else {
                            if ((val & 0x4000000L) == 67108864L) {
                                insertString("\u2190", 38, 38);
                                insertString("\u2192", 39, 39);
                            } else {
                                insertString(" ", 38, 38);
                                insertString(" ", 39, 39);
                            }
                            draw(38, 39, fg, bg);
                        }
                        break;
                    case 134217728:
                        // With badFont the "N" moves from 40 to 41, since "<->" already covers
                        // column 40.
                        if (badFont) {
                            if ((val & 0x8000000L) == 134217728L)
                                insertString("N", 41, 41);
                            else
                                insertString(" ", 41, 41);
                            draw(41, 41, fg, bg);
                        } else {
                            if ((val & 0x8000000L) == 134217728L)
                                insertString("N", 40, 40);
                            else
                                insertString(" ", 40, 40);
                            draw(40, 40, fg, bg);
                        }
                        break;
                    case 268435456:
                        if ((val & 0x10000000L) == 268435456L)
                            insertString("P", 37, 37);
                        else
                            insertString(" ", 37, 37);
                        draw(37, 37, fg, bg);
                        break;
                    case 536870912:

                        // This test reads the session type from the screen, while other branches
                        // use the sessType field. Only non-"3" Arabic-page sessions draw column
                        // 65.
                        if (!screen.getSessionType().equals("3")) {
                            if (CodePage.isARABICCodePage(codePage)) {
                                String tCharReturn = "\uFECD";
                                if ((val & 0x20000000L) == 536870912L)
                                    tCharReturn = "\uFE81";
                                else {
                                    // When the bit is clear, the first character of tText picks
                                    // the glyph: values 3, 4 and 5 each choose their own glyph;
                                    // any other value, or empty text (which defaults to 1), keeps
                                    // the initial glyph. tText is read here, so this path needs
                                    // non-null text.
                                    char tSwapOption = (char) 1; // default

                                    if (tText.length() > 0)
                                        tSwapOption = tText.charAt(0);

                                    switch (tSwapOption) {
                                    case 4:
                                        tCharReturn = "\uFED0";
                                        break;
                                    case 5:
                                        tCharReturn = "\uFECE";
                                        break;
                                    case 3:
                                        tCharReturn = "\uFECF";
                                        break;
                                    default:
                                        break;
                                    }
                                }
                                if (screen.getSessionType().equals("3"))
                                    tCharReturn = " ";

                                insertString(tCharReturn, 65, 65);
                                draw(65, 65, fg, bg);
                            }
                        }
                        break;
                    // For session type "3", use "I" for implicit
                    // mode and "V" for visual mode; otherwise
                    // show the '=' based indicator.
                    case 1073741824:
                        if ("3".equals(sessType)) {
                            if ((val & 0x40000000L) == 1073741824L) {
                                if (!CodePage.isARABICCodePage(codePage)) {
                                    insertString("I", 46, 46);
                                    insertString("  ", 35, 36);
                                    draw(35, 36, fg, bg);
                                }
                                // Implicit mode on a non-Arabic page also blanks the direction
                                // indicator at 35–36; the "S>" written at 63–64 can then be
                                // replaced by a later screen-direction update, as
                                // init_current_state does.
                                insertString("S>", 63, 64);
                                draw(63, 64, fg, bg);
                            } else {
                                if (!CodePage.isARABICCodePage(codePage)) {
                                    insertString("V", 46, 46);
                                    insertString("=>", 35, 36);
                                    draw(35, 36, fg, bg);
                                    insertString("  ", 63, 64);
                                    draw(63, 64, fg, bg);
                                } else {
                                    insertString("S>", 63, 64);
                                    draw(63, 64, fg, bg);
                                }
                            }
                            if (!CodePage.isARABICCodePage(codePage))
                                draw(46, 46, fg, bg);
                        } else {
                            String tStr;

                            if ((val & 0x40000000L) == 1073741824L)
                                tStr = "\u25AC";
                            else
                                tStr = "=";

                            if ((val & 0x2000000L) == 33554432L)
                                insertString("<" + tStr, 35, 36);
                            else
                                insertString(tStr + ">", 35, 36);

                            draw(35, 36, fg, bg);
                        }
                        break;
                    default:
                        super.update(val, mask, tText);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Model indexes 0 to 4 fill blue, white, yellow, red and black in that order. Because update
     * calls this before each draw, a changed model takes effect on the next indicator update.
     */
    public void setColorArrayBIDI() {
        if (model != null) {
            cBlue = model.getOIAColor(0);
            cWhite = model.getOIAColor(1);
            cYellow = model.getOIAColor(2);
            cRed = model.getOIAColor(3);
            cBlack = model.getOIAColor(4);

        }

        fg = cBlue;
        bg = cBlack;
        rowColColor = cWhite;
        colorDoNotEnter = cWhite;
    }

    // BIDI processing
    public String BIDI_process(String HWOIAData) {
        // A single blank, not an empty string, so the caller's length-minus-one end column stays
        // at 0.
        if (HWOIAData == null)
            return " ";

        PSVTBIDI tECLPS = (PSVTBIDI) screen.getScreenText().ps;

        char[] tText = new char[HWOIAData.length()];
        char[] tEnd = HWOIAData.toCharArray();

        // Steps run in order on the same array: logical text is reordered into visual order, then
        // Arabic pages are shaped. Other pages may get a 7-bit conversion whose direction depends
        // on the layer, then a reversal for a right-to-left cursor.
        if (!tECLPS.isVisualTextMode())
            bidiOrder.order(inAttr, outAttr, tEnd);
        if (CodePage.isARABICCodePage(codePage)) {
            bidiShape.shape(inAttr, outAttr, tEnd);
        } else {
            if (tECLPS.get78bitMode() == 7) {
                if (tECLPS.getLayer() == 1) {
                    for (int i = 0; i < tEnd.length; i++)
                        tEnd[i] = (char) tECLPS.convScreenToHebrew7Bit((short) tEnd[i]);
                } else {
                    for (int i = 0; i < tEnd.length; i++)
                        tEnd[i] = (char) tECLPS.convScreenFromHebrew7Bit((short) tEnd[i]);
                }
            }

            /*
             * reverse the OIA string for a right-to-left cursor
             */
            if (tECLPS.isRTLCursor()) {
                // The swap runs to the midpoint, so "ABC" becomes "CBA" and the middle character
                // of an odd length stays in place.
                for (int i = 0; i < (tEnd.length) / 2; i++) {
                    char ltemp = tEnd[i];
                    tEnd[i] = tEnd[tEnd.length - i - 1];
                    tEnd[tEnd.length - i - 1] = ltemp;
                }
            }
        }
        tText = tEnd;

        // test if the draw service in AWT supports LRM

        if ((offOIA.getFontMetrics(getFont())).charWidth('\u200E') <= 0 &&
                !screen.getScreenText().isRasterFont()) {
            // If the font gives the LRM a width of zero or less and the screen font is not raster,
            // LRM marks are added before trimming; either way, leading and trailing blanks are
            // removed.
            return new String(HODbidiOrder.addLRMs(tText, 0, tText.length, CodePage.isARABICCodePage(codePage))).trim();
        }
        // text is OK, just return it!
        return new String(tText).trim();
    }

    /**
     * Rebuilds the indicators from the presentation space, for session type "3" only. Order
     * matters: the text-type update writes columns 63–64 first, so the screen-direction update
     * that follows in implicit mode can overwrite them with "<S" or "S>".
     */
    public void init_current_state() {

        if (!screen.getSessionType().equals("3"))
            return;

        PSVTBIDI tECLPS = (PSVTBIDI) screen.getScreenText().ps;

        // Layer 1 sets the indicator at column 34; any other layer clears it.
        if (tECLPS.getLayer() == 1)
            update(16777216L, 16777216L, null);
        else
            update(0L, 16777216L, null);

        if (tECLPS.isVisualTextMode()) {
            update(0L, 1073741824L, null);
        } else {
            update(1073741824L, 1073741824L, null);
            if (tECLPS.isRTLScreen())
                update(8388608L, 8388608L, null);
            else
                update(0L, 8388608L, null);
        }

        // Cursor direction is shown only in visual mode on non-Arabic pages; Arabic pages always
        // clear it.
        if (!CodePage.isARABICCodePage(codePage)) {
            if (tECLPS.isVisualTextMode()) {
                if (tECLPS.isRTLCursor())
                    update(33554432L, 33554432L, null);
                else
                    update(0L, 33554432L, null);
            }
        } else {
            update(0L, 33554432L, null);
        }
    }
}
