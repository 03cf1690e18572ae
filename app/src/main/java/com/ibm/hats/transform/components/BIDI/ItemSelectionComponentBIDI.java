/*
 * Converts item-selection captions and choice values to visual order before the parent builds the
 * field caption. The bidi services are read once at construction, and without them both values
 * pass through unchanged.
 */
package com.ibm.hats.transform.components.BIDI;

import com.ibm.hats.transform.components.ItemSelectionComponent;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hsr.screen.HsrBidiServices;
import com.ibm.hsr.screen.HsrScreen;

public class ItemSelectionComponentBIDI extends ItemSelectionComponent {
	private HsrBidiServices hsrBidi = null;

	public ItemSelectionComponentBIDI(HsrScreen hsrScreen) {
		super(hsrScreen);
		if (hsrScreen != null) {
			hsrBidi = hsrScreen.getHsrBidiServices();
		}
	}

	public String getFieldCaption(int fromRow, int fromCol, int toRow, boolean toColAfterRowSpread, boolean rightAfter, String[] chooseValue, String chooseString, boolean valueFirst, boolean valueAfter, BlockScreenRegion region) {
		// A missing screen_orientation value in the context is treated as not rtl.
		String orientation = (String) this.contextAttributes.get("screen_orientation");
		boolean toRTL = "rtl".equals(orientation);
		// chooseValue entries are overwritten in place. If a conversion throws, the trace is
		// printed and the parent still gets the values converted so far.
		try {
			if (hsrBidi != null) {
				// Only the caption's third flag follows the context orientation; each choice value
				// always passes true.
				chooseString = hsrBidi.convertLogicalToVisual(chooseString, true, !toRTL, true);
				for (int i = 0; i < chooseValue.length; i++) {
					chooseValue[i] = hsrBidi.convertLogicalToVisual(chooseValue[i], true, true, true);
					chooseValue[i] = deshape(chooseValue[i]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.getFieldCaption(fromRow, fromCol, toRow, toColAfterRowSpread, rightAfter, chooseValue, chooseString, valueFirst, valueAfter, region);
	}

	/**
	 * handleFEData edits the buffer in place. Without bidi services the text is returned as is.
	 */
	public String deshape(String srcData) {
		char[] cbuff = srcData.toCharArray(); // get the character buffer
		if (hsrBidi != null) {
			hsrBidi.handleFEData(cbuff); // call deshape
		}
		return new String(cbuff); // convert to string
	}
}
