/*
 * Describes how a toolbar is shown: a display type coded 1 for text, 2 for image and 3 for both,
 * plus a visibility flag. The values are passed in directly or parsed from a Properties object,
 * and each shouldDisplay method tests for one code.
 */
package com.ibm.hats.rcp.ui.misc;

import com.ibm.hats.common.CommonFunctions;

import java.util.Properties;

public class ToolbarDisplayInfo implements IToolbarDisplayInfo {
	private static final String COPYRIGHT = "© Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$

	private int displayType;

	private boolean visible;

	public ToolbarDisplayInfo() {
		this(1, true);
	}

	public ToolbarDisplayInfo(int displayType, boolean visible) {
		this.displayType = displayType;
		this.visible = visible;
	}

	/**
	 * A null settings object assigns nothing, so displayType stays 0 and visible stays false,
	 * which matches none of the shouldDisplay methods.
	 */
	public ToolbarDisplayInfo(Properties settings) {
		if (settings != null) {
			String type = CommonFunctions.getSettingProperty_String(settings, "displayAs", "TEXT"); //$NON-NLS-1$ //$NON-NLS-2$
			// The displayAs value is compared ignoring case: "image" gives 2 and "Both" gives 3.
			// Any other value, including the "TEXT" default, gives 1.
			if (type.equalsIgnoreCase("IMAGE")) { //$NON-NLS-1$
				this.displayType = 2;
			} else if (type.equalsIgnoreCase("BOTH")) { //$NON-NLS-1$
				this.displayType = 3;
			} else {
				this.displayType = 1;
			}
			this.visible = CommonFunctions.getSettingProperty_boolean(settings, "show", false); //$NON-NLS-1$
		}
	}

	public int getDisplayType() {
		return displayType;
	}

    public void setDisplayType(int newDisplayType) {
		this.displayType = newDisplayType;
	}

    /**
     * Equality uses only display type and visibility, so an instance of another
     * IToolbarDisplayInfo class can compare equal.
     */
    public boolean equals(Object obj) {
		if(obj instanceof IToolbarDisplayInfo) {
			return ((IToolbarDisplayInfo)obj).getDisplayType() == getDisplayType()
					 && ((IToolbarDisplayInfo)obj).isToolbarVisible() == isToolbarVisible();
		}
		return false;
    }

	public boolean isToolbarVisible() {
		return visible;
	}

	public boolean shouldDisplayBoth() {
		return displayType == 3;
	}

	public boolean shouldDisplayImage() {
		return displayType == 2;
	}

	public boolean shouldDisplayText() {
		return displayType == 1;
	}

}
