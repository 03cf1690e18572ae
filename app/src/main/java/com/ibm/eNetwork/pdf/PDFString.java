package com.ibm.eNetwork.pdf;

import java.io.UnsupportedEncodingException;

/***
*  This class represent a PDF String Object.
*
*  Text for a single-byte font is converted to the bytes of its code page
*  and written as a literal string, "(...)", with \ ( ) and line ends
*  escaped. Text for a CID font, whose encoding is a UCS-2 CMap such as
*  UniJIS-UCS2-H, is written as a hex string of four hex digits per
*  UTF-16 code unit, e.g. "<4E2D6587>".
*
*/

class PDFString extends PDFObject {

	private String value;     // one char per byte, or the hex digits
	private boolean hex;
	private String text;      // the text as given

	PDFString() {
		super();
		setValue("");
	}

	PDFString(int index) {
		super(index);
		setValue("");
	}

	PDFString(int index, int gen) {
		super(index, gen);
		setValue("");
	}

	PDFString(String s) {
		super();
		setValue(s);
	}

	PDFString(String text, String encoding) {
		super();
		// null text is treated as empty.
		this.text = (text == null) ? "" : text;
		if (isUnicodeCMap(encoding)) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < this.text.length(); i++) {
				// Example: 'A' gives "00041", cut to "0041"; U+4E2D gives "0004E2D", cut to
				// "4E2D". A char is 16 bits, so four digits always suffice; a surrogate pair
				// becomes two groups.
				String h = "000" + Integer.toHexString(this.text.charAt(i) & 0xFFFF).toUpperCase();
				sb.append(h.substring(h.length() - 4));
			}
			value = sb.toString();
			hex = true;
		} else {
			value = toByteChars(this.text, encoding);
			hex = false;
		}
	}

	/** True for the UCS-2 CMaps used as the encoding of CID fonts. */
	static boolean isUnicodeCMap(String encoding) {
		// Example: "UniJIS-UCS2-H" is a UCS-2 CMap; "Cp1252" is not.
		return encoding != null && encoding.indexOf("-UCS2-") >= 0;
	}

	/**
	 * The bytes of text in the given code page, one char per byte. A code page Java does not know
	 * keeps chars below 256 and writes others as '?'.
	 */
	private static String toByteChars(String text, String encoding) {
		byte[] b = null;
		if (encoding != null) {
			try {
				// The byte count can differ from the char count, e.g. in a double-byte code page.
				b = text.getBytes(encoding);
			} catch (UnsupportedEncodingException e) {
				b = null;
			}
		}
		StringBuffer sb = new StringBuffer(text.length());
		if (b != null) {
			for (int i = 0; i < b.length; i++)
				sb.append((char) (b[i] & 0xFF));
		} else {
			for (int i = 0; i < text.length(); i++) {
				char c = text.charAt(i);
				sb.append(c < 256 ? c : '?');
			}
		}
		return sb.toString();
	}

	/** Sets a literal value; each char must be below 256. */
	void setValue(String s) {
		value = (s == null) ? "" : s;
		text = value;
		hex = false;
	}

	String getValue() {
		return value;
	}

	/**
	 * Width of the string in glyph space units (1000 per em) of font: single-byte codes take the
	 * font's width for their code; in a hex string half-width characters take the default width
	 * and all others twice that.
	 */
	int getWidth(PDFFont font) {
		int width = 0;
		if (hex) {
			int dw = font.getDefaultWidth();
			for (int i = 0; i < text.length(); i++) {
				char c = text.charAt(i);
				// Narrow means below U+1100, U+FF61..U+FFDC or U+FFE8..U+FFEE. Example: "A" plus
				// U+4E2D with default width 500 gives 500 + 1000 = 1500.
				boolean narrow = c < 0x1100 || (c >= 0xFF61 && c <= 0xFFDC) || (c >= 0xFFE8 && c <= 0xFFEE);
				width += narrow ? dw : 2 * dw;
			}
		} else {
			PDFWidths widths = font.getWidths();
			// & 0xFF turns each char back into its code 0..255, the index into the width table.
			for (int i = 0; i < value.length(); i++)
				width += widths.getWidth(value.charAt(i) & 0xFF);
		}
		return width;
	}

	public String toString() {
		// Hex digits need no escaping.
		if (hex)
			return "<" + value + ">";
		StringBuffer sb = new StringBuffer(value.length() + 2);
		sb.append('(');
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '\\':
			case '(':
			case ')':
				sb.append('\\').append(c);
				break;
			// CR and LF are escaped so a line end survives inside the string; every other char,
			// including codes above 127, goes out unchanged.
			case '\r':
				sb.append("\\r");
				break;
			case '\n':
				sb.append("\\n");
				break;
			default:
				sb.append(c);
			}
		}
		sb.append(')');
		return sb.toString();
	}
}
