/*
 * Holds a window border as a dialog-row element, keeping its block region and a window title next
 * to it. The constructor passes border text, type and region to the superclass, stores the same
 * region locally and starts the title as an empty string.
 */
package com.ibm.hats.transform.elements;

import com.ibm.hats.transform.regions.BlockScreenRegion;

public class EnptuiWindowBorderComponentElement extends DialogRowComponentElement{
	private static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2011.";
    public static final String CLASS_NAME = "com.ibm.hats.transform.elements.EnptuiWindowBorderComponentElement";
	
	private BlockScreenRegion borderRegion;
	private String windowTitle;

	/**
	 * Constructs an EnptuiWindowBorderComponentElement object with an
	 * empty window title.
	 */
	public EnptuiWindowBorderComponentElement(String border, int borderType, BlockScreenRegion borderRegion){
		super(border, borderType, borderRegion);
		setBorderRegion(borderRegion);
		// Starting with "" means getWindowTitle returns null only after setWindowTitle(null).
		setWindowTitle("");
	}
	
	/**
	 * @return borderRegion
	 */
	public BlockScreenRegion getBorderRegion(){
		return borderRegion;
	}
	
	/**
	 * @return windowTitle
	 */
	public String getWindowTitle(){
		return windowTitle;
	}
	
	
	/**
	 * @param newBorderRegion
	 */
	public void setBorderRegion(BlockScreenRegion newBorderRegion){
		borderRegion = newBorderRegion;
	}
	
	/**
	 * @param title
	 */
	public void setWindowTitle(String title){
		windowTitle = title;
	}
}
