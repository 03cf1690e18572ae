/*
 * A list element for one row of a dialog border. It carries the border string, an integer border
 * type and the overall border block region, all set in the constructor and exposed through plain
 * accessors.
 */
package com.ibm.hats.transform.elements;

import com.ibm.hats.transform.regions.BlockScreenRegion;

public class DialogRowComponentElement extends ComponentElementList {
	
	public static final String CLASS_NAME =
					  "com.ibm.hats.transform.elements.DialogRowComponentElement";
	
	private String border;
	private int borderType;
	private BlockScreenRegion totalBorderRegion;


	public DialogRowComponentElement(String border, int type, BlockScreenRegion totalBorderRegion) {
		super();
		setBorder(border);
		setBorderType(type);
		setTotalBorderRegion(totalBorderRegion);
	}

	public String getBorder() {
		return border;
	}

	public void setBorder(String border) {
		this.border = border;
	}
	
	public BlockScreenRegion getTotalBorderRegion() {
		return totalBorderRegion;
	}

	public void setTotalBorderRegion(BlockScreenRegion totalBorderRegion) {
		this.totalBorderRegion = totalBorderRegion;
	}

	public int getBorderType() {
		return borderType;
	}

	public void setBorderType(int type) {
		this.borderType = type;
	}

	/**
	 * Overrides LIST, so code that tests the type sees this element as a border rather than a
	 * plain list.
	 */
	public int getType() {
		return ComponentElement.BORDER;
	}
}
