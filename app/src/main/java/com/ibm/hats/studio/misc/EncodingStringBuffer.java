/*
 * Pairs a StringBuffer with the name of a character encoding. The encoding is "UTF-8" unless a
 * constructor is given one. The StringBuffer constructor stores the given buffer itself, and
 * getBuffer returns the same object, so every holder sees the same changes.
 */
package com.ibm.hats.studio.misc;

public class EncodingStringBuffer {
	
	private static final String Copyright = "© Copyright Sample Vendor 2007, 2013."; //$NON-NLS-1$
	
	private String encoding;
	private StringBuffer buffer;
	
	public EncodingStringBuffer() {
		this.buffer = new StringBuffer();
		this.encoding = "UTF-8"; //$NON-NLS-1$
	}
	
	public EncodingStringBuffer(int length) {
		this.buffer = new StringBuffer(length);
		this.encoding = "UTF-8"; //$NON-NLS-1$
	}
	
	public EncodingStringBuffer(String s) {
		this.buffer = new StringBuffer(s);
		this.encoding = "UTF-8"; //$NON-NLS-1$
	}
	
	public EncodingStringBuffer(String s, String encoding) {
		this.buffer = new StringBuffer(s);
		this.encoding = encoding;
	}
	
	public EncodingStringBuffer(StringBuffer b, String encoding) {
		this.buffer = b;
		this.encoding = encoding;
	}
	
	public String getEncoding() {
		return encoding;
	}
	
	public StringBuffer getBuffer() {
		return buffer;
	}
}
