package com.ibm.hats.rcp.ui.misc;

import java.util.Hashtable;

import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;

/**
 * A utility to manage a registry of fonts for rendering. This is needed to
 * ensure that font resources do not leak if a client continues to request a
 * font from SWT
 */
public class FontManager {

	private final static String COPYRIGHT = "© Copyright Acme Software 2007, 2011."; //$NON-NLS-1$

	/**
	 * One manager per Display, kept in a static table for the life of the class.
	 */
	private static Hashtable managers = new Hashtable();

	private Display display;

	private Hashtable fonts;

	private FontManager(Display display) {
		this.display = display;
		this.fonts = new Hashtable();
	}

	/**
	 * Fonts are cached by name (case-insensitive), size and style and are never disposed here, so
	 * repeated requests share one Font.
	 */
	public Font getFont(String name, int size, int style) {

		FontInfo fi = new FontInfo(name, size, style);
		Font font = (Font) fonts.get(fi);
		if (font == null) {
			font = new Font(display, name, size, style);
			fonts.put(fi, font);
		}

		return font;
	}

    /**
     * Returns the FontManager instance for the passed in SWT Display
     * 
     * @param display
     * @return FontManager
     */
	public static FontManager getInstance(Display display) {
		// Null for a missing or disposed display, so callers must check for null.
		if (display == null || display.isDisposed())
			return null;

		FontManager mgr = (FontManager) managers.get(display);
		if (mgr != null)
			return mgr;

		mgr = new FontManager(display);
		managers.put(display, mgr);
		return mgr;
	}

	/**
	 * Font description
	 */
	private static class FontInfo {
		public String name;
		public int size;
		public int style;

		public FontInfo(String name, int size, int style) {
			this.name = name;
			this.size = size;
			this.style = style;
		}

		public boolean equals(Object obj) {
			if (obj instanceof FontInfo) {
				FontInfo f1 = this;
				FontInfo f2 = (FontInfo) obj;
				return (f1 == f2 || (f1.name.equalsIgnoreCase(f2.name)
						&& f1.size == f2.size && f1.style == f2.style));
			} else {
				return false;
			}
		}

		public int hashCode() {
			// Example: size 10, style 1 gives name hash + 2560 + 65536. The name is left as given,
			// so names differing only in case can land in different buckets.
			return name.hashCode() + (size << 8) + (style << 16);
		}
	}

}
