package com.ibm.hats.transform.elements;

import com.ibm.hats.transform.regions.BlockScreenRegion;

/**
 * The DialogRowComponentElement Class extends ComponentElementList and
 * holds the border string, the border type and the total border region
 * of a dialog row.
 * <p>
 * All methods must be thread safe 
 */
public class DialogRowComponentElement extends ComponentElementList
{
	private final static String Copyright = "(C) Copyright Sample Vendor 2003.";
	public static final String CLASS_NAME = "com.ibm.hats.transform.elements.DialogRowComponentElement";
	/**
	 * -1 means no border type has been set.
	 */
	private int borderType = -1 ;
	private String border = null ;
	private BlockScreenRegion totalBorderRegion = null ;
	
	/**
	 * Constructor
	 */
	public DialogRowComponentElement(String border, int borderType, BlockScreenRegion region)
	{
		// The border region is kept apart from consumedRegion, which the parent still computes
		// from the children.
		super();
		setBorder(border);
		setBorderType(borderType);
		setTotalBorderRegion(region);
	}

	public String getBorder() {
		return border;
	}

	public void setBorder(String borderString) {
		this.border = borderString;
	}

	public BlockScreenRegion getTotalBorderRegion() {
		return totalBorderRegion;
	}

	public void setTotalBorderRegion(BlockScreenRegion region) {
		this.totalBorderRegion = region;
	}

	public int getBorderType() {
		return borderType;
	}

	public void setBorderType(int i) {
		borderType = i;
	}
	
	/**
	 * Returns the transformation element type.  For possible return values
	 * look at the ComponentElement Constants
	 * 
	 * @return		transformation element type.
	 */
	@Override
	public int getType() {
		return ComponentElement.BORDER;
	}

}
