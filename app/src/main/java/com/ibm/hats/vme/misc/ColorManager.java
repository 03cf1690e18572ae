package com.ibm.hats.vme.misc;

import java.util.Hashtable;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * Purpose of class is to avoid creating the same color: one manager per display, each keeping
 * the colors it made, keyed by their RGB value.
 */
public class ColorManager {
    private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	private Display display;
	private Hashtable colors;
	private static Hashtable managers = new Hashtable();

	private ColorManager(Display d) {
		display = d;
		colors = new Hashtable();
	}

	public Color getColor(int red, int green, int blue) {
		return getColor(new RGB(red, green, blue));
	}

	public Color getColor(RGB rgb) {
		Color color = (Color) colors.get(rgb);
		if (color == null || color.isDisposed()) {
			// Colors are cached per display and freed only by dispose(); callers share the
			// returned Color.
			color = new Color(display, rgb);
			colors.put(rgb, color);
		}
		return color;
	}

	/** Frees every color this manager made. */
	public void dispose() {
		for (java.util.Enumeration e = colors.elements(); e.hasMoreElements();) {
			((Color) e.nextElement()).dispose();
		}
		colors.clear();
	}

	public static ColorManager getInstance() {
		return getInstance(Display.getDefault());
	}

	public static ColorManager getInstance(Display d) {
		// A null or disposed display yields null rather than a manager.
		if (d != null && !d.isDisposed()) {
			ColorManager mgr = (ColorManager) managers.get(d);
			if (mgr == null) {
				mgr = new ColorManager(d);
				managers.put(d, mgr);
			}
			return mgr;
		}
		return null;
	}
}
