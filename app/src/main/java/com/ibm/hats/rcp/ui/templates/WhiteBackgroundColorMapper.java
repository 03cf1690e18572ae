package com.ibm.hats.rcp.ui.templates;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * A color mapper class which has black text on white background colour mapping.
 */
public class WhiteBackgroundColorMapper implements IColorMapper {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2011."; //$NON-NLS-1$
	
	private static WhiteBackgroundColorMapper instance = new WhiteBackgroundColorMapper();

	public RGB mapColor(int hostColor) {
		RGB ret = null;
		Display display = Display.getDefault();
		switch (hostColor) {
		case 0:
			ret = new RGB(0, 0, 0); //black
			break;
		// Unlike the default mapper, 9 to 15 (except 15) reuse the dark variant so text stays
		// readable on a white background.
		case 1: // blue
		case 9: // blue on black
			ret = display.getSystemColor(SWT.COLOR_DARK_BLUE).getRGB();
			break;
		case 2: // green
		case 10: // green on black
			ret = display.getSystemColor(SWT.COLOR_DARK_GREEN).getRGB();
			break;
		case 3: // cyan
		case 11: // cyan on black
			ret = display.getSystemColor(SWT.COLOR_DARK_CYAN).getRGB();
			break;
		case 4: // red
		case 12: // red on black
			ret = display.getSystemColor(SWT.COLOR_DARK_RED).getRGB();
			break;
		case 5: // magenta
		case 13: // magenta on black
			ret = display.getSystemColor(SWT.COLOR_DARK_MAGENTA).getRGB();
			break;
		case 6: // yellow
		case 14: // yellow on black
			ret = display.getSystemColor(SWT.COLOR_DARK_YELLOW).getRGB();
			break;
		// White text is drawn as black here; code 15 has no case and also reaches the black
		// default.
		case 7: // white
			ret = display.getSystemColor(SWT.COLOR_BLACK).getRGB();
			break;
		case 8:
			ret = display.getSystemColor(SWT.COLOR_DARK_GRAY).getRGB();
			break;
		default:
			// Unknown codes, including 15, become black, so the result is never null.
			ret = display.getSystemColor(SWT.COLOR_BLACK).getRGB();
			break;
		}
		return ret;
	}

	/**
	 * Returned as the interface type, unlike DefaultColorMapper.getInstance().
	 */
	public static IColorMapper getInstance() {
		return instance;
	}
}
