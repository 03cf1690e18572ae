package com.ibm.hats.transform.elements;

import com.ibm.hats.common.HostScreenFunctions;

/**
 * Text at a raw screen position; row and column are derived from that position and the screen
 * width.
 */
public class HtmlDDSComponentElement extends TextComponentElement {
	private static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2011.";
    public static final String CLASS_NAME = "com.ibm.hats.transform.elements.HtmlDDSComponentElement";
	
	/**
	 * Defaults to 80 but the constructor always overwrites it with its screencols argument.
	 */
	private int screenColumns = 80;
	private int _startPos;

	/**
	 * @return the screenColumns
	 */
	public int getScreenColumns() {
		return screenColumns;
	}

	/**
	 * @param columns the screenColumns to set
	 */
	public void setScreenColumns(int columns) {
		screenColumns = columns;
	}
	/**
	 * @return the _startPos
	 */
	public int getStartPos() {
		return _startPos;
	}

	/**
	 * @param pos the _startPos to set
	 */
	public void setStartPos(int pos) {
		_startPos = pos;
	}
	/**
	 * @return the col corresponding to the startPos attribute
	 */
	public int getCol() {
		return HostScreenFunctions.convertPosToCol(_startPos, screenColumns);
	}
	/**
	 * @return the row corresponding to the startPos attribute
	 */
	public int getRow() {
		return HostScreenFunctions.convertPosToRow(_startPos, screenColumns);
	}

	/**
	 * Elements of this class are never consumers.
	 */
	public boolean isConsumer(){
		return false;
	}
	/**
	 * The constructor requires the regular 2 arguments as well as a third
	 * parameter, the screen width, needed to calculate the row and column information
	 * from the raw position data. (Initialized value is 80.)
	 */
	public HtmlDDSComponentElement(int location, String data, int screencols) {
		super(data);
		setStartPos(location);
		setScreenColumns(screencols);
	}

	/**
	 * Prints "null" when the text is null; getPreviewText returns an empty string instead.
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("HDCE @ ").append(getStartPos());
		sb.append(": ");
		sb.append(((getText() != null) ? getText() : "null"));
		return sb.toString();
	}

	public String getPreviewText(){
		return (getText() != null) ? getText() : "";
	}
	

}
