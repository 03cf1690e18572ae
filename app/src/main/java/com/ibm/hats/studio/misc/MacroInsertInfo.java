package com.ibm.hats.studio.misc;

import com.ibm.hats.common.HMacro;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

/**
 * This class gathers the information about inserting a macro into a .jsp file.
 * 
 * 
 */
public class MacroInsertInfo {
	public static final String Copyright = 
		"© Copyright IBM Corp. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.misc.MacroInsertInfo";

	public final static int DISPLAY_AS_BUTTON = 0;
	public final static int DISPLAY_AS_LINK = 1;
	public final static int DISPLAY_AS_DROPDOWN = 2;

	/**
	 * Expected to be one of the DISPLAY_AS_ constants, but setters accept any int unchecked.
	 */
	private int displayedAs;

	private List macros;

	/**
	 * Creates an instance
	 */
	public MacroInsertInfo() {
		this.macros = new ArrayList();
		this.displayedAs = DISPLAY_AS_BUTTON;
	}

	/**
	 * Creates an instance
	 */
	public MacroInsertInfo(HMacro[] macros, int displayedAs) {
		// The list is a fixed-size view backed by the caller's array, so later changes to that
		// array show through and add or remove on it throws UnsupportedOperationException.
		this.macros = Arrays.asList(macros);
		this.displayedAs = displayedAs;
	}

	/**
	 * Sets the macros
	 * 
	 * @param macros
	 *            The macros to set
	 */
	public void setMacros(List macros) {
		// The list is kept as given, not copied; getMacros iterates whatever the caller later puts
		// in it.
		this.macros = macros;
	}

	/**
	 * Sets the macros
	 * 
	 * @param macros
	 *            The macros to set
	 */
	public void setMacros(HMacro[] macros) {
		this.macros = Arrays.asList(macros);
	}

	/**
	 * Gets the macros
	 * 
	 * @return macros The macros
	 */
	public ListIterator getMacros() {
		// A fresh iterator each call, positioned before the first macro; a null list from
		// setMacros makes this throw.
		return this.macros.listIterator();
	}

	/**
	 * Sets the type of HTML element that will represent the macro invocation on
	 * the page.
	 * 
	 * @param displayedAs
	 *            The displayedAs to set.
	 */
	public void setDisplayedAs(int displayedAs) {
		this.displayedAs = displayedAs;
	}

	/**
	 * Gets the type of HTML element that will represent the macro invocation on
	 * the page.
	 * 
	 * @return displayedAs The displayedAs.
	 */
	public int getDisplayedAs() {
		return displayedAs;
	}

}
