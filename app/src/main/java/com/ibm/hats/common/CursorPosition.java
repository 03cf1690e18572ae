/*
 * Holds a mutable cursor location as a row, a column and a separate absolute value, and compares
 * two locations by all three.
 */
package com.ibm.hats.common;

public class CursorPosition {

	private int row;
	private int column;
	/**
	 * Stored apart from row and column; nothing here derives it from them or checks it against
	 * them.
	 */
	private int absolute;

	public CursorPosition(int row, int column, int absolute) {
		this.row = row;
		this.column = column;
		this.absolute = absolute;

	}

	public int getAbsolute() {
		return absolute;
	}

	public void setAbsolute(int absolute) {
		this.absolute = absolute;
	}

	public int getColumn() {
		return column;
	}

	public void setColumn(int column) {
		this.column = column;
	}

	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}

	/**
	 * Null or any other type is unequal; (2, 5, 85) differs from (2, 5, 86).
	 */
	public boolean equals(Object obj) {
		if (obj instanceof CursorPosition) {
			CursorPosition c1 = this;
			CursorPosition c2 = (CursorPosition) obj;
			if (c1.getRow() == c2.getRow() && c1.getColumn() == c2.getColumn()
					&& c1.getAbsolute() == c2.getAbsolute())
				return true;

		}
		return false;
	}

}
