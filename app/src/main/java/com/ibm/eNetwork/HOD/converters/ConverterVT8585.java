/*
 * Converts between a 7-bit single-byte code and Unicode for a ConverterBase subclass. convSB2UNI
 * uses the byte value as an index into the 128-entry toUnicode array, and convUNI2SB looks up the
 * value's hex string in the static toSingleByte Hashtable. fakeConstructor builds that shared
 * Hashtable, so it must run before any convUNI2SB call. The reverse table covers only part of the
 * range 0x21 to 0x7e; every other Unicode value comes back unchanged.
 */
package com.ibm.eNetwork.HOD.converters;

import com.ibm.eNetwork.HOD.common.ConverterBase;

import java.util.Hashtable;

/**
 *      Converts between the VT8585 single byte character set and Unicode.
 *      Single byte values 0x00 to 0x7f are looked up in toUnicode; the
 *      reverse direction uses the toSingleByte table.
 *
 * @see  com.ibm.eNetwork.HOD.common.ConverterBase
 */
public class ConverterVT8585 extends ConverterBase
{

    static final String      copyright = "Licensed Materials - Property of Northwind Traders\n5648-D70\n(C)Copyright Northwind Traders 1996, 2001 All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nNorthwind Traders\n\n";

    /**
     * The byte value indexes this array directly; the trailing numbers give the decimal index at
     * the start of each row. Bytes 0x00 to 0x20 and 0x7f map to the same numeric value. 0x2426
     * fills positions 0x38, 0x52, 0x54, 0x55, 0x6d and 0x75, and 0x0020 also fills 0x39 to 0x3b,
     * so several bytes decode to one Unicode value.
     */
    static final int[] toUnicode = {
                                                       0x0000, 0x0001, 0x0002, 0x0003, //   0 
                                                       0x0004, 0x0005, 0x0006, 0x0007, //   4 
                                                       0x0008, 0x0009, 0x000a, 0x000b, //   8 
                                                       0x000c, 0x000d, 0x000e, 0x000f, //  12 
                                                       0x0010, 0x0011, 0x0012, 0x0013, //  16 
                                                       0x0014, 0x0015, 0x0016, 0x0017, //  20 
                                                       0x0018, 0x0019, 0x001a, 0x001b, //  24 
                                                       0x001c, 0x001d, 0x001e, 0x001f, //  28 
                                                       0x0020, 0x221a, 0x250c, 0x2500, //  32 
                                                       0x2320, 0x2321, 0x2502, 0x2308, //  36 
                                                       0x230a, 0x2309, 0x230b, 0x239b, //  40 
                                                       0x239d, 0x239e, 0x23a0, 0x23a8, //  44 
                                                       0x23ac, 0x23b2, 0x23b3, 0x2216, //  48 
                                                       0x2215, 0x2510, 0x2518, 0x232a, //  52 
                                                       0x2426, 0x0020, 0x0020, 0x0020, //  56 
                                                       0x2264, 0x2260, 0x2265, 0x222b, //  60 
                                                       0x2234, 0x221d, 0x221e, 0x00f7, //  64 
                                                       0x2206, 0x2207, 0x03a6, 0x0393, //  68 
                                                       0x007e, 0x2243, 0x0398, 0x00d7, //  72 
                                                       0x039b, 0x21d4, 0x21d2, 0x2261, //  76 
                                                       0x03a0, 0x03a8, 0x2426, 0x03a3, //  80 
                                                       0x2426, 0x2426, 0x221a, 0x03a9, //  84 
                                                       0x039e, 0x01b3, 0x2282, 0x2283, //  88 
                                                       0x2229, 0x222a, 0x039b, 0x03bd, //  92 
                                                       0x00ac, 0x03b1, 0x03b2, 0x03c7, //  96 
                                                       0x03b4, 0x03b5, 0x0424, 0x03b3, // 100 
                                                       0x03b7, 0x03b9, 0x03b8, 0x03ba, // 104 
                                                       0x03bb, 0x2426, 0x03bd, 0x2202, // 108 
                                                       0x03c0, 0x03c8, 0x03c1, 0x03c3, // 112 
                                                       0x03c4, 0x2426, 0x0192, 0x03c9, // 116 
                                                       0x03be, 0x03c5, 0x03b6, 0x2190, // 120 
                                                       0x2191, 0x2192, 0x2193, 0x007f  // 124 
                                               };

    // Keyed by the hex string of a Unicode value, holds the single byte position
    static Hashtable toSingleByte;

