package com.ibm.hats.common;

/**
 * The class containing information about starting position of the string, size
 * and the length to be extracted from the HostScreen Class
 * 
 * 
 */

public class ColumnExtractInfo
{

	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

	/**
	 * name of the column
	 */
	public String name;

	/**
	 * data type of the column
	 */
	public String type;

	/**
	 * horizontal starting position
	 */
	public int x;

	/**
	 * vertical starting position
	 */
	public int y;

	/**
	 * horizontal extent
	 */
	public int dx;

	/**
	 * vertical extent
	 */
	public int dy;

	/**
	 * Public constructor
	 * 
	 * @param name
	 *            value given to class variable name
	 * @param type
	 *            value given to class variable type
	 */
	public ColumnExtractInfo(String name, String type)
	{
		this.name = name;
		this.type = type;
		// With only a name and type, position and extent are all zero until the caller sets them.
		dy = 0;
		dx = 0;
		y = 0;
		x = 0;
	}

	/**
	 * Public constructor
	 * 
	 * @param name
	 *            value given to class variable name
	 * @param type
	 *            value given to class variable type
	 * @param x
	 *            value given to class variable x
	 * @param y
	 *            value given to class variable y
	 * @param dx
	 *            value given to class variable dx
	 * @param dy
	 *            value given to class variable dy
	 */
	public ColumnExtractInfo(String name, String type, int x, int y,
			int dx, int dy)
	{
		this.name = name;
		this.type = type;
		this.x = x;
		this.y = y;
		this.dx = dx;
		this.dy = dy;
	}
}
