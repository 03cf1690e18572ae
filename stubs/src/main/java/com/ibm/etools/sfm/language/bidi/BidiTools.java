// Stand-in for com.ibm.etools.sfm.language.bidi.BidiTools of the service-flow tooling (not on any public registry): only the members this project calls.
package com.ibm.etools.sfm.language.bidi;

import com.ibm.icu.text.Bidi;
import com.ibm.icu.text.BidiTransform;

/**
 * BiDi text conversions between the visual order of host screens and the "smart" logical
 * order (left-to-right base, right-to-left runs kept in logical order) of the tooling.
 */
public class BidiTools {
	private BidiTools() {
	}

	/** Logical (LTR base) text in visual order, without directional marks. */
	public static String transformSmartLogicalToVisualWithoutMarker(String logical) {
		if (logical == null || logical.length() == 0) return logical;
		return new BidiTransform().transform(logical, Bidi.LTR, BidiTransform.Order.LOGICAL,
				Bidi.LTR, BidiTransform.Order.VISUAL, BidiTransform.Mirroring.OFF, 0);
	}

	/** Visual (LTR base) text in logical order. */
	public static String transformVisualToSmartLogical(String visual) {
		if (visual == null || visual.length() == 0) return visual;
		return new BidiTransform().transform(visual, Bidi.LTR, BidiTransform.Order.VISUAL,
				Bidi.LTR, BidiTransform.Order.LOGICAL, BidiTransform.Mirroring.OFF, 0);
	}
}