    /**
     *      Constructor for this class.
     */
    public void fakeConstructor (String loadMap)
    {
        // Hands loadMap to ConverterBase unchanged before the reverse table is built.
        super.fakeConstructor (loadMap);
        // Rebuilds the shared static reverse table; without this call, the lookup in convUNI2SB
        // would run against a null Hashtable.
        initializeToSingleByteTable();
    }

    /**
     *      One-Byte (or Single Byte) to Unicode.
     *      @param   sb
     *      @return Unicode value, or '?' when sb is out of range.
     */
    public short convSB2UNI (short sb)
    {
        // For example, sb = 0x41 gives toUnicode[65], which is 0x221d. sb = -1 or 0x80 fails the
        // range check and gives '?' (0x3f) instead of an index exception.
        return (short)(sb < 0 || sb > 0x7f ? '?' : toUnicode[sb]);
    }

    /**
     *      Two-bytes Unicode to Single Byte.
     *      @param uni
     *      @return single byte, or uni itself when it has no mapping
     */
    public short convUNI2SB (short uni)
    {
        // The reverse table has no key for 0x00 through 0x20 or for 0x7f, so these values come
        // back as themselves. This matches their identity positions in toUnicode; for example,
        // 0x0020 returns 0x20.
        short result = uni;
        // Keys are lower-case hex strings without leading zeros, so 0x03b1 looks up "3b1". A
        // negative short widens to an eight-digit string that matches no key, so the value passes
        // through.
        Integer val =
                      (Integer)toSingleByte.get (Integer.toHexString (uni));
        // A found entry replaces the input with its stored byte, which lies between 0x21 and 0x7e.
        if (val != null)
            result = val.shortValue();

        return result;
    }

