package com.ibm.eNetwork.pdf;

/***
*  This class represent a PDF Name Object.
*
*  A name is written with a leading slash. Characters outside the range
*  '!'..'~' and the delimiters ( ) < > [ ] { } / % and # are written as
*  # followed by two hex digits, e.g. "A B" becomes /A#20B.
*
*/

class PDFName extends PDFObject {

	private static final String DELIMITERS = "()<>[]{}/%#";

	private String name;

	PDFName(String name) {
		super();
		// A null name becomes empty and is written as "/".
		this.name = (name == null) ? "" : name;
	}

	String getName() {
		return name;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer("/");
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (c < '!' || c > '~' || DELIMITERS.indexOf(c) >= 0) {
				// Only the low byte is kept, so a char above 255 is written as its low byte. E.g.
				// a space (0x20) becomes #20.
				String hex = Integer.toHexString(c & 0xFF).toUpperCase();
				sb.append('#');
				// Pads one hex digit to two, e.g. a tab becomes #09.
				if (hex.length() < 2)
					sb.append('0');
				sb.append(hex);
			} else
				sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * Compares the unescaped text.
	 */
	public boolean equals(Object o) {
		return (o instanceof PDFName) && name.equals(((PDFName) o).name);
	}

	public int hashCode() {
		return name.hashCode();
	}
}
