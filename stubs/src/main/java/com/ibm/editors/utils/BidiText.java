/*
 * Stand-in for com.ibm.editors.utils.BidiText of the "com.ibm.editors.swtbidiextension" plug-in (an outside
 * BiDi plug-in no Maven repository serves): a text with its BiDi attributes, and the conversion between
 * visual and implicit (logical) order. The reordering uses java.text.Bidi (the Unicode BiDi algorithm);
 * visual to implicit is done by reordering the runs of the visual text, which gives back the logical
 * text for the usual case of right-to-left words and numbers inside left-to-right text. JDK only.
 */
package com.ibm.editors.utils;

import java.text.Bidi;

public class BidiText {

	private static final String MIRRORED = "()<>[]{}\u00ab\u00bb"; //$NON-NLS-1$

	protected BidiFlagSet flags;
	protected char[] data;

	public BidiText(BidiFlagSet flags, String text) {
		this(flags, text == null ? new char[0] : text.toCharArray());
	}

	public BidiText(BidiFlagSet flags, char[] data) {
		this.flags = flags == null ? new BidiFlagSet() : flags;
		this.data = data == null ? new char[0] : data;
	}

	public BidiFlagSet getFlags() {
		return flags;
	}

	public char[] getData() {
		return data;
	}

	/**
	 * Returns this text converted to the given attributes. Between visual and implicit types the
	 * text is reordered (with the base orientation of the source); with swapping on the target,
	 * mirrored characters inside right-to-left runs are swapped.
	 */
	public BidiText transform(BidiFlagSet to) {
		if (to == null)
			to = new BidiFlagSet();
		String text = new String(data);
		if (flags.isVisual() != to.isVisual() && text.length() > 0) {
			text = reorder(text, flags.isRtl(), to.isSwap());
		}
		return new BidiText(to, text);
	}

	private static String reorder(String text, boolean rtl, boolean swap) {
		Bidi bidi = new Bidi(text, rtl ? Bidi.DIRECTION_RIGHT_TO_LEFT : Bidi.DIRECTION_LEFT_TO_RIGHT);
		int runs = bidi.getRunCount();
		byte[] levels = new byte[runs];
		Object[] pieces = new Object[runs];
		for (int i = 0; i < runs; i++) {
			int start = bidi.getRunStart(i);
			int limit = bidi.getRunLimit(i);
			int level = bidi.getRunLevel(i);
			String run = text.substring(start, limit);
			if ((level & 1) != 0) {
				StringBuffer sb = new StringBuffer(run).reverse();
				if (swap) {
					for (int k = 0; k < sb.length(); k++) {
						int m = MIRRORED.indexOf(sb.charAt(k));
						if (m >= 0)
							sb.setCharAt(k, MIRRORED.charAt(m ^ 1));
					}
				}
				run = sb.toString();
			}
			levels[i] = (byte) level;
			pieces[i] = run;
		}
		Bidi.reorderVisually(levels, 0, pieces, 0, runs);
		StringBuffer out = new StringBuffer(text.length());
		for (int i = 0; i < runs; i++)
			out.append((String) pieces[i]);
		return out.toString();
	}

	public String toString() {
		return new String(data);
	}
}
