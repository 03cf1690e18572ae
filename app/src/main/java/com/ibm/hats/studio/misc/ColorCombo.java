/*
 * Offers a drop-down of named colors, each shown as a small swatch image, and keeps nameReturnMap
 * from each visible name to a caller-chosen value, so that getSelectedValue can turn the chosen
 * item's text back into that value. The two load methods clear the menu and rebuild the map with
 * eight entries valued 0 to 7, where slot 6 is yellow when is5250 is set and brown otherwise. The
 * static helpers pull color indices out of a screen attribute character and turn an index into the
 * same localized names. The seven colors this class builds from RGB values are released in
 * dispose.
 */
package com.ibm.hats.studio.misc;

import com.ibm.eNetwork.ECL.screenreco.ECLSDAttrib;
import com.ibm.hats.studio.HatsPlugin;

import java.util.HashMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Drawable;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MenuItem;

public class ColorCombo extends ImageCombo {
	public static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2010."; //$NON-NLS-1$

	public static final String CLASS_NAME = "com.ibm.hats.studio.misc.ColorCombo"; //$NON-NLS-1$

	/**
	 * Localized names are read once when the class loads; they serve both as menu text and as keys
	 * in nameReturnMap, so a lookup only succeeds if the item text matches one of them exactly.
	 */
	public static String COLOR_NAME_BLACK = HatsPlugin.getString("BLACK"); //$NON-NLS-1$

	public static String COLOR_NAME_BLUE = HatsPlugin.getString("BLUE"); //$NON-NLS-1$

	public static String COLOR_NAME_GREEN = HatsPlugin.getString("GREEN"); //$NON-NLS-1$

	public static String COLOR_NAME_CYAN = HatsPlugin.getString("CYAN"); //$NON-NLS-1$

	public static String COLOR_NAME_RED = HatsPlugin.getString("RED"); //$NON-NLS-1$

	public static String COLOR_NAME_MAGENTA = HatsPlugin.getString("MAGENTA"); //$NON-NLS-1$

	public static String COLOR_NAME_YELLOW = HatsPlugin.getString("YELLOW"); //$NON-NLS-1$

	public static String COLOR_NAME_WHITE = HatsPlugin.getString("WHITE"); //$NON-NLS-1$

	public static String COLOR_NAME_GRAY = HatsPlugin.getString("GRAY"); //$NON-NLS-1$

	public static String COLOR_NAME_BROWN = HatsPlugin.getString("BROWN"); //$NON-NLS-1$

	public static String COLOR_NAME_WHITE_HIGH = HatsPlugin.getString("HIGH_INTENSITY_WHITE"); //$NON-NLS-1$

	public static String COLOR_NAME_LIGHT_CYAN = HatsPlugin.getString("LIGHT_CYAN"); //$NON-NLS-1$

	public static String COLOR_NAME_LIGHT_BLUE = HatsPlugin.getString("LIGHT_BLUE"); //$NON-NLS-1$

	public static String COLOR_NAME_LIGHT_GREEN = HatsPlugin.getString("LIGHT_GREEN"); //$NON-NLS-1$

	public static String COLOR_NAME_LIGHT_MAGENTA = HatsPlugin.getString("LIGHT_MAGENTA"); //$NON-NLS-1$

	public static String COLOR_NAME_LIGHT_RED = HatsPlugin.getString("LIGHT_RED"); //$NON-NLS-1$
	
	

	/**
	 * System colors belong to the display and are not disposed here; getDisplay works in these
	 * initializers because they run after the superclass constructor.
	 */
	public Color COLOR_BLACK = getDisplay().getSystemColor(SWT.COLOR_BLACK);

	public Color COLOR_BLUE = getDisplay().getSystemColor(SWT.COLOR_BLUE);

	public Color COLOR_GREEN = getDisplay().getSystemColor(SWT.COLOR_GREEN);

	public Color COLOR_CYAN = getDisplay().getSystemColor(SWT.COLOR_CYAN);

	public Color COLOR_RED = getDisplay().getSystemColor(SWT.COLOR_RED);

	public Color COLOR_MAGENTA = getDisplay().getSystemColor(SWT.COLOR_MAGENTA);

	public Color COLOR_YELLOW = getDisplay().getSystemColor(SWT.COLOR_YELLOW);

	public Color COLOR_WHITE = getDisplay().getSystemColor(SWT.COLOR_WHITE);

