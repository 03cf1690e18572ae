package com.ibm.eNetwork.pdf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/***
*  An embedded font program. The file is read from the code base of the
*  document (the applet or server directory) and, failing that, from the
*  class path next to these classes. Length1, Length2 and Length3 are the
*  sizes of the clear text, binary and trailer parts of a Type 1 font (for
*  a TrueType font Length1 is the whole file); expectedLength is the size
*  the file should have.
*
*/

class PDFFontFileStream extends PDFStream {

	private String fontFile;
	private int expectedLength;

	PDFFontFileStream(PDF pdf, String fontFile, int expectedLength, int length1, int length2, int length3) {
		super();
		this.pdf = pdf;
		this.fontFile = fontFile;
		this.expectedLength = expectedLength;
		// Compressed except in debug mode, where the stream is left readable.
		deflate = !pdf.isDebugMode();
		put("Length1", new PDFNumeric(length1));
		// Length2 and Length3 are left out when 0, as for a TrueType font, whose Length1 covers
		// the whole file.
		if (length2 != 0)
			put("Length2", new PDFNumeric(length2));
		if (length3 != 0)
			put("Length3", new PDFNumeric(length3));
		// When the file is not found the stream gets no data. Only debug mode reports it.
		byte[] data = load();
		if (data != null)
			setValue(data);
		else if (pdf.isDebugMode())
			System.out.println("PDFFontFileStream: font file " + fontFile + " not found");
	}

	String getFontFile() {
		return fontFile;
	}

	private byte[] load() {
		InputStream in = null;
		try {
			URL base = pdf.getCodeBase();
			if (base != null) {
				// A missing or unreadable file at the code base falls through to the class path.
				try {
					in = new URL(base, fontFile).openStream();
				} catch (IOException e) {
					in = null;
				}
			}
			if (in == null)
				in = PDFFontFileStream.class.getResourceAsStream(fontFile);
			if (in == null)
				return null;
			// expectedLength only presizes the buffer; 64 KiB is used when it is unknown.
			ByteArrayOutputStream out = new ByteArrayOutputStream(expectedLength > 0 ? expectedLength : 65536);
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			return out.toByteArray();
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
