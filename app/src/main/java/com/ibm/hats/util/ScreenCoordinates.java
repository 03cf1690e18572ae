package com.ibm.hats.util;

/**
 * A rectangle on a host screen: column x and row y of its start and its width dx and height dy.
 */
public class ScreenCoordinates {
	public int x;
	public int dx;
	public int y;
	public int dy;

	/**
	 * Leaves all four fields at zero: an empty rectangle at the origin.
	 */
	public ScreenCoordinates() {
	}

	public ScreenCoordinates(int x, int dx, int y, int dy) {
		this.x = x;
		this.dx = dx;
		this.y = y;
		this.dy = dy;
	}
}