	public Color COLOR_GRAY = getDisplay().getSystemColor(SWT.COLOR_GRAY);

	/**
	 * Colors created here are owned by this instance and freed in dispose.
	 */
	public Color COLOR_BROWN = new Color(getDisplay(), new RGB(128, 128, 100));

	public Color COLOR_WHITE_HIGH = new Color(getDisplay(), new RGB(255, 250, 250));

	public Color COLOR_LIGHT_CYAN = new Color(getDisplay(), new RGB(224, 255, 255));

	public Color COLOR_LIGHT_BLUE = new Color(getDisplay(), new RGB(173, 216, 230));

	public Color COLOR_LIGHT_GREEN = new Color(getDisplay(), new RGB(152, 251, 152));

	public Color COLOR_LIGHT_MAGENTA = new Color(getDisplay(), new RGB(238, 130, 238));

	public Color COLOR_LIGHT_RED = new Color(getDisplay(), new RGB(255, 99, 71));

	// This hashMap returns an Integer representation of the color
	public HashMap nameReturnMap = new HashMap();
	

	/**
	 * Decides whether slot 6 in the loaded lists and in the static name tables is yellow or brown.
	 */
	private boolean is5250;

	public ColorCombo(Composite parent, int style,boolean is5250) {
		super(parent, style);
		this.is5250 = is5250;
	}

	public void loadDefaultFGColors() {
		// Clearing the menu and replacing the map first keeps repeated loads from leaving stale
		// items or names behind.
		clearMenu();
		nameReturnMap = new HashMap();
		setColorItem(COLOR_BLACK, COLOR_NAME_BLACK, new Integer(0));
		setColorItem(COLOR_BLUE, COLOR_NAME_BLUE, new Integer(1));
		setColorItem(COLOR_GREEN, COLOR_NAME_GREEN, new Integer(2));
		setColorItem(COLOR_CYAN, COLOR_NAME_CYAN, new Integer(3));
		setColorItem(COLOR_RED, COLOR_NAME_RED, new Integer(4));
		setColorItem(COLOR_MAGENTA, COLOR_NAME_MAGENTA, new Integer(5));
		if (is5250) {
			setColorItem(COLOR_YELLOW, COLOR_NAME_YELLOW, new Integer(6));
		} else {
			setColorItem(COLOR_BROWN, COLOR_NAME_BROWN, new Integer(6));
		}		
		setColorItem(COLOR_WHITE, COLOR_NAME_WHITE, new Integer(7));
	}

	public void loadDefaultBGColors() {
		// Builds the same eight entries, in the same order, as the foreground list.
		clearMenu();
		nameReturnMap = new HashMap();
		setColorItem(COLOR_BLACK, COLOR_NAME_BLACK, new Integer(0));
		setColorItem(COLOR_BLUE, COLOR_NAME_BLUE, new Integer(1));
		setColorItem(COLOR_GREEN, COLOR_NAME_GREEN, new Integer(2));
		setColorItem(COLOR_CYAN, COLOR_NAME_CYAN, new Integer(3));
		setColorItem(COLOR_RED, COLOR_NAME_RED, new Integer(4));
		setColorItem(COLOR_MAGENTA, COLOR_NAME_MAGENTA, new Integer(5));
		if (is5250) {
			setColorItem(COLOR_YELLOW, COLOR_NAME_YELLOW, new Integer(6));
		} else {
			setColorItem(COLOR_BROWN, COLOR_NAME_BROWN, new Integer(6));
		}
		setColorItem(COLOR_WHITE, COLOR_NAME_WHITE, new Integer(7));
	}
	
	public boolean is5250(){
		return is5250;
	}
	/**
	 * Changing the flag does not rebuild the menu; call a load method again for it to take effect.
	 */
	public void set5250(boolean is5250){
		this.is5250 = is5250;
	}


	/**
	 * @param screenDesc
	 * @return Integer index indicating the color
	 */
	public static int getBackIndex(ECLSDAttrib screenDesc) {
		// The background index is bits 4 to 6 of the attribute, e.g. 0x5A >> 4 = 5, and 5 & 7 = 5,
		// which is magenta in both tables.
		char colorHex = screenDesc.GetAttrib();
		int compareintmask = 7;
		int index = -1;
		int compareint = colorHex;
		index = compareint >> 4;
		return index & compareintmask;
	}

