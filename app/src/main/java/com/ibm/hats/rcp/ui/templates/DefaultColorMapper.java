package com.ibm.hats.rcp.ui.templates;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * A color mapper class which has green text on black background colour mapping.
 */
public class DefaultColorMapper implements IColorMapper {
	
	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2011."; //$NON-NLS-1$
	
	private static DefaultColorMapper instance = new DefaultColorMapper();

	/**
	 * Codes 0 to 15 map to fixed colors, and codes 9 to 15 share the color of the code 8 below
	 * them. Any other value falls back to green, so the result is never null.
	 */
	public RGB mapColor(int hostColor) {
		RGB ret = null;
		// Display.getDefault() is used so mapping works even when called off the UI thread, where
		// Display.getCurrent() would return null.
		Display display = Display.getDefault();
		switch(hostColor) {
		case 0:
			ret = new RGB(0,0,0); //black
			break;
		case 1: //blue
		case 9: //blue on black
			// Blue is a fixed lighter RGB rather than the system blue.
			ret = new RGB(60,157,255);
			break;
		case 2: //green
		case 10://green on black
			ret = display.getSystemColor(SWT.COLOR_GREEN).getRGB();
			break;
		case 3: //cyan
		case 11://cyan on black
			ret = display.getSystemColor(SWT.COLOR_CYAN).getRGB();
			break;
		case 4: //red
		case 12://red on black
			ret = display.getSystemColor(SWT.COLOR_RED).getRGB();
			break;
		case 5: //magenta
		case 13://magenta on black
			ret = display.getSystemColor(SWT.COLOR_MAGENTA).getRGB();
			break;
		case 6: //yellow
		case 14://yellow on black
			ret = display.getSystemColor(SWT.COLOR_YELLOW).getRGB();
			break;
		case 7: //white
		case 15://white on black
			ret = display.getSystemColor(SWT.COLOR_WHITE).getRGB();
			break;
		case 8:
			ret = display.getSystemColor(SWT.COLOR_GRAY).getRGB();
			break;
		default:
			ret = display.getSystemColor(SWT.COLOR_GREEN).getRGB();
			break;
		}
		return ret;
	}
	
	
	/**
	 * Shared stateless instance, so every caller gets the same mapper.
	 */
	public static DefaultColorMapper getInstance() {
		return instance;
	}
}