    /**
     * Create a single byte look up table
     */
    private void initializeToSingleByteTable()
    {
        // The table is rebuilt from scratch each time. It has no entries below 0x21 or for 0x7f,
        // and some bytes in between, such as 0x2b to 0x31 and 0x39 to 0x3b, are never produced by
        // it.
        toSingleByte = new Hashtable();
        toSingleByte.put (Integer.toHexString(0x221a),new Integer (0x21));
        toSingleByte.put (Integer.toHexString(0x250c),new Integer (0x22));
        toSingleByte.put (Integer.toHexString(0x2500),new Integer (0x23));
        toSingleByte.put (Integer.toHexString(0x2320),new Integer (0x24));
        toSingleByte.put (Integer.toHexString(0x2321),new Integer (0x25));
        toSingleByte.put (Integer.toHexString(0x2502),new Integer (0x26));
        toSingleByte.put (Integer.toHexString(0x2308),new Integer (0x27));
        toSingleByte.put (Integer.toHexString(0x230a),new Integer (0x28));
        toSingleByte.put (Integer.toHexString(0x2309),new Integer (0x29));
        toSingleByte.put (Integer.toHexString(0x230b),new Integer (0x2a));
        toSingleByte.put (Integer.toHexString(0x2220),new Integer (0x32));
        toSingleByte.put (Integer.toHexString(0x2216),new Integer (0x33));
        toSingleByte.put (Integer.toHexString(0x2044),new Integer (0x34));
        toSingleByte.put (Integer.toHexString(0x2510),new Integer (0x35));
        toSingleByte.put (Integer.toHexString(0x2518),new Integer (0x36));
        toSingleByte.put (Integer.toHexString(0x232a),new Integer (0x37));
        // This is the only entry for 0x2426, so convUNI2SB(0x2426) returns 0x38 even though
        // toUnicode holds that value at five other bytes as well.
        toSingleByte.put (Integer.toHexString(0x2426),new Integer (0x38));
        toSingleByte.put (Integer.toHexString(0x2264),new Integer (0x3c));
        toSingleByte.put (Integer.toHexString(0x2260),new Integer (0x3d));
        toSingleByte.put (Integer.toHexString(0x2265),new Integer (0x3e));
        toSingleByte.put (Integer.toHexString(0x222b),new Integer (0x3f));
        toSingleByte.put (Integer.toHexString(0x2234),new Integer (0x40));
        toSingleByte.put (Integer.toHexString(0x221d),new Integer (0x41));
        toSingleByte.put (Integer.toHexString(0x221e),new Integer (0x42));
        toSingleByte.put (Integer.toHexString(0x00f7),new Integer (0x43));
        toSingleByte.put (Integer.toHexString(0x2206),new Integer (0x44));
        toSingleByte.put (Integer.toHexString(0x2207),new Integer (0x45));
        toSingleByte.put (Integer.toHexString(0x03a6),new Integer (0x46));
        toSingleByte.put (Integer.toHexString(0x0393),new Integer (0x47));
        toSingleByte.put (Integer.toHexString(0x007e),new Integer (0x48));
        toSingleByte.put (Integer.toHexString(0x2243),new Integer (0x49));
        toSingleByte.put (Integer.toHexString(0x0398),new Integer (0x4a));
        toSingleByte.put (Integer.toHexString(0x00d7),new Integer (0x4b));
        toSingleByte.put (Integer.toHexString(0x039b),new Integer (0x4c));
        toSingleByte.put (Integer.toHexString(0x21d4),new Integer (0x4d));
        toSingleByte.put (Integer.toHexString(0x21d2),new Integer (0x4e));
        toSingleByte.put (Integer.toHexString(0x2261),new Integer (0x4f));
        toSingleByte.put (Integer.toHexString(0x03a0),new Integer (0x50));
        toSingleByte.put (Integer.toHexString(0x03a8),new Integer (0x51));
        toSingleByte.put (Integer.toHexString(0x03a3),new Integer (0x53));
        // Second put for key "221a": Hashtable.put replaces the earlier 0x21, so
        // convUNI2SB(0x221a) returns 0x56, where toUnicode also holds 0x221a.
        toSingleByte.put (Integer.toHexString(0x221a),new Integer (0x56));
        toSingleByte.put (Integer.toHexString(0x03a9),new Integer (0x57));
        toSingleByte.put (Integer.toHexString(0x039e),new Integer (0x58));
        toSingleByte.put (Integer.toHexString(0x0442),new Integer (0x59));
        toSingleByte.put (Integer.toHexString(0x2282),new Integer (0x5a));
        toSingleByte.put (Integer.toHexString(0x2283),new Integer (0x5b));
        toSingleByte.put (Integer.toHexString(0x2229),new Integer (0x5c));
        toSingleByte.put (Integer.toHexString(0x222a),new Integer (0x5d));
        // Second "39b" entry: replaces the earlier 0x4c, leaving 0x5e.
        toSingleByte.put (Integer.toHexString(0x039b),new Integer (0x5e));
        toSingleByte.put (Integer.toHexString(0x03bd),new Integer (0x5f));
        toSingleByte.put (Integer.toHexString(0x00ac),new Integer (0x60));
        toSingleByte.put (Integer.toHexString(0x03b1),new Integer (0x61));
        toSingleByte.put (Integer.toHexString(0x03b2),new Integer (0x62));
        toSingleByte.put (Integer.toHexString(0x03c7),new Integer (0x63));
        toSingleByte.put (Integer.toHexString(0x03b4),new Integer (0x64));
        toSingleByte.put (Integer.toHexString(0x03b5),new Integer (0x65));
        toSingleByte.put (Integer.toHexString(0x0424),new Integer (0x66));
        toSingleByte.put (Integer.toHexString(0x03b3),new Integer (0x67));
        toSingleByte.put (Integer.toHexString(0x03b7),new Integer (0x68));
        toSingleByte.put (Integer.toHexString(0x03b9),new Integer (0x69));
        toSingleByte.put (Integer.toHexString(0x03b8),new Integer (0x6a));
        toSingleByte.put (Integer.toHexString(0x03ba),new Integer (0x6b));
        toSingleByte.put (Integer.toHexString(0x03bb),new Integer (0x6c));
        // Second "3bd" entry: replaces the earlier 0x5f, leaving 0x6e.
        toSingleByte.put (Integer.toHexString(0x03bd),new Integer (0x6e));
        toSingleByte.put (Integer.toHexString(0x2202),new Integer (0x6f));
        toSingleByte.put (Integer.toHexString(0x03c0),new Integer (0x70));
        toSingleByte.put (Integer.toHexString(0x03c8),new Integer (0x71));
        toSingleByte.put (Integer.toHexString(0x03c1),new Integer (0x72));
        toSingleByte.put (Integer.toHexString(0x03c3),new Integer (0x73));
        toSingleByte.put (Integer.toHexString(0x03c4),new Integer (0x74));
        toSingleByte.put (Integer.toHexString(0x0192),new Integer (0x76));
        toSingleByte.put (Integer.toHexString(0x03c9),new Integer (0x77));
        toSingleByte.put (Integer.toHexString(0x03be),new Integer (0x78));
        toSingleByte.put (Integer.toHexString(0x03c5),new Integer (0x79));
        toSingleByte.put (Integer.toHexString(0x03b6),new Integer (0x7a));
        toSingleByte.put (Integer.toHexString(0x2190),new Integer (0x7b));
        toSingleByte.put (Integer.toHexString(0x2191),new Integer (0x7c));
        toSingleByte.put (Integer.toHexString(0x2192),new Integer (0x7d));
        toSingleByte.put (Integer.toHexString(0x2193),new Integer (0x7e));
    }
}