	/**
	 * @param screenDesc
	 * @return Integer index indicating the color
	 */
	public static int getForeIndex(ECLSDAttrib screenDesc) {
		// The foreground index is the low four bits, e.g. 0x5A & 15 = 10, so it ranges from 0 to
		// 15, while the name tables hold eight names; only 0 to 7 map to a name, and getForeColor
		// throws ArrayIndexOutOfBoundsException for any other index.
		char colorHex = screenDesc.GetAttrib(); 
		int compareintmask = 15;
		int compareint = colorHex;
		return compareint & compareintmask;
	}

	public static String getBackColor(int i) {
		return getBackColor(i, false);
	}

	/**
	 * The table order matches the Integer values used by the load methods, so an index from the
	 * menu and a name from here always refer to the same color.
	 */
	public static String getBackColor(int i, boolean b5250) {
		if (b5250) {
			String colors[] = { COLOR_NAME_BLACK, COLOR_NAME_BLUE, COLOR_NAME_GREEN, COLOR_NAME_CYAN, COLOR_NAME_RED, COLOR_NAME_MAGENTA, COLOR_NAME_YELLOW, COLOR_NAME_WHITE };
			return colors[i];
		} else {
			String colors[] = { COLOR_NAME_BLACK, COLOR_NAME_BLUE, COLOR_NAME_GREEN, COLOR_NAME_CYAN, COLOR_NAME_RED, COLOR_NAME_MAGENTA, COLOR_NAME_BROWN, COLOR_NAME_WHITE };
			return colors[i];
		}
	}

	public static String getForeColor(int i) {
		return getForeColor(i, false);
	}

	public static String getForeColor(int i, boolean b5250) {
		if (b5250) {
			String colors[] = { COLOR_NAME_BLACK, COLOR_NAME_BLUE, COLOR_NAME_GREEN, COLOR_NAME_CYAN, COLOR_NAME_RED, COLOR_NAME_MAGENTA, COLOR_NAME_YELLOW, COLOR_NAME_WHITE };
			return colors[i];
		} else {
			String colors[] = { COLOR_NAME_BLACK, COLOR_NAME_BLUE, COLOR_NAME_GREEN, COLOR_NAME_CYAN, COLOR_NAME_RED, COLOR_NAME_MAGENTA, COLOR_NAME_BROWN, COLOR_NAME_WHITE };
			return colors[i];
		}

	}

	public void setColorItem(Color color, String name, Object returnValue) {
		// The combo itself is passed as the selection listener; a name that is already in the map
		// has its value replaced.
		setMenuItem(drawColorRectangle(color, 12, 12), name, this);
		nameReturnMap.put(name, returnValue);
	}

	public MenuItem setColorItem(Color color, String name, Object returnValue, SelectionListener listener) {
		// Same as the other overload, but returns the created menu item and uses the listener the
		// caller supplies.
		nameReturnMap.put(name, returnValue);
		return setMenuItem(drawColorRectangle(color, 12, 12), name, listener);
	}

	public Object getSelectedValue() {
		// Looks the value up by the selected item's text, so an item whose text was never
		// registered through setColorItem yields null.
		return nameReturnMap.get(getSelectedItem().getText());
	}

	private void drawColorRectangle(Drawable drawObject, Color color, int x, int y, int width, int height) {
		// The GC is disposed before returning, so each call allocates and frees its own.
		GC gc = new GC(drawObject);
		gc.setBackground(color);
		gc.setForeground(getDisplay().getSystemColor(SWT.COLOR_BLACK));
		gc.fillRectangle(x, y, width, height);
		gc.setLineWidth(1);
		gc.drawRectangle(x, y, width, height);
		gc.dispose();
	}

	private Image drawColorRectangle(Color color, int width, int height) {
		// A new image is created on every call.
		Image image = new Image(getDisplay(), width, height);
		drawColorRectangle(image, color, 0, 0, width, height);
		return image;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.hats.studio.misc.ImageCombo#dispose()
	 */
	public void dispose() {
		// Only the colors built with new Color are freed; the system colors are left alone.
		COLOR_BROWN.dispose();
		COLOR_WHITE_HIGH.dispose();
		COLOR_LIGHT_CYAN.dispose();
		COLOR_LIGHT_BLUE.dispose();
		COLOR_LIGHT_GREEN.dispose();
		COLOR_LIGHT_MAGENTA.dispose();
		COLOR_LIGHT_RED.dispose();
		super.dispose();
	}

}
