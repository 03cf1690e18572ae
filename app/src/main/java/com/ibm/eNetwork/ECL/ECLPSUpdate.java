/*
 * Snapshots a range of an ECLPS presentation space into per-plane char arrays chosen by a bit
 * mask, and records the cursor position and screen size at that moment. Each constructor settles
 * the range and whether history rows are shown, then calls init. init copies each selected plane
 * either directly or through copyHistoryPlane. It then rewrites the text copy cell by cell,
 * reading through getCharFromPlane, so that nulls, some extended-field values and some host
 * characters come out as blanks. Callers read the results through the getters, and a plane not
 * selected or absent in the document stays null.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.HOD.common.PkgCapability;

public class ECLPSUpdate implements ECLConstants {

    static final String copyright = "Licensed Materials - Property of Example Vendor\n"
            + "5648-D70\n"
            + "(C)Copyright Example Vendor Inc. 1996, 2002. All Rights Reserved\n"
            + "US Government Users Restricted Rights - Use, duplication\n"
            + "or disclosure restricted by GSA ADP Schedule Contract with\n"
            + "Example Vendor Inc.\n\n";

    private boolean debug = false;

    protected char TextUpdate[] = null;

    protected char HostUpdate[] = null;

    protected char ColorUpdate[] = null;

    protected char ColorAttributesUpdate[] = null;

    protected char FieldUpdate[] = null;

    protected char ExfieldUpdate[] = null;

    protected char DBCSUpdate[] = null;

    protected char GridUpdate[] = null;

    protected int ThaiUpdate[] = null;

    protected int HindiUpdate[] = null;

    /**
     * Inclusive 0-based bounds of the copied range within the document planes; the range
     * constructors take 1-based values and subtract one.
     */
    protected int begin, end;

    /**
     * Number of cells copied, end - begin + 1; each allocated update array has exactly this
     * length.
     */
    protected int Length;

    protected int cursorRow;

    protected int cursorColumn;

    protected int cursorLinear;

    /**
     * Session type read from the document; it selects which blanking and host-character rules init
     * applies.
     */
    protected int sessiontype;

    protected int screenRows;

    protected int screenCols;

    /**
     * Passes starDoc through and sets notifyMask, so init clears the low update bit; with starDoc
     * false, begin and end keep their default of 0, giving a one-cell range.
     */
    protected ECLPSUpdate(short mask, boolean starDoc, ECLPS doc) {
        this(mask, starDoc, doc, false);
    }

    protected ECLPSUpdate(short mask, boolean starDoc, ECLPS doc,
            boolean nullsOnly) {

        init(mask, starDoc, doc, true, nullsOnly);
    }

    protected ECLPSUpdate(int begin, int end, short mask, ECLPS doc) {
        this(begin, end, mask, doc, false);
    }

    /**
     * Takes 1-based inclusive bounds; for example begin 1 and end 80 become 0 and 79, so Length is
     * 80. A negative history view position makes init replace these bounds with the whole
     * document; otherwise the given range is copied from the current planes.
     */
    protected ECLPSUpdate(int begin, int end, short mask, ECLPS doc,
            boolean nullsOnly) {

        this.begin = begin - 1;
        this.end = end - 1;
        if (doc.getHistoryViewPos() < 0) {
            init(mask, true, doc, false, nullsOnly);
        } else {
            init(mask, false, doc, false, nullsOnly);
        }
    }

    protected ECLPSUpdate(short mask, ECLPS doc) {
        this(mask, doc, false);
    }

    /**
     * Copies the whole document only when the history view position is negative; otherwise begin
     * and end keep their default of 0, so a single cell is copied.
     */
    protected ECLPSUpdate(short mask, ECLPS doc, boolean nullsOnly) {
        if (doc.getHistoryViewPos() < 0) {
            init(mask, true, doc, false, nullsOnly);
        } else {
            init(mask, false, doc, false, nullsOnly);
        }
    }

    /**
     * Delegates with nullsOnly false, so every blanking rule applies to each position.
     */
    protected void init(short mask, boolean starDoc, ECLPS doc,
            boolean notifyMask) {
        init(mask, starDoc, doc, notifyMask, false);
    }

    protected void init(short mask, boolean starDoc, ECLPS doc,
            boolean notifyMask, boolean nullsOnly) {

        int i, j;
        if (debug) {
            System.out.println("ECLPSUpdate Constructor entered");
        }

        char TextPlane[] = doc.TextPlane;
        char HostPlane[] = doc.HostPlane;
        char CharAttrHostPlane[] = doc.CharAttrHostPlane;
        char ColorPlane[] = doc.ColorPlane;
        char ColorAttributesPlane[] = doc.ColorAttributesPlane;
        char FieldPlane[] = doc.FieldPlane;
        char ExfieldPlane[] = doc.ExfieldPlane;
        char DBCSPlane[] = doc.DBCSPlane;
        char GridPlane[] = doc.GridPlane;
        char UpdatePlane[] = doc.UpdatePlane;

        // Cursor and screen size are stored as plain ints here, so the getters report the state at
        // snapshot time even if the document changes later.
        this.cursorRow = doc.GetCursorRow();
        this.cursorColumn = doc.GetCursorCol();
        this.cursorLinear = doc.GetCursorPos();
        this.sessiontype = doc.getSessionType();
        this.screenRows = doc.Rows;
        this.screenCols = doc.Columns;

        boolean historyview = false;
        char historyTextPlane[] = doc.historyTextPlane;
        char historyHostPlane[] = doc.historyHostPlane;
        char historyCharAttrHostPlane[] = doc.historyCharAttrHostPlane;
        char historyColorPlane[] = doc.historyColorPlane;
        char historyColorAttributesPlane[] = doc.historyColorAttributesPlane;
        char historyFieldPlane[] = doc.historyFieldPlane;
        char historyExfieldPlane[] = doc.historyExfieldPlane;
        char historyDBCSPlane[] = doc.historyDBCSPlane;
        char historyGridPlane[] = doc.historyGridPlane;
        char historyUpdatePlane[] = doc.historyUpdatePlane;

        if (starDoc) {
            begin = 0;
            end = doc.GetSize() - 1;
        }

        // History rows are merged in only when history is enabled and the view position is
        // negative; otherwise each plane is copied straight from index begin.
        historyview = (doc.isHistoryEnabled()) && (doc.getHistoryViewPos() < 0);

        // An empty or reversed range gives Length 0 or less; nothing is then allocated and every
        // update array stays null.
        Length = end - begin + 1;

        if (Length > 0) {

            // Each mask bit selects one plane: 1 text, 128 host, 2 color, 512 color attributes, 16
            // field, 32 extended field, 4 DBCS and 8 grid. DBCS and grid are also skipped when the
            // document has no such plane.
            if ((mask & 1) == 1) {
                TextUpdate = new char[Length];
                if (historyview) {
                    copyHistoryPlane(doc, TextUpdate, TextPlane,
                            historyTextPlane);
                } else {
                    System.arraycopy(TextPlane, begin, TextUpdate, 0, Length);
                }

                if (debug) {
                    System.out.println("Text Plane copied");
                }

            }
            if ((mask & 128) == 128) {

                HostUpdate = new char[Length];
                if (historyview) {
                    copyHistoryPlane(doc, HostUpdate, HostPlane,
                            historyHostPlane);
                } else {
                    System.arraycopy(HostPlane, begin, HostUpdate, 0, Length);
                }
                if (debug) {
                    System.out.println("Host Plane copied");
                }

            }
            if ((mask & 2) == 2) {

                ColorUpdate = new char[Length];
                if (historyview) {
                    copyHistoryPlane(doc, ColorUpdate, ColorPlane,
                            historyColorPlane);
                } else {
                    System.arraycopy(ColorPlane, begin, ColorUpdate, 0, Length);
                }
                if (debug) {
                    System.out.println("Color Plane copied");
                }

            }
            if ((mask & 512) == 512) {

                ColorAttributesUpdate = new char[Length];
                if (historyview) {
                    copyHistoryPlane(doc, ColorAttributesUpdate,
                            ColorAttributesPlane, historyColorAttributesPlane);
                } else {
                    System.arraycopy(ColorAttributesPlane, begin,
                            ColorAttributesUpdate, 0, Length);
                }
                if (debug) {
                    System.out.println("Color Attributes Plane copied");
                }

            }
            if ((mask & 16) == 16) {

                FieldUpdate = new char[Length];
                if (historyview) {
                    copyHistoryPlane(doc, FieldUpdate, FieldPlane,
                            historyFieldPlane);
                } else {
                    System.arraycopy(FieldPlane, begin, FieldUpdate, 0, Length);
                }
                if (debug) {
                    System.out.println("Field Plane copied");
                }

            }
            if ((mask & 32) == 32) {

                ExfieldUpdate = new char[Length];
                if (historyview) {
                    copyHistoryPlane(doc, ExfieldUpdate, ExfieldPlane,
                            historyExfieldPlane);
                } else {
                    System.arraycopy(ExfieldPlane, begin, ExfieldUpdate, 0,
                            Length);
                }
                if (debug) {
                    System.out.println("Exfield Plane copied");
                }

            }
            if ((mask & 4) == 4 && DBCSPlane != null) {

                DBCSUpdate = new char[Length];
                if (historyview) {
                    copyHistoryPlane(doc, DBCSUpdate, DBCSPlane,
                            historyDBCSPlane);
                } else {
                    System.arraycopy(DBCSPlane, begin, DBCSUpdate, 0, Length);
                }
                if (debug) {
                    System.out.println("DBCS Plane copied");
                }

            }
            if ((mask & 8) == 8 && GridPlane != null) {

                GridUpdate = new char[Length];
                if (historyview) {
                    copyHistoryPlane(doc, GridUpdate, GridPlane,
                            historyGridPlane);
                } else {
                    // the grid plane may be shorter than the requested range
                    if (Length > GridPlane.length) {
                        // Copies only what the grid plane holds past begin, and the rest of
                        // GridUpdate stays zero. For example, a 1920-cell grid plane with begin 0
                        // and Length 2000 copies 1920 cells and leaves 80 zeros.
                        System.arraycopy(GridPlane, begin, GridUpdate, 0,
                                Math.max(0, GridPlane.length - begin));
                    } else {
                        System.arraycopy(GridPlane, begin, GridUpdate, 0, Length);
                    }
                }
                if (debug) {
                    System.out.println("Grid Plane copied");
                }

            }
            // j indexes the update arrays while i walks the document range, so j is always i -
            // begin.
            j = 0;
            for (i = begin; i <= end; i++, j++) {

                // In session type 3 a cell is blanked when its text is null or its extended field
                // value lacks bit 8, whatever nullsOnly says. A cell whose DBCS value has bit 0x80
                // set gets the ideographic space U+3000 instead of an ASCII space.
                if (this.sessiontype == 3) {
                    if (TextUpdate != null
                            && (getCharFromPlane(doc, TextPlane,
                                    historyTextPlane, i, historyview) == 0 || (getCharFromPlane(
                                    doc, ExfieldPlane, historyExfieldPlane, i,
                                    historyview) & 8) == 0)) {
                        TextUpdate[j] = ' ';
                        if (DBCSUpdate != null
                                && (getCharFromPlane(doc, DBCSPlane,
                                        historyDBCSPlane, i, historyview) & 0x80) == 0x80) {
                            TextUpdate[j] = (char) 0x3000;
                        }
                    }
                } else {
                    // with nullsOnly, only positions holding a null in the text plane are blanked
                    if (TextUpdate != null
                            && (!nullsOnly || TextPlane[i] == 0)
                            && (getCharFromPlane(doc, TextPlane,
                                    historyTextPlane, i, historyview) == 0 || (getCharFromPlane(
                                    doc, ExfieldPlane, historyExfieldPlane, i,
                                    historyview) & 8) == 0)) {
                        TextUpdate[j] = ' ';
                        if (DBCSUpdate != null
                                && (getCharFromPlane(doc, DBCSPlane,
                                        historyDBCSPlane, i, historyview) & 0x80) == 0x80) {
                            TextUpdate[j] = (char) 0x3000;
                        }
                    }
                }

                // Wherever the field plane is non-zero, the color copy is zeroed and the extended
                // field copy keeps only its low five bits; for example 0xFF becomes 0x1F.
                if (getCharFromPlane(doc, FieldPlane, historyFieldPlane, i,
                        historyview) != 0) {
                    if (ColorUpdate != null)
                        ColorUpdate[j] = 0;
                    if (ExfieldUpdate != null)
                        ExfieldUpdate[j] &= 0x1f;
                }

                // When package capability 18 is present and the low three bits of the extended
                // field value equal 1, the text cell is replaced from the host plane, overriding
                // the blanking above.
                if (PkgCapability.hasSupport(18)
                        && TextUpdate != null) {
                    if ((getCharFromPlane(doc, ExfieldPlane,
                            historyExfieldPlane, i, historyview) & 7) == 1) {
                        switch (this.sessiontype) {
                        case 1:
                        case 4:
                            // Sessions 1 and 4 keep the host character unless it lies in 0x6A to
                            // 0x6F or 0x79 to 0x7F, or equals 0x86; those are shown as a space.
                            if ((getCharFromPlane(doc, HostPlane,
                                    historyHostPlane, i, historyview) >= 0x6A && getCharFromPlane(
                                    doc, HostPlane, historyHostPlane, i,
                                    historyview) <= 0x6F)
                                    || (getCharFromPlane(doc, HostPlane,
                                            historyHostPlane, i, historyview) >= 0x79 && getCharFromPlane(
                                            doc, HostPlane, historyHostPlane, i,
                                            historyview) <= 0x7F)
                                    || (getCharFromPlane(doc, HostPlane,
                                            historyHostPlane, i, historyview) == 0x86)) {
                                TextUpdate[j] = ' ';
                            } else {
                                TextUpdate[j] = getCharFromPlane(doc, HostPlane,
                                        historyHostPlane, i, historyview);
                            }
                            break;
                        case 2:
                            // Session 2 keeps only the high byte of the host value, so 0x4142
                            // gives 0x41; other session types leave the text cell as it was.
                            TextUpdate[j] = (char) (getCharFromPlane(doc,
                                    HostPlane, historyHostPlane, i, historyview) >> 8);
                            break;
                        }
                    }
                }
            }

            if (notifyMask) {
                // clear only the low update bit
                for (i = begin; i <= end; i++) {
                    // For example, an update value of 0x0003 becomes 0x0002, and the other bits
                    // stay as they are.
                    UpdatePlane[i] &= 0xFFFE;
                }
            }

            if (debug) {
                System.out.println("buffer3: ECLPSUpdate begin: " + begin + " end: "
                        + end + " length: " + Length);
            }
        }
        if (debug) {
            System.out.println("ECLPSUpdate ZERO Length");
        }

        if (debug) {
            System.out.println("ECLPSUpdate Constructor exited");
        }
    }

    /**
     * Returns the internal array, not a copy, so a caller's changes are seen by every other
     * caller; it is null when the text bit was not in the mask.
     */
    public char[] GetText() {
        return TextUpdate;
    }

    public char[] GetHost() {
        return HostUpdate;
    }

    public int getScreenCols() {
        return this.screenCols;
    }

    public int getScreenRows() {
        return this.screenRows;
    }

    public char[] GetColor() {
        return ColorUpdate;
    }

    public char[] GetColorAttributes() {
        return ColorAttributesUpdate;
    }

    public char[] GetField() {
        return FieldUpdate;
    }

    public char[] GetExfield() {
        return ExfieldUpdate;
    }

    /**
     * Null if the DBCS bit was not requested or the document has no DBCS plane.
     */
    public char[] GetDBCS() {
        return DBCSUpdate;
    }

    public char[] GetGrid() {
        return GridUpdate;
    }

    public int GetLength() {
        return Length;
    }

    /**
     * Converts back to the 1-based position that the range constructors take.
     */
    public int GetStart() {
        return begin + 1;
    }

    public int GetEnd() {
        return end + 1;
    }

    public int GetCursorRow() {
        return cursorRow;
    }

    public int GetCursorCol() {
        return cursorColumn;
    }

    public int[] getThai() {
        return ThaiUpdate;
    }

    public int[] getHindi() {
        return HindiUpdate;
    }

    /**
     * Returns the same value as GetLength.
     */
    public int getUpdatedLength() {
        return Length;
    }

    /**
     * Fills buffer for a history view. The first rows of the range come from historyPlane, row by
     * row, and the remainder comes from the start of currentPlane. historyViewPos is the number of
     * rows the view is scrolled back, and startingRow is that count minus the row that begin lies
     * in.
     */
    protected void copyHistoryPlane(ECLPS doc, char[] buffer,
            char[] currentPlane, char[] historyPlane) {
        int historyViewPos = doc.getHistoryViewPos() * -1;
        int historyPos, copyLen, rowCount, startingRow;
        int currentPos = 0;
        int historyLinearPos = 0;
        int linearPos = this.begin;
        int rowCol = 0;

        int sizeLeft = this.Length;
        int coldiv = doc.getColumns();

        // number of leading rows that come from the history planes
        startingRow = (historyViewPos - (((this.begin / coldiv) + 1) - 1));

        // Example: view position -3, 80 columns and begin 0 give startingRow 3, so 240 cells come
        // from history and, for a 1920-cell range, the other 1680 come from currentPlane index 0.
        // A startingRow of 0 or less takes every cell from currentPlane.
        if (startingRow > 0) {
            for (rowCount = 0; rowCount < startingRow; rowCount++) {
                historyLinearPos = doc.getHistoryPosFromLogicalPos(linearPos);

                // Each step copies to the end of the current row (coldiv minus the column of
                // linearPos) but never more than sizeLeft; the history index is fetched per row
                // from getHistoryPosFromLogicalPos.
                copyLen = (rowCol = (coldiv - (linearPos - (coldiv * (linearPos / coldiv))))) > sizeLeft ? sizeLeft
                        : rowCol;
                // copy from the history plane
                System.arraycopy(historyPlane, historyLinearPos, buffer,
                        currentPos, copyLen);

                linearPos += copyLen;
                currentPos += copyLen;
                sizeLeft -= copyLen;
            }
        }
        if (sizeLeft > 0) {
            System.arraycopy(currentPlane, 0, buffer, currentPos, sizeLeft);
        }
    }

    /**
     * Reads one cell at logical position linear. With historyview, a non-negative index from
     * getHistoryPosFromLogicalPos addresses historyPlane. A negative one encodes a current-plane
     * index as -(index + 1), so -1 gives 0 and -5 gives 4.
     */
    protected char getCharFromPlane(ECLPS doc, char[] currentPlane,
            char[] historyPlane, int linear, boolean historyview) {
        int historyAdd = 0;
        if (historyview) {
            historyAdd = doc.getHistoryPosFromLogicalPos(linear);
            if (historyAdd >= 0) {
                return historyPlane[historyAdd];
            } else {
                return currentPlane[((historyAdd + 1) * -1)];
            }
        } else {
            return currentPlane[linear];
        }
    }
}
