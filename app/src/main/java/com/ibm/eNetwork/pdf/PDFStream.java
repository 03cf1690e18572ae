package com.ibm.eNetwork.pdf;

import java.util.zip.Deflater;

/***
*  This class represent a PDF Stream Object: a dictionary followed by the
*  data between "stream" and "endstream". When deflate is set the data is
*  compressed with the Flate filter. Data is held one char per byte.
*
*/

class PDFStream extends PDFDictionary {

	/** Compress the data (FlateDecode); off for readable debug output. */
	boolean deflate = false;

	private String value = "";

	PDFStream() {
		super();
	}

	PDFStream(int index) {
		super(index);
	}

	PDFStream(int index, int gen) {
		super(index, gen);
	}

	void setValue(String value) {
		// null is kept as empty, giving a stream of Length 0.
		this.value = (value == null) ? "" : value;
	}

	void setValue(byte[] data) {
		StringBuffer sb = new StringBuffer(data.length);
		for (int i = 0; i < data.length; i++)
			sb.append((char) (data[i] & 0xFF));
		this.value = sb.toString();
	}

	String getValue() {
		return value;
	}

	private static String deflate(String s) {
		byte[] in = PDF.getBytes(s);
		Deflater d = new Deflater(Deflater.BEST_COMPRESSION);
		d.setInput(in);
		d.finish();
		// At least 64 bytes, else half the input; the loop drains the deflater as often as needed,
		// so the size only changes the number of passes.
		byte[] buf = new byte[Math.max(64, in.length / 2)];
		StringBuffer out = new StringBuffer();
		while (!d.finished()) {
			int n = d.deflate(buf);
			for (int i = 0; i < n; i++)
				out.append((char) (buf[i] & 0xFF));
		}
		d.end();
		return out.toString();
	}

	public String toString() {
		String data = value;
		if (deflate) {
			data = deflate(value);
			// Filter is removed when deflate is off, so output written again after turning it off
			// does not keep FlateDecode.
			put("Filter", "FlateDecode");
		} else
			remove("Filter");
		// Length is that of the data actually written, compressed or not; one char is one byte, so
		// it equals the byte count.
		put("Length", new PDFNumeric(data.length()));
		return super.toString() + "\r\nstream\r\n" + data + "\r\nendstream";
	}
}
