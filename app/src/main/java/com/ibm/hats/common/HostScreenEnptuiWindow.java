/*
 * Describes the ENPTUI windows on the current host screen as plain value objects. The static
 * factory asks the ECLPS for the window count, then for each index reads size, position, title,
 * footer and pull-down flag into a new instance. It also stores the screen's column count in each
 * one. toString later uses that width to turn the stored linear positions into row and column
 * values through HostScreenFunctions.
 */
package com.ibm.hats.common;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.hats.util.Ras;

import java.awt.Dimension;

/**
 * <p>
 * Description: Describes an ENPTUI window on a host screen.
 */

public class HostScreenEnptuiWindow {
	private static final String CLASSNAME = "com.ibm.hats.common.HostScreenEnptuiWindow";
	
	/**
	 * Returns null rather than an empty array when the ECLPS reports zero or a negative count, so
	 * callers must check for null. Otherwise element k holds window k and carries the total count.
	 */
	public static HostScreenEnptuiWindow[] getEnptuiWindows(HostScreen hostScreen, ECLPS eclps) {
		HostScreenEnptuiWindow winArray[] = null;
		int numWindows= eclps.GetENPTUIWindow();
		Ras.trace(1048576L, CLASSNAME, "getEnptuiWindows", "There are " + numWindows + " ENPTUI window(s) on this screen.");
		if (numWindows > 0) {
			// The width is read once and copied into every window, so each object can convert its
			// own positions without holding the HostScreen.
			int numColumns = hostScreen.getSizeCols();
			winArray = new HostScreenEnptuiWindow[numWindows];
			for (int k = 0; k < numWindows; k++) {
				HostScreenEnptuiWindow eWin = new HostScreenEnptuiWindow();
				eWin.index = k;
				eWin.numWindows = numWindows;
				eWin.dimension = eclps.GetENPTUIWindowSize(k);
				eWin.windowpos = eclps.GetENPTUIWindowPosition(k);
				eWin.title = eclps.GetENPTUIWindowTitle(k);
				eWin.titlepos = eclps.GetENPTUIWindowTitlePosition(k);
				eWin.titlesize = eclps.GetENPTUIWindowTitleSize(k);
				eWin.footer = eclps.GetENPTUIWindowFooter(k);
				eWin.footerpos = eclps.GetENPTUIWindowFooterPosition(k);
				eWin.footersize = eclps.GetENPTUIWindowFooterSize(k);
				eWin.pulldown = eclps.IsENPTUIWindowPullDown(k);
				eWin.sizecols = numColumns;
				winArray[k] = eWin;
				Ras.trace(1048576L, CLASSNAME, "getEnptuiWindows", " ENPTUI Window #" + k + " is " + eWin);
			}
		}
		return winArray;
	}
	
	/**
	 * Each position is printed both raw and as row and column, derived with sizecols. The
	 * row/column output is only meaningful once the factory or setSizeCols has set the width.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer(200);
		buf.append("HostScreenEnptuiWindow[size=" + dimension);
		buf.append(", pos=" + windowpos + " (r" + HostScreenFunctions.convertPosToRow(windowpos, sizecols) + ",c" + HostScreenFunctions.convertPosToCol(windowpos, sizecols));
		buf.append("), title=" + title + " @ " + titlepos + " (r" + HostScreenFunctions.convertPosToRow(titlepos, sizecols) + ",c" + HostScreenFunctions.convertPosToCol(titlepos, sizecols));
		buf.append("), tsize=" + titlesize);
		buf.append(", footer=" + footer + " @ " + footerpos + " (r" + HostScreenFunctions.convertPosToRow(footerpos, sizecols) + ",c" + HostScreenFunctions.convertPosToCol(footerpos, sizecols));
		buf.append("), fsize=" + footersize );
		buf.append(", pulldown=" + pulldown + "]");
		return buf.toString();
	}
	
	/**
	 * These two fields are public as well as having accessors, so outside code can change them
	 * directly.
	 */
	public boolean pulldown = false;
	public Dimension dimension;
	private int index;
	private int numWindows;
	/**
	 * The window, title and footer positions are single linear screen offsets rather than
	 * row/column pairs.
	 */
	private int windowpos;
	private String title;
	private int titlepos;
	private int titlesize;
	private String footer;
	private int footerpos;
	private int footersize;
	private int sizecols;
	
	public boolean isPulldown() {
		return pulldown;
	}
	public void setPulldown(boolean b) {
		pulldown = b;
	}
	public Dimension getDimension() {
		return dimension;
	}
	public void setDimension(Dimension d) {
		dimension = d;
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int i) {
		index = i;
	}
	
	public int getNumWindows() {
		return numWindows;
	}
	public void setNumWindows(int i) {
		numWindows = i;
	}
	
	public int getWindowPos() {
		return windowpos;
	}
	
	public void setWindowPos(int i) {
		windowpos = i;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String s) {
		// Stores a fresh copy of the argument; a null argument throws NullPointerException, here
		// and in setFooter.
		title = new String(s);
	}
	public int getTitlePos() {
		return titlepos;
	}
	public void setTitlePos(int i) {
		titlepos = i;
	}
	public int getTitleSize() {
		return titlesize;
	}
	public void setTitleSize(int i) {
		titlesize = i;
	}
	public String getFooter() {
		return footer;
	}
	public void setFooter(String s) {
		footer = new String(s);
	}
	public int getFooterPos() {
		return footerpos;
	}
	public void setFooterPos(int i) {
		footerpos = i;
	}
	public int getFooterSize() {
		return footersize;
	}
	public void setFooterSize(int i) {
		footersize = i;
	}
	public int getSizeCols() {
		return sizecols;
	}
	public void setSizeCols(int i) {
		sizecols = i;
	}
	
}
