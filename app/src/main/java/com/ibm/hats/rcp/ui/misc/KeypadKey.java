package com.ibm.hats.rcp.ui.misc;

import org.eclipse.swt.graphics.Image;

/**
 * One key of a keypad: the host mnemonic it sends (for example "[pf1]" or "[enter]"), the caption
 * shown on its button or link, and an optional image.
 */
public class KeypadKey {

	private static final String COPYRIGHT = "© Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$

	private String mnemonic;
	private String caption;
	private Image image;

	public KeypadKey(String mnemonic, String caption) {
		this(mnemonic, caption, null);
	}

	public KeypadKey(String mnemonic, String caption, Image image) {
		this.mnemonic = mnemonic;
		this.caption = caption;
		this.image = image;
	}

	public String getMnemonic() {
		return mnemonic;
	}

	public void setMnemonic(String mnemonic) {
		this.mnemonic = mnemonic;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public Image getImage() {
		return image;
	}

	/**
	 * Nothing in this class disposes the image it holds.
	 */
	public void setImage(Image image) {
		this.image = image;
	}

	/**
	 * Two keys are equal when mnemonic and caption match; the image is not compared.
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof KeypadKey))
			return false;
		KeypadKey k = (KeypadKey) obj;
		return same(mnemonic, k.mnemonic) && same(caption, k.caption);
	}

	/**
	 * Uses the same two fields as equals, so equal keys hash alike; the image is left out of both.
	 */
	public int hashCode() {
		return (mnemonic == null ? 0 : mnemonic.hashCode()) * 31 + (caption == null ? 0 : caption.hashCode());
	}

	public String toString() {
		// For example, caption "PF1" and mnemonic "[pf1]" give "PF1=[pf1]".
		return caption + "=" + mnemonic; //$NON-NLS-1$
	}

	/**
	 * Compares two key arrays element by element, in order. A null array equals only a null or
	 * empty array.
	 */
	public static boolean arraysEqual(KeypadKey[] keys1, KeypadKey[] keys2) {
		// Treating null as length 0 makes null equal to new KeypadKey[0]. Inside the loop, a null
		// element matches only a null element.
		int len1 = keys1 == null ? 0 : keys1.length;
		int len2 = keys2 == null ? 0 : keys2.length;
		if (len1 != len2)
			return false;
		for (int i = 0; i < len1; i++) {
			if (keys1[i] == null ? keys2[i] != null : !keys1[i].equals(keys2[i]))
				return false;
		}
		return true;
	}

	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
