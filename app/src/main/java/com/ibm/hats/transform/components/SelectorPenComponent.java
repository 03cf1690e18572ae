package com.ibm.hats.transform.components;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hsr.screen.HsrAttributes;
import com.ibm.hsr.screen.HsrScreen;
import com.ibm.hsr.screen.HsrScreenField;
import com.ibm.hsr.screen.IScreenFieldList;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the components that recognize selector (light pen) fields on a 3270 screen: fields
 * whose first character is a designator character that makes the field selectable. Subclasses
 * filter the candidate fields found here by their selector type: SelectorPenAttentionComponent
 * keeps the fields that send an attention key, SelectorPenSelectionComponent the fields that
 * are selected or unselected choices.
 */
public abstract class SelectorPenComponent extends Component {

	/** This is the actual class name used for client tracing purposes */
	public static final String CLASSNAME = "com.ibm.hats.transform.components.SelectorPenComponent";

	public SelectorPenComponent(HsrScreen screen) {
		super(screen);
	}

	/**
	 * Returns, as field elements, the fields that start within the region and can hold a selector:
	 * one element per field, with its text, start position, length, hidden and protected state,
	 * and the field's extent as consumed region (a LinearScreenRegion). Null when no field
	 * starts within the region.
	 */
	protected FieldComponentElement[] findSelectorFields(BlockScreenRegion region) {
		// With no screen or field list the result is null, not an empty array.
		if (hostScreen == null) {
			return null;
		}
		IScreenFieldList fields = hostScreen.getFieldList();
		if (fields == null) {
			return null;
		}
		// The column count lets each field's linear position and length become a region that wraps
		// at the end of each row.
		int cols = hostScreen.getSizeCols();
		List ret = null;
		for (int i = 0; i < fields.getFieldCount(); i++) {
			HsrScreenField field = fields.getField(i);
			// Fields of zero length are skipped.
			if (field == null || field.getLength() <= 0) {
				continue;
			}
			// A null region takes the whole screen. Only the field's start is tested, so a field
			// may run past the region.
			if (region != null && !region.isInRegion(field.getStartRow(), field.getStartCol())) {
				continue;
			}
			HsrAttributes attrs = field.getFieldAttributes();
			// Fields without attributes count as visible and protected.
			boolean hidden = attrs != null && attrs.isHidden();
			boolean prot = attrs == null || attrs.isProtected();
			FieldComponentElement fce = new FieldComponentElement(field.getFieldText(),
					field.getStartPosition(), field.getLength(), hidden, prot);
			fce.setConsumedRegion(new LinearScreenRegion(field.getStartPosition(), field.getLength(), cols));
			// The list is created only for the first match, so no match gives null.
			if (ret == null) {
				ret = new ArrayList();
			}
			ret.add(fce);
		}
		return ret == null ? null : (FieldComponentElement[]) ret.toArray(new FieldComponentElement[ret.size()]);
	}
}
