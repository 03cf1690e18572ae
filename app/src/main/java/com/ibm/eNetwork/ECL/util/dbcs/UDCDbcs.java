package com.ibm.eNetwork.ECL.util.dbcs;

/**
 * The user-defined character (UDC) area of a host DBCS code page. The area is a range of lead
 * bytes; within each lead byte the trail bytes X'41' to X'FE' are user-defined characters.
 * A UDC table maps these host codes to Unicode private use characters (U+E000 to U+F8FF).
 *
 * For the mapping editor the area is laid out as a table of 16 columns: each lead byte takes 12
 * rows, for the trail bytes X'40'-X'4F' to X'F0'-X'FF' (the cells X'40' and X'FF' of each lead
 * byte are not UDC codes).
 */
public abstract class UDCDbcs
{
    /** Number of table rows of one lead byte. */
    public static final int ROWS_PER_LEAD_BYTE = 12;
    public static final int FIRST_TRAIL_BYTE = 0x41;
    public static final int LAST_TRAIL_BYTE = 0xFE;
    /** The Unicode private use area the UDCs are mapped to. */
    public static final int PUA_START = 0xE000;
    public static final int PUA_END = 0xF8FF;

    /** The first and last lead byte of the area. */
    public final int hostLeadStart;
    public final int hostLeadEnd;

    /** Number of rows of the editor table. */
    public final int hostIndexLength;

    protected UDCDbcs(int leadStart, int leadEnd)
    {
        hostLeadStart = leadStart;
        hostLeadEnd = leadEnd;
        // Example: lead bytes X'69' to X'7F' are 23 bytes, so the table has 23 * 12 = 276 rows.
        hostIndexLength = (leadEnd - leadStart + 1) * ROWS_PER_LEAD_BYTE;
    }

    /** Returns the host code pages this area belongs to. */
    public abstract int[] getHostCodePages();

    /** True when the host code (lead byte * 256 + trail byte) is a user-defined character. */
    public boolean isValidHostCode(int code)
    {
        int lead = (code >> 8) & 0xFF;
        int trail = code & 0xFF;
        // The first test rejects codes wider than 16 bits; without it the byte masks would fold
        // such codes back into range.
        return (code & 0xFFFF0000) == 0 && lead >= hostLeadStart && lead <= hostLeadEnd
            && trail >= FIRST_TRAIL_BYTE && trail <= LAST_TRAIL_BYTE;
    }

    /** True when the Unicode value is in the private use area. */
    public boolean isValidPCCode(int code)
    {
        return code >= PUA_START && code <= PUA_END;
    }

    /** Returns the host code of a cell of the editor table. */
    public int getHostCode(int row, int col)
    {
        int lead = hostLeadStart + row / ROWS_PER_LEAD_BYTE;
        // Row 0 of each lead byte starts at trail X'40'. For example, with lead start X'69', row
        // 13 gives lead X'6A' and trail X'50' + col.
        int trail = 0x40 + (row % ROWS_PER_LEAD_BYTE) * 16 + col;
        return (lead << 8) | trail;
    }

    /** Returns the row of the editor table that holds the host code, or -1. */
    public int getRow(int code)
    {
        int lead = (code >> 8) & 0xFF;
        int trail = code & 0xFF;
        // Trail bytes below X'40' have no row. X'40' and X'FF' still get a row, though they are
        // not UDC codes.
        if (lead < hostLeadStart || lead > hostLeadEnd || trail < 0x40)
            return -1;
        return (lead - hostLeadStart) * ROWS_PER_LEAD_BYTE + (trail - 0x40) / 16;
    }

    /** Returns the column of the editor table that holds the host code. */
    public int getColumn(int code)
    {
        // Only the trail byte sets the column; the lead byte is not checked.
        return (code & 0xFF) % 16;
    }

    /** Returns the label of a row of the editor table, e.g. "6940". */
    public String getRowLabel(int row)
    {
        String s = Integer.toHexString(getHostCode(row, 0)).toUpperCase();
        // Pads to four hex digits, so a lead byte below X'10' still prints as four digits.
        while (s.length() < 4)
            s = "0" + s;
        return s;
    }

    /**
     * Returns the Unicode value a host UDC gets when no table maps it: the host UDCs in order,
     * from U+E000 on.
     */
    public int getDefaultPCCode(int code)
    {
        if (!isValidHostCode(code))
            return -1;
        int lead = (code >> 8) & 0xFF;
        int trail = code & 0xFF;
        // Each lead byte holds 190 codes (X'41' to X'FE). For example, X'6A42' with lead start
        // X'69' gives index 190 + 1 = 191, which is U+E0BF.
        int index = (lead - hostLeadStart) * (LAST_TRAIL_BYTE - FIRST_TRAIL_BYTE + 1)
                    + (trail - FIRST_TRAIL_BYTE);
        int uni = PUA_START + index;
        // The private use area holds 6400 codes; a code whose index goes past it gets -1.
        return (uni <= PUA_END) ? uni : -1;
    }
}
