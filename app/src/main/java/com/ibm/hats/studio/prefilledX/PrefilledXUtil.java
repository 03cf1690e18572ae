/*
 * Supplies the fonts and the character cell size used by the figures. The default font comes from
 * a GC that is created on first use and then shared through a static field. The monospace font and
 * the cell size are computed again on every call.
 */
package com.ibm.hats.studio.prefilledX;

import com.ibm.hats.rcp.ui.misc.FontManager;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Shell;

public class PrefilledXUtil {
	/** Copyright. */
	public final static String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

	/** Class name. */
	public final static String CLASS_NAME = PrefilledXUtil.class.getName();
	
	private static GC gc = null;
	
	public static Font getDefaultFont() {
		if (gc == null) {
			Shell shell = new Shell();
			gc = new GC(shell);
		}
		Font f = gc.getFont();
		return f;
	}
	
	public static Font getMonospaceFont() {
		Shell shell = new Shell();
		Font font = FontManager.getInstance(shell.getDisplay()).getFont("Courier", 6, 0);
		shell.dispose();
		return font;
	}
	
	public static Dimension getOffsetDimension() {
		try {
			LabelFigure lf = new LabelFigure("c", (Element)null);
			Dimension dim = lf.getPreferredSize();
			return dim;
		} catch(Exception e) {
			e.printStackTrace();
			// Cell size used when building or measuring the one-character label throws.
			return new Dimension(7, 13);
		}
	}
}
