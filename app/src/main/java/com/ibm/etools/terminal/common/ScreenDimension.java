package com.ibm.etools.terminal.common;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;

/**
 * The size of a host screen in rows and columns, and the conversions between a 1-based linear
 * screen position and 1-based row and column: with 80 columns, position 81 is row 2, column 1.
 */
public class ScreenDimension {
	/** The project setting that holds the screen size, as a size code ("2" to "5") or "ROWSxCOLUMNS". */
	public static final QualifiedName SCREEN_SIZE_PROPERTY = new QualifiedName("com.ibm.etools.terminal", "screenSize"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final int DEFAULT_ROWS = 24;
	public static final int DEFAULT_COLUMNS = 80;

	/**
	 * These fields are public and unchecked. columns must be above zero before getRow or getCol,
	 * which divide by it.
	 */
	public int rows;
	public int columns;

	public ScreenDimension() {
		this(DEFAULT_ROWS, DEFAULT_COLUMNS);
	}

	public ScreenDimension(int rows, int columns) {
		this.rows = rows;
		this.columns = columns;
	}

	public int getRows() {
		return rows;
	}

	/** A null value leaves the rows as they are. */
	public void setRows(Integer newRows) {
		if (newRows != null) rows = newRows.intValue();
	}

	public int getColumns() {
		return columns;
	}

	/** A null value leaves the columns as they are. */
	public void setColumns(Integer newColumns) {
		if (newColumns != null) columns = newColumns.intValue();
	}

	/** The 1-based row of a 1-based linear position. */
	public int getRow(int position) {
		// With 80 columns, position 160 is row 2 and 161 is row 3. Position 0 or below gives row 1
		// or less, not an error.
		return ((position - 1) / columns) + 1;
	}

	/** The 1-based column of a 1-based linear position. */
	public int getCol(int position) {
		// With 80 columns, position 160 is column 80. For position 0 the remainder is -1, so the
		// column is 0, outside 1 to columns.
		return ((position - 1) % columns) + 1;
	}

	/** The 1-based linear position of a 1-based row and column. */
	public int getPosition(int row, int col) {
		// Row 2, column 1 gives 81 with 80 columns. Nothing checks the range, so column 0 gives
		// 80, the last position of the row before.
		return (row - 1) * columns + col;
	}

	public int getSize() {
		return rows * columns;
	}

	/**
	 * Takes the size from the project's screen size setting; without a project or a valid
	 * setting the size is 24x80.
	 */
	public void setScreenSize(IProject project) {
		// Resetting first means every early return below leaves 24x80 rather than the previous
		// size.
		rows = DEFAULT_ROWS;
		columns = DEFAULT_COLUMNS;
		if (project == null || !project.isAccessible()) return;
		String value = null;
		try {
			value = project.getPersistentProperty(SCREEN_SIZE_PROPERTY);
		} catch (CoreException e) {
			return;
		}
		if (value == null) return;
		value = value.trim();
		String size = value;
		try {
			// Size code 2 gives SCREEN_SIZES[0], "24x80". Any other number stays as written and,
			// having no 'x', falls back to 24x80.
			int code = Integer.parseInt(value);
			if (code >= 2 && code - 2 < ITerminalConstants.SCREEN_SIZES.length)
				size = ITerminalConstants.SCREEN_SIZES[code - 2];
		} catch (NumberFormatException e) {
			// already "ROWSxCOLUMNS"
		}
		int x = size.toLowerCase().indexOf('x');
		// An 'x' at the very start, or no 'x' at all, leaves 24x80.
		if (x <= 0) return;
		try {
			int r = Integer.parseInt(size.substring(0, x).trim());
			int c = Integer.parseInt(size.substring(x + 1).trim());
			// Zero or negative sizes are ignored, so this method never sets a size that would make
			// getRow or getCol divide by zero.
			if (r > 0 && c > 0) {
				rows = r;
				columns = c;
			}
		} catch (NumberFormatException e) {
			// keep 24x80
		}
	}

	public boolean equals(Object object) {
		if (object == this) return true;
		if (!(object instanceof ScreenDimension)) return false;
		ScreenDimension other = (ScreenDimension) object;
		return other.rows == rows && other.columns == columns;
	}

	public int hashCode() {
		// This agrees with equals, but distinct sizes can share a hash: 1x1000 and 2x0 both give
		// 2000.
		return rows * 1000 + columns;
	}

	public String toString() {
		return rows + "x" + columns; //$NON-NLS-1$
	}
}
