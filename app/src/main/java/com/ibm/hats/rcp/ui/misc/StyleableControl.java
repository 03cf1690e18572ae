package com.ibm.hats.rcp.ui.misc;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;

/**
 * Wraps a Control or a TableItem to provide style setting operations (e.g. set foreground color etc.)
 * Meant to be used by style setting code so the Input Field or Table item can be styled without
 * knowing whether the entity being styled is a TableItem or a Control.
 */
public class StyleableControl {
	private static final String COPYRIGHT = "© Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$

	private Object control;

	/**
	 * Stays 0 for a wrapped Widget, where it is never read; for TableItems -1 means the whole row.
	 */
	private int column;

	/**
	 * Constructor.
	 * 
	 * @param widget the widget to be styled
	 */
	public StyleableControl(Widget widget) {
		// Rejecting null up front means every accessor can rely on a non-null control.
		if (widget == null) {
			throw new NullPointerException();
		}
		this.control = widget;
	}

	/**
	 * Constructor.
	 * 
	 * Takes a TableItem as the argument for the constructor. The entire TableItem will be styled.
	 * 
	 * @param tableItem the tableItem with the row to be styled
	 */
	public StyleableControl(TableItem tableItem) {
		this(tableItem, -1);
	}

	/**
	 * Constructor.
	 * 
	 * Takes a TableItem as the first argument for the constructor. If a TableItem is used in the constructor, it's
	 * likely that the cell rather than the entire TableItem will be styled.
	 * 
	 * @param tableItem the tableItem with the row to be styled
	 * @param column the index of the column to be styled.
	 * Set this to -1 to indicate that the entire table item should be styled
	 */
	public StyleableControl(TableItem tableItem, int column) {
		if (tableItem == null) {
			throw new NullPointerException();
		}
		control = tableItem;
		this.column = column;
	}

	/**
	 * @return the current background color
	 */
	public Color getBackground() {
		// A Widget that is neither a Control nor a TableItem falls through, so getters return null
		// and setters do nothing.
		if (control instanceof Control) {
			return ((Control) control).getBackground();
		} else if (control instanceof TableItem) {
			if (column == -1) {
				return ((TableItem) control).getBackground();
			} else {
				return ((TableItem) control).getBackground(column);
			}
		}
		return null;
	}

	/**
	 * Sets the background color
	 * 
	 * @param color the new color of the background
	 */
	public void setBackground(Color color) {
		if (control instanceof Control) {
			((Control) control).setBackground(color);
		} else if (control instanceof TableItem) {
			if (column == -1) {
				((TableItem) control).setBackground(color);
			} else {
				((TableItem) control).setBackground(column, color);
			}
		}
	}

	/**
	 * Sets the foreground color
	 * 
	 * @param color the new color of the foreground
	 */
	public void setForeground(Color color) {
		if (control instanceof Control) {
			((Control) control).setForeground(color);
		} else if (control instanceof TableItem) {
			if (column == -1) {
				((TableItem) control).setForeground(color);
			} else {
				((TableItem) control).setForeground(column, color);
			}
		}
	}

	/**
	 * @return the current foreground color
	 */
	public Color getForeground() {
		if (control instanceof Control) {
			return ((Control) control).getForeground();
		} else if (control instanceof TableItem) {
			if (column == -1) {
				return ((TableItem) control).getForeground();
			} else {
				return ((TableItem) control).getForeground(column);
			}
		}
		return null;
	}

	/**
	 * Sets the font
	 */
	public void setFont(Font font) {
		if (control instanceof Control) {
			((Control) control).setFont(font);
		} else if (control instanceof TableItem) {
			if (column == -1) {
				((TableItem) control).setFont(font);
			} else {
				((TableItem) control).setFont(column, font);
			}
		}
	}

	/**
	 * @return the current font
	 */
	public Font getFont() {
		if (control instanceof Control) {
			return ((Control) control).getFont();
		} else if (control instanceof TableItem) {
			if (column == -1) {
				return ((TableItem) control).getFont();
			} else {
				return ((TableItem) control).getFont(column);
			}
		}
		return null;
	}

	/**
	 * Sets the user (field's properties) data
	 */
	public void setData(Object data) {
		// Data calls only need Widget, so they work for any wrapped widget, not just Control or
		// TableItem.
		if (control instanceof Widget) {
			((Widget) control).setData(data);
		}
	}

	/**
	 * Sets the field's internal data
	 */
	public void setData(String key, Object data) {
		if (control instanceof Widget) {
			((Widget) control).setData(key, data);
		}
	}

	/**
	 * @return the user (field's properties) data
	 */
	public Object getData() {
		if (control instanceof Widget) {
			return ((Widget) control).getData();
		}
		return null;
	}

	/**
	 * @return the field's internal data
	 */
	public Object getData(String key) {
		if (control instanceof Widget) {
			return ((Widget) control).getData(key);
		}
		return null;
	}

	/**
	 * Determines if the wrapped Control or TableItem is disposed.
	 * 
	 * @return true if it's disposed, false otherwise
	 */
	public boolean isDisposed() {
		if (control instanceof Control) {
			return ((Control) control).isDisposed();
		} else if (control instanceof TableItem) {
			return ((TableItem) control).isDisposed();
		}
		// An unsupported widget type reports itself disposed, so callers treat it as unusable.
		return true;
	}

	/**
	 * @return the control (Control or TableItem) wrapped by this class
	 */
	public Object getControl() {
		return control;
	}

	/**
	 * @return the style (SWT.NONE etc.)
	 */
	public int getStyle() {
		if (control instanceof Control) {
			return ((Control) control).getStyle();
		} else if (control instanceof TableItem) {
			return ((TableItem) control).getStyle();
		}
		// Unsupported widget types report a style of 0.
		return 0;
	}
}
