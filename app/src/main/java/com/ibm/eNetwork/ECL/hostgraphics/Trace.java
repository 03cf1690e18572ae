/*
 * Prints a hex dump of a char array to standard output, at most sixteen chars per line. dump
 * blanks a 64-char buffer for each line, writes the address and up to four hex groups through
 * hxtoc, and puts a text column between '*' marks at columns 46 and 63.
 */
package com.ibm.eNetwork.ECL.hostgraphics;

public class Trace {

    static char[] convstr = {};

    /**
     * Output alphabet for strtrns: one digit for each nibble value 0 to 15.
     */
    static char[] instr = {
		'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
		'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Starts the address column at 0.
     */
    public static void dump(char[]array, int len) {
	dump(array,len,0);
    }

    public static void dump(char[]array, int len, int addr) {

	StringBuffer buf = new StringBuffer("0123456789012345678901234567890123456789012345678901234567890123");
	char[] auxchar = new char[2];
	int i, offset = 0;
	int hxcnt;

	while (len > 0) {
	    for (i = 0; i < 64; i++)
		buf.setCharAt(i, ' ');
	    buf.setCharAt(46, '*');
	    buf.setCharAt(63, '*');
	    // Only the low 16 bits of addr are shown, split into two bytes, so the address wraps after
	    // 0xFFFF.
	    auxchar[0] = (char)((addr & 65280) >> 8);
	    auxchar[1] = (char)((addr & 255));
	    hxtoc(auxchar, 0, 2, buf, 3);
	    // For len 20, the first line takes 16 chars and the second takes 4, after which the loop
	    // ends.
	    hxcnt = ((len < 16) ? len : 16);
	    len -= hxcnt;
	    addr += hxcnt;

	    for (i = 0; i < hxcnt; i++)
		buf.setCharAt(47 + i, array[offset + i]);

	    // Chars below 32 print as '.', and the rest are replaced from EtoA.table.
	    for (i = 0; i < hxcnt; i++)
		if (buf.charAt(47 + i) < 32)
		    buf.setCharAt(47 + i, '.');
		else
		    buf.setCharAt(47 + i,
				  EtoA.table[buf.charAt(47 + i)]);

	    for (i = 0; i < 4; i++) {
		int sublen = hxcnt < 4 ? hxcnt : 4;

		hxcnt -= sublen;
		if (sublen == 0)
		    break;
		// Each group of up to four chars becomes eight hex digits at column 9, 18, 27 or 36,
		// leaving a one-column gap between groups.
		hxtoc(array, offset, sublen, buf, 9 + i * 8 + i);
		offset += sublen;
	    }
	    System.out.println(buf);
	}
	System.out.println();
    }

    static void hxtoc(char[] array, int offset, int len,
		      StringBuffer buf, int blen) {

	short[] hextab = new short[2];
	int j, k;

	for (j = 0, k = 0; k < len; k++) {
	    // Only the low eight bits of each char are used. The high nibble is written first, as a
	    // raw value from 0 to 15, and strtrns turns it into a digit afterwards.
	    hextab[1] = (short)(array[offset + k] & 15);
	    hextab[0] = (short)((array[offset + k] & 240) >> 4);

	    buf.setCharAt(blen + j++, (char)hextab[0]);
	    buf.setCharAt(blen + j++, (char)hextab[1]);
	}
	strtrns(buf, blen, len * 2, instr, convstr, 16);
    }

    static void strtrns(StringBuffer buf, int ofset,
			int len, char[] from, char[] table,int slen) {
	int counter;

	// Each of the len chars from ofset is replaced by from[table[c]], where c is the char's
	// current value.
	for (counter = 0; counter < len; counter++)
	    buf.setCharAt(ofset + counter, from[table[buf.charAt(ofset + counter)]]);
    }
}
