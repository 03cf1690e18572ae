package com.ibm.hats.rcp.ui.misc;

import java.util.Hashtable;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * A registry of colors for rendering, one per Display, so that color resources do not leak when
 * a client keeps asking SWT for the same color.
 */
public class ColorManager {

	private final static String COPYRIGHT = "© Copyright Acme Software 2007, 2011."; //$NON-NLS-1$

	private static Hashtable managers = new Hashtable();

	private Display display;

	private Hashtable colors;

	private ColorManager(Display display) {
		this.display = display;
		this.colors = new Hashtable();
	}

	/**
	 * Returns the ColorManager for the display, or null for a missing or disposed display.
	 */
	public static ColorManager getInstance(Display display) {
		if (display == null || display.isDisposed())
			return null;

		ColorManager mgr = (ColorManager) managers.get(display);
		if (mgr == null) {
			mgr = new ColorManager(display);
			managers.put(display, mgr);
			final Display d = display;
			// When the display is disposed, its manager is dropped and its colors freed, so the
			// static table does not keep a dead display alive.
			display.disposeExec(new Runnable() {
				public void run() {
					ColorManager m = (ColorManager) managers.remove(d);
					if (m != null)
						m.dispose();
				}
			});
		}
		return mgr;
	}

	/**
	 * Colors are cached by RGB value; a null RGB gives null.
	 */
	public Color getColor(RGB rgb) {
		if (rgb == null)
			return null;
		Color color = (Color) colors.get(rgb);
		// A color disposed elsewhere is replaced rather than returned, because a disposed color
		// cannot be drawn with.
		if (color == null || color.isDisposed()) {
			color = new Color(display, rgb);
			colors.put(rgb, color);
		}
		return color;
	}

	public Color getColor(int red, int green, int blue) {
		return getColor(new RGB(red, green, blue));
	}

	/**
	 * Disposes all cached colors.
	 */
	public void dispose() {
		for (java.util.Iterator it = colors.values().iterator(); it.hasNext();) {
			Color c = (Color) it.next();
			if (!c.isDisposed())
				c.dispose();
		}
		// After clearing, a later getColor creates new colors for this display.
		colors.clear();
	}
}
