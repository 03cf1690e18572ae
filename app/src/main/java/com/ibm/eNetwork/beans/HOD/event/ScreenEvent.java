/*
 * Describes a box or URL selection on a screen: a type code, the selected area as Insets, an
 * optional URL, and an unselected-for value that only setUnselectedFor changes.
 */
package com.ibm.eNetwork.beans.HOD.event;

import java.awt.Insets;
import java.net.URL;
import java.util.EventObject;

public class ScreenEvent extends EventObject {

	private int type = -1;
	private Insets selected = null;
	private URL url = null;
	/**
	 * Stays -1 until setUnselectedFor is called.
	 */
	private int unselectedFor = -1;
	
	public static final short BOX_SELECTED = 0;
	public static final short BOX_UNSELECTED = 1;
	public static final short URL_SELECTED = 2;

	public ScreenEvent(Object source, int type, Insets selected, URL url) {
		super(source);
		this.type = type;
		this.selected = selected;
		this.url = url;
	}
	
	/**
	 * Constructors without an area pass zero Insets, so getInsets is non-null unless null goes to
	 * the four-argument form.
	 */
	public ScreenEvent(Object source, int type) {
		this(source, type, new Insets(0,0,0,0), null);
	}

	public ScreenEvent(Object source, int type, URL url) {
		this(source, type, new Insets(0,0,0,0), url);
	}
	
	public ScreenEvent(Object source, int type, Insets selected) {
		this(source, type, selected, null);
	}

	public int getType() {
		return type;
	}
	
	public Insets getInsets() {
		return selected;
	}
	
	public URL getURL() {
		return url;
	}

	public int getUnselectedFor() {
		return unselectedFor;
	}

	public void setUnselectedFor(int i) {
		unselectedFor = i;
	}
}
