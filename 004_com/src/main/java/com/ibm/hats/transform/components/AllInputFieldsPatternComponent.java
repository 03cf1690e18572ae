package com.ibm.hats.transform.components;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.transform.ConsumableFieldList;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.PatternMatchComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * A component that recognizes all input fields that
 * are not yet consumed.
 */
public class AllInputFieldsPatternComponent extends PatternComponent {

	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
	public static final String CLASS_NAME = "com.ibm.hats.transform.components.AllInputFieldsPatternComponent";

	/**
	 * Creates an AllInputFieldsPatternComponent for a host screen.
	 *
	 * @param	hostScreen The screen to use with this component.
	 */
	public AllInputFieldsPatternComponent(HostScreen hostScreen) {
		super(hostScreen, null);
	}

	/**
	 * Creates an AllInputFieldsPatternComponent for a host screen.
	 *
	 * @param	hostScreen The screen to use with this component.
	 */
	public AllInputFieldsPatternComponent(HostScreen hostScreen, ConsumableFieldList consumableFieldList) {
		super(hostScreen, consumableFieldList);
	}

	/**
	 * Recognizes all input fields that are not consumed within
	 * the region selected.
	 *
	 * @param	 region The region to scan.
	 * @param    p The component properties.
	 */
	public ComponentElement[] recognize(final BlockScreenRegion region, final Properties p) {
		// Without a field list there is nothing to scan; null means no component rather than an
		// empty array.
		if (consumableFieldList == null || consumableFieldList.size() == 0) {
			return null;
		}
		List elements = new ArrayList();
		for (int i = 0; i < consumableFieldList.size(); i++) {
			if (!consumableFieldList.isFieldConsumed(i)) {
				HostScreenField field = consumableFieldList.getField(i);
				PatternMatchComponentElement grce = null;
				int y = field.GetStartRow();
				int pos = field.GetStart();
				int numCols = getHostScreen().getSizeCols();
				// Position is 1-based, so the last column gives 0 here; with 80 columns, pos 160
				// is row 2, column 80.
				int x = pos % numCols;
				if (x == 0) x = numCols;
				// a field spanning several rows yields one element per row
				while (y != field.GetEndRow()) {
					grce = new PatternMatchComponentElement(
						new InputComponentElement(
							field.getString(pos, (numCols*y)-pos+1),
							pos, numCols*y-pos+1, !field.isDisplay()),
						new BlockScreenRegion(y, x, y, numCols)
					);
					elements.add(grce);
					// The next row's piece starts at its first column; on an 80-column screen,
					// after row 3 this is pos 241.
					pos = (numCols * y) + 1;
					y++;
					x = 1;
				}
				grce = new PatternMatchComponentElement(
					new InputComponentElement(field.getString(pos, field.GetEnd()-pos+1), 
						 pos, field.GetEnd()-pos+1, !field.isDisplay()),
					new BlockScreenRegion(y, x, field.GetEndRow(), field.GetEndCol())
				);
				elements.add(grce);
				// Marking the field consumed keeps later components from claiming it again on the
				// same field list.
				consumableFieldList.setIsFieldConsumed(i, true);
			}
		}
		// An empty result is reported as null, the same as no field list.
		if (elements.size() > 0) {
			return (ComponentElement[])elements.toArray(new ComponentElement[elements.size()]);
		}
		return null;
	}

	/**
	 * This method is always unimplemented.
	 *
	 * @param		region A linear region to scan.
	 * @param   p A set of properties.
	 */
	public ComponentElement[] recognize(final LinearScreenRegion region, final Properties p) {
		return null;
	}
}
