package com.ibm.hats.studio.preview;

import com.ibm.eNetwork.ECL.ECLScreenDesc;

/**
 * ECLScreenDescWrapper simply wraps the ECLScreenDesc by providing information about 
 * which attributes to use for screen recognition in HATS VisualPreview.
 *
 */
public class ECLScreenDescWrapper extends ECLScreenDesc {
	/** Copyright. */
	final private static String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

	/**
	 * These accessors expose the protected use flags of the wrapped screen description so the
	 * preview knows which criteria to apply.
	 */
	public boolean useCursor() {
		return useCursor;
	}

	public boolean useNumFields() {
		return useNumFields;
	}

	public boolean useNumInputFields() {
		return useNumInputFields;
	}

	public boolean useText() {
		return useText;
	}

	public boolean useBlockText() {
		return useBlockText;
	}

	public boolean useAttrib() {
		return useAttrib;
	}

	public boolean useCustom() {
		return useCustom;
	}

}
