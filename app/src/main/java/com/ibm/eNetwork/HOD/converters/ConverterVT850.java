/*
 * Converts between a 7-bit single-byte code and Unicode for a ConverterBase subclass. Bytes go
 * through convSB2UNI, which uses the byte value as an index into the 128-entry toUnicode array.
 * Unicode values go through convUNI2SB, which looks up the value's hex string in the static
 * toSingleByte Hashtable. fakeConstructor builds that Hashtable, so it must have run on some
 * instance before any convUNI2SB call; until then the field is null. Because the field is static,
 * all instances share it, and each fakeConstructor call replaces it with a freshly built table
 * holding the same entries.
 */
package com.ibm.eNetwork.HOD.converters;

import com.ibm.eNetwork.HOD.common.ConverterBase;

import java.util.Hashtable;

/**
 *      Converts between the VT850 single byte character set and Unicode.
 *      Single byte values 0x00 to 0x7f are looked up in toUnicode; the
 *      reverse direction uses the toSingleByte table.
 *
 * @see  com.ibm.eNetwork.HOD.common.ConverterBase
 */
public class ConverterVT850 extends ConverterBase
{

    /**
     * No code in this class reads it.
     */
    static final String      copyright = "Licensed Materials - Property of Northwind Traders\n5648-D70\n(C)Copyright Northwind Traders 1996, 2001 All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nNorthwind Traders\n\n";

    /**
     * The byte value is the index, so the array must hold exactly 128 entries for convSB2UNI to
     * reach 0x00 through 0x7f. For example, byte 0x00 yields 0x00c7 and byte 0x7f yields 0x0020.
     * Some values occur at two positions, such as 0x00ed at 0x21 and 0x56, so the reverse table
     * can keep only one byte for each of them.
     */
    static final int[] toUnicode = {
                                                       0x00c7, 0x00fc, 0x00e9, 0x00e2, 
                                                       0x00e4, 0x00e0, 0x00e5, 0x00e7, 
                                                       0x00ea, 0x00eb, 0x00e8, 0x00ef, 
                                                       0x00ee, 0x00ec, 0x00c4, 0x00c5, 
                                                       0x00c9, 0x00e6, 0x00c6, 0x00f4, 
                                                       0x00f6, 0x00f2, 0x00fb, 0x00f9, 
                                                       0x00ff, 0x00d6, 0x00dc, 0x0000, 
                                                       0x00a3, 0x00d8, 0x00d7, 0x0192, 
                                                       0x00e1, 0x00ed, 0x00f3, 0x00fa, 
                                                       0x00f1, 0x00d1, 0x00aa, 0x00ba, 
                                                       0x00bf, 0x00ae, 0x00ac, 0x00bd, 
                                                       0x00bc, 0x00a1, 0x00ab, 0x00bb, 
                                                       0x2591, 0x2592, 0x2593, 0x2502, 
                                                       0x2524, 0x00c1, 0x00c2, 0x00c0, 
                                                       0x00a9, 0x2563, 0x2551, 0x2557, 
                                                       0x255d, 0x00a2, 0x00a5, 0x2510, 
                                                       0x2514, 0x2534, 0x252c, 0x251c, 
                                                       0x2500, 0x253c, 0x00e3, 0x00c3, 
                                                       0x255a, 0x2554, 0x2569, 0x2566, 
                                                       0x2560, 0x2550, 0x256c, 0x00a4, 
                                                       0x00f0, 0x00d0, 0x00ca, 0x00cb, 
                                                       0x00c8, 0x00b9, 0x00ed, 0x00ee, 
                                                       0x00ef, 0x2518, 0x250c, 0x2588, 
                                                       0x2584, 0x00a6, 0x00ec, 0x2580, 
                                                       0x00d3, 0x00df, 0x00d4, 0x00d2, 
                                                       0x00f5, 0x00d5, 0x00b5, 0x00de, 
                                                       0x00fe, 0x00da, 0x00db, 0x00d9, 
                                                       0x00fd, 0x00dd, 0x00af, 0x00b4, 
                                                       0x00ad, 0x00b1, 0x003d, 0x00be, 
                                                       0x00b6, 0x00a7, 0x00f7, 0x00b4, 
                                                       0x00b0, 0x00a8, 0x00b7, 0x00b9, 
                                                       0x00b3, 0x00b2, 0x25a0, 0x0020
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
        // Rebuilds the shared static reverse table on every call. Without at least one such call,
        // the lookup in convUNI2SB would run against a null Hashtable.
        initializeToSingleByteTable();
    }

