/*
 * Holds a named extraction with its type and two integer pairs; the two-argument constructor
 * zeroes x, y, dx and dy, and every field stays public and mutable.
 */
package com.ibm.hats.common;

public class SFMColumnExtractInfo {
	
    private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	
	public SFMColumnExtractInfo(String name, String type) {
		this.name = name;
		this.type = type;
		this.x = this.y = this.dx = this.dy = 0;
	}
	
	public SFMColumnExtractInfo(String name, String type, int x, int y, int dx, int dy) {
		this.name = name;
		this.type = type;
		this.x = x;
		this.y = y;
		this.dx = dx;
		this.dy = dy;
	}
	
	public String name;
	public String type;
	public int x;
	public int y;
	public int dx;
	public int dy;	
}
