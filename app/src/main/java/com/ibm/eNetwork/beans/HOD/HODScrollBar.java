package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.gui.HScrollbar;

public class HODScrollBar extends HScrollbar {
	public static final int DEFAULT_WIDTH = 15;
	
	private int nHistoryRows = 0;
	private int nMax         = 0;
	private int nVisible     = 0;

	public HODScrollBar(int orientation, int value, int visible, int min, int max) {
		super(orientation, value, visible, min, max);
	}
	
	public int getWidth() {
		int width = getSize().width;
		if (width <= 0) {
			width = DEFAULT_WIDTH;
		}
		
		return width;
	}
	
	public void updateSize(int histRows, int activeBufferRows, int visibleRows) {
		int min = 0;
		int max = 0;
		int visibleAmount = 0;
		int value = 0;
		int blockIncrement = 0;
		// The subtraction and addition of visibleRows cancel, so max is histRows +
		// activeBufferRows; for example 100 history and 24 active rows give 124.
		max =  (histRows + activeBufferRows - visibleRows) + visibleRows;
		if (max > 0 ) {
			visibleAmount = visibleRows;
		}
		// A change in history size moves the value by the difference, up for growth and down for
		// shrinkage.
		if (nHistoryRows != histRows) {
			if (nHistoryRows < histRows) {
				value =   getValue() + (histRows - nHistoryRows);
			}
			else {
				value = getValue() - (nHistoryRows - histRows);
			}
		}
		else {
			value = getValue();
		}
		if (value > max) {
			// An out-of-range value is reset to histRows - visibleAmount, for example 100 - 24 =
			// 76.
			value = histRows - visibleAmount;
		}
		nHistoryRows = histRows;
		nMax = max;
		setValues(value, visibleAmount, min, max);
	}
	
	/**
	 * Fetch the Presentation Space position by subtracting history rows from
	 * the value. 
	 * @return PS view position
	 */
	public int getPosition() {
		int pos = 0;
		// Value 0 is the oldest history row; nHistoryRows maps to the first presentation-space
		// row, so history positions come out negative.
		pos = getValue() - nHistoryRows;
		return pos;	
	}
	
	/**
	 * Set view position to top of PS
	 */
	public void setPSViewable() {
		setValue(nHistoryRows);
	}
}