    /**
     *      One-Byte (or Single Byte) to Unicode.
     *      @param   sb
     *      @return Unicode value, or '?' when sb is out of range.
     */
    public short convSB2UNI (short sb)
    {
        // The range check runs before indexing, so negative values and anything above 0x7f give
        // '?' (0x3f) instead of an ArrayIndexOutOfBoundsException. For example, sb = 0x80 gives
        // 0x3f and sb = 0x1b gives 0x0000. Every table value is below 0x8000, so the cast to short
        // keeps it positive.
        return (short)(sb < 0 || sb > 0x7f ? '?' : toUnicode[sb]);
    }

    /**
     *      Two-bytes Unicode to Single Byte.
     *      @param uni
     *      @return single byte, or uni itself when it has no mapping
     */
    public short convUNI2SB (short uni)
    {
        // Starts from the input so that a value with no entry passes through unchanged. For
        // example, 0x0041 is not a key and comes back as 0x0041.
        short result = uni;
        // Keys are lower-case hex strings without leading zeros, as Integer.toHexString produces
        // them, so 0x00c7 looks up "c7" and 0 looks up "0". A short at or above 0x8000 is negative
        // and widens to an eight-digit string such as "ffff8000". That string matches no key, so
        // the value passes through.
        Integer val =
                      (Integer)toSingleByte.get (Integer.toHexString (uni));
        // A null result means the value has no mapping. A stored Integer lies between 0x00 and
        // 0x7f, so shortValue narrows it without loss.
        if (val != null)
            result = val.shortValue();

        // Every stored byte is at most 0x7f, so a result above 0x7f can only come from the
        // pass-through path.
        return result;
    }

