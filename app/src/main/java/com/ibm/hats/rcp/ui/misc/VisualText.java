package com.ibm.hats.rcp.ui.misc;

import com.ibm.hats.common.BaseInfo;

import org.eclipse.swt.widgets.Composite;

/**
 * Subclass of com.ibm.editors.swt.VisualText which does two things: - autopush is always true - subclass can add
 * behaviour in setCodePage()
 */
public class VisualText extends com.ibm.editors.swt.VisualText {
	private static final String COPYRIGHT = "© Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$

	public VisualText(Composite parent, int style) {
		super(parent, style);
		// This constructor always turns autopush on, whatever the superclass default is.
		super.setAutopush(true); // This is an unconditional override of the
		// 'autopush' setting.
	}

	/**
	 * Overrides super.setCodepage() to determine if RTL shaping is needed (if the hostcode page is 420).
	 */
	public void setCodePage(int codePage) {
		super.setCodePage(codePage);
		// Turn ON/OFF shaping, depending on the host codepage.
		// Only do this for 'new-windows' environments.
		if (BaseInfo.isNewWindows()) {
			// Shaping is turned on for codepage 420 and off for any other codepage.
			setShapeNeeded((codePage == 420));
		}
	}

}
