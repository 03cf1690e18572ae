/*
 * Orders figures by their current location, top to bottom by y and then left to right by x, so
 * sorting gives reading order. Figures at the same location compare as 0.
 */
package com.ibm.hats.studio.prefilledX;

import java.util.Comparator;

import org.eclipse.draw2d.Figure;

public class ElementFigureComparator implements Comparator {
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME = "com.ibm.hats.studio.prefilledX.ElementFigureComparator";


	/** Compare positions top to bottom left to right.
	 * @see Comparator
	 */

	public int compare(Object obj1, Object obj2) {
		Figure left = (Figure)obj1;
		Figure right = (Figure)obj2;

		int leftX = left.getLocation().x;
		int leftY = left.getLocation().y;
		int rightX = right.getLocation().x;
		int rightY = right.getLocation().y;

		// y is compared first, so (5,10) sorts before (0,20).
		if (leftY < rightY) {
			return -1;
		}
		if (leftY == rightY) {
			if (leftX < rightX) {
				return -1;
			} else if (leftX > rightX) {
				return 1;
			} else {
				return 0;
			}
		}
		return 1;
	}
}