    /**
     * Create a single byte look up table
     */
    private void initializeToSingleByteTable()
    {
        // A new Hashtable replaces any earlier one, so the static field ends up holding exactly
        // the entries below. Each key must be built with Integer.toHexString in the same way
        // convUNI2SB builds its lookup key, or the lookups would miss.
        toSingleByte = new Hashtable();
        // Each put reverses one toUnicode position, in byte order from 0x00 to 0x7f. For example,
        // "c7" maps to 0x00 because toUnicode[0x00] is 0x00c7.
        toSingleByte.put (Integer.toHexString(0x00c7),new Integer (0x00));
        toSingleByte.put (Integer.toHexString(0x00fc),new Integer (0x01));
        toSingleByte.put (Integer.toHexString(0x00e9),new Integer (0x02));
        toSingleByte.put (Integer.toHexString(0x00e2),new Integer (0x03));
        toSingleByte.put (Integer.toHexString(0x00e4),new Integer (0x04));
        toSingleByte.put (Integer.toHexString(0x00e0),new Integer (0x05));
        toSingleByte.put (Integer.toHexString(0x00e5),new Integer (0x06));
        toSingleByte.put (Integer.toHexString(0x00e7),new Integer (0x07));
        toSingleByte.put (Integer.toHexString(0x00ea),new Integer (0x08));
        toSingleByte.put (Integer.toHexString(0x00eb),new Integer (0x09));
        toSingleByte.put (Integer.toHexString(0x00e8),new Integer (0x0a));
        toSingleByte.put (Integer.toHexString(0x00ef),new Integer (0x0b));
        toSingleByte.put (Integer.toHexString(0x00ee),new Integer (0x0c));
        toSingleByte.put (Integer.toHexString(0x00ec),new Integer (0x0d));
        toSingleByte.put (Integer.toHexString(0x00c4),new Integer (0x0e));
        toSingleByte.put (Integer.toHexString(0x00c5),new Integer (0x0f));
        toSingleByte.put (Integer.toHexString(0x00c9),new Integer (0x10));
        toSingleByte.put (Integer.toHexString(0x00e6),new Integer (0x11));
        toSingleByte.put (Integer.toHexString(0x00c6),new Integer (0x12));
        toSingleByte.put (Integer.toHexString(0x00f4),new Integer (0x13));
        toSingleByte.put (Integer.toHexString(0x00f6),new Integer (0x14));
        toSingleByte.put (Integer.toHexString(0x00f2),new Integer (0x15));
        toSingleByte.put (Integer.toHexString(0x00fb),new Integer (0x16));
        toSingleByte.put (Integer.toHexString(0x00f9),new Integer (0x17));
        toSingleByte.put (Integer.toHexString(0x00ff),new Integer (0x18));
        toSingleByte.put (Integer.toHexString(0x00d6),new Integer (0x19));
        toSingleByte.put (Integer.toHexString(0x00dc),new Integer (0x1a));
        // Key "0" sends Unicode 0 to byte 0x1b, the only position where toUnicode holds 0x0000. So
        // convUNI2SB(0) returns 0x1b rather than passing 0 through.
        toSingleByte.put (Integer.toHexString(0x0000),new Integer (0x1b));
        toSingleByte.put (Integer.toHexString(0x00a3),new Integer (0x1c));
        toSingleByte.put (Integer.toHexString(0x00d8),new Integer (0x1d));
        toSingleByte.put (Integer.toHexString(0x00d7),new Integer (0x1e));
        toSingleByte.put (Integer.toHexString(0x0192),new Integer (0x1f));
        toSingleByte.put (Integer.toHexString(0x00e1),new Integer (0x20));
        toSingleByte.put (Integer.toHexString(0x00ed),new Integer (0x21));
        toSingleByte.put (Integer.toHexString(0x00f3),new Integer (0x22));
        toSingleByte.put (Integer.toHexString(0x00fa),new Integer (0x23));
        toSingleByte.put (Integer.toHexString(0x00f1),new Integer (0x24));
        toSingleByte.put (Integer.toHexString(0x00d1),new Integer (0x25));
        toSingleByte.put (Integer.toHexString(0x00aa),new Integer (0x26));
        toSingleByte.put (Integer.toHexString(0x00ba),new Integer (0x27));
        toSingleByte.put (Integer.toHexString(0x00bf),new Integer (0x28));
        toSingleByte.put (Integer.toHexString(0x00ae),new Integer (0x29));
        toSingleByte.put (Integer.toHexString(0x00ac),new Integer (0x2a));
        toSingleByte.put (Integer.toHexString(0x00bd),new Integer (0x2b));
        toSingleByte.put (Integer.toHexString(0x00bc),new Integer (0x2c));
        toSingleByte.put (Integer.toHexString(0x00a1),new Integer (0x2d));
        toSingleByte.put (Integer.toHexString(0x00ab),new Integer (0x2e));
        toSingleByte.put (Integer.toHexString(0x00bb),new Integer (0x2f));
        toSingleByte.put (Integer.toHexString(0x2591),new Integer (0x30));
        toSingleByte.put (Integer.toHexString(0x2592),new Integer (0x31));
        toSingleByte.put (Integer.toHexString(0x2593),new Integer (0x32));
        toSingleByte.put (Integer.toHexString(0x2502),new Integer (0x33));
        toSingleByte.put (Integer.toHexString(0x2524),new Integer (0x34));
        toSingleByte.put (Integer.toHexString(0x00c1),new Integer (0x35));
        toSingleByte.put (Integer.toHexString(0x00c2),new Integer (0x36));
        toSingleByte.put (Integer.toHexString(0x00c0),new Integer (0x37));
        toSingleByte.put (Integer.toHexString(0x00a9),new Integer (0x38));
        toSingleByte.put (Integer.toHexString(0x2563),new Integer (0x39));
        toSingleByte.put (Integer.toHexString(0x2551),new Integer (0x3a));
        toSingleByte.put (Integer.toHexString(0x2557),new Integer (0x3b));
        toSingleByte.put (Integer.toHexString(0x255d),new Integer (0x3c));
        toSingleByte.put (Integer.toHexString(0x00a2),new Integer (0x3d));
        toSingleByte.put (Integer.toHexString(0x00a5),new Integer (0x3e));
        toSingleByte.put (Integer.toHexString(0x2510),new Integer (0x3f));
        toSingleByte.put (Integer.toHexString(0x2514),new Integer (0x40));
        toSingleByte.put (Integer.toHexString(0x2534),new Integer (0x41));
        toSingleByte.put (Integer.toHexString(0x252c),new Integer (0x42));
        toSingleByte.put (Integer.toHexString(0x251c),new Integer (0x43));
        toSingleByte.put (Integer.toHexString(0x2500),new Integer (0x44));
        toSingleByte.put (Integer.toHexString(0x253c),new Integer (0x45));
        toSingleByte.put (Integer.toHexString(0x00e3),new Integer (0x46));
        toSingleByte.put (Integer.toHexString(0x00c3),new Integer (0x47));
        toSingleByte.put (Integer.toHexString(0x255a),new Integer (0x48));
        toSingleByte.put (Integer.toHexString(0x2554),new Integer (0x49));
        toSingleByte.put (Integer.toHexString(0x2569),new Integer (0x4a));
        toSingleByte.put (Integer.toHexString(0x2566),new Integer (0x4b));
        toSingleByte.put (Integer.toHexString(0x2560),new Integer (0x4c));
        toSingleByte.put (Integer.toHexString(0x2550),new Integer (0x4d));
        toSingleByte.put (Integer.toHexString(0x256c),new Integer (0x4e));
        toSingleByte.put (Integer.toHexString(0x00a4),new Integer (0x4f));
        toSingleByte.put (Integer.toHexString(0x00f0),new Integer (0x50));
        toSingleByte.put (Integer.toHexString(0x00d0),new Integer (0x51));
        toSingleByte.put (Integer.toHexString(0x00ca),new Integer (0x52));
        toSingleByte.put (Integer.toHexString(0x00cb),new Integer (0x53));
        toSingleByte.put (Integer.toHexString(0x00c8),new Integer (0x54));
        toSingleByte.put (Integer.toHexString(0x00b9),new Integer (0x55));
        // Hashtable.put replaces the value of an existing key. This second "ed" entry therefore
        // overrides the earlier 0x21, and convUNI2SB(0x00ed) returns 0x56.
        toSingleByte.put (Integer.toHexString(0x00ed),new Integer (0x56));
        // Second "ee" entry: replaces the earlier 0x0c, leaving 0x57.
        toSingleByte.put (Integer.toHexString(0x00ee),new Integer (0x57));
        // Second "ef" entry: replaces the earlier 0x0b, leaving 0x58.
        toSingleByte.put (Integer.toHexString(0x00ef),new Integer (0x58));
        toSingleByte.put (Integer.toHexString(0x2518),new Integer (0x59));
        toSingleByte.put (Integer.toHexString(0x250c),new Integer (0x5a));
        toSingleByte.put (Integer.toHexString(0x2588),new Integer (0x5b));
        toSingleByte.put (Integer.toHexString(0x2584),new Integer (0x5c));
        toSingleByte.put (Integer.toHexString(0x00a6),new Integer (0x5d));
        // Second "ec" entry: replaces the earlier 0x0d, leaving 0x5e.
        toSingleByte.put (Integer.toHexString(0x00ec),new Integer (0x5e));
        toSingleByte.put (Integer.toHexString(0x2580),new Integer (0x5f));
        toSingleByte.put (Integer.toHexString(0x00d3),new Integer (0x60));
        toSingleByte.put (Integer.toHexString(0x00df),new Integer (0x61));
        toSingleByte.put (Integer.toHexString(0x00d4),new Integer (0x62));
        toSingleByte.put (Integer.toHexString(0x00d2),new Integer (0x63));
        toSingleByte.put (Integer.toHexString(0x00f5),new Integer (0x64));
        toSingleByte.put (Integer.toHexString(0x00d5),new Integer (0x65));
        toSingleByte.put (Integer.toHexString(0x00b5),new Integer (0x66));
        toSingleByte.put (Integer.toHexString(0x00de),new Integer (0x67));
        toSingleByte.put (Integer.toHexString(0x00fe),new Integer (0x68));
        toSingleByte.put (Integer.toHexString(0x00da),new Integer (0x69));
        toSingleByte.put (Integer.toHexString(0x00db),new Integer (0x6a));
        toSingleByte.put (Integer.toHexString(0x00d9),new Integer (0x6b));
        toSingleByte.put (Integer.toHexString(0x00fd),new Integer (0x6c));
        toSingleByte.put (Integer.toHexString(0x00dd),new Integer (0x6d));
        toSingleByte.put (Integer.toHexString(0x00af),new Integer (0x6e));
        toSingleByte.put (Integer.toHexString(0x00b4),new Integer (0x6f));
        toSingleByte.put (Integer.toHexString(0x00ad),new Integer (0x70));
        toSingleByte.put (Integer.toHexString(0x00b1),new Integer (0x71));
        // Key "3d" means convUNI2SB(0x003d) returns 0x72 instead of passing 0x3d through.
        toSingleByte.put (Integer.toHexString(0x003d),new Integer (0x72));
        toSingleByte.put (Integer.toHexString(0x00be),new Integer (0x73));
        toSingleByte.put (Integer.toHexString(0x00b6),new Integer (0x74));
        toSingleByte.put (Integer.toHexString(0x00a7),new Integer (0x75));
        toSingleByte.put (Integer.toHexString(0x00f7),new Integer (0x76));
        // Second "b4" entry: replaces the earlier 0x6f, leaving 0x77.
        toSingleByte.put (Integer.toHexString(0x00b4),new Integer (0x77));
        toSingleByte.put (Integer.toHexString(0x00b0),new Integer (0x78));
        toSingleByte.put (Integer.toHexString(0x00a8),new Integer (0x79));
        toSingleByte.put (Integer.toHexString(0x00b7),new Integer (0x7a));
        // Second "b9" entry: replaces the earlier 0x55, leaving 0x7b.
        toSingleByte.put (Integer.toHexString(0x00b9),new Integer (0x7b));
        toSingleByte.put (Integer.toHexString(0x00b3),new Integer (0x7c));
        toSingleByte.put (Integer.toHexString(0x00b2),new Integer (0x7d));
        toSingleByte.put (Integer.toHexString(0x25a0),new Integer (0x7e));
        // Key "20" sends 0x0020 to 0x7f, matching the last toUnicode position, so a space never
        // passes through unchanged.
        toSingleByte.put (Integer.toHexString(0x0020),new Integer (0x7f));
    }
}
