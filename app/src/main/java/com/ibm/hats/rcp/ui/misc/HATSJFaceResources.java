package com.ibm.hats.rcp.ui.misc;

import org.eclipse.jface.resource.FontRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.Font;

/**
 * Fonts used to render host screens. Host text needs a monospaced font so that the columns of the
 * screen line up: an application may register its own under TEXT_FONT in the JFace font
 * registry, otherwise the workbench text font is used.
 */
public class HATSJFaceResources {

	private final static String COPYRIGHT = "© Copyright Acme Software 2007, 2011."; //$NON-NLS-1$

	/** Symbolic name of the host screen text font in the JFace font registry */
	public static final String TEXT_FONT = "com.ibm.hats.rcp.ui.textfont"; //$NON-NLS-1$

	private HATSJFaceResources() {
	}

	/**
	 * @return the monospaced font for host screen text
	 */
	public static Font getTextFont() {
		FontRegistry registry = JFaceResources.getFontRegistry();
		// A font registered under TEXT_FONT wins. The registry owns the font it returns, as
		// JFaceResources does, so callers must not dispose it.
		if (registry.hasValueFor(TEXT_FONT)) {
			return registry.get(TEXT_FONT);
		}
		return JFaceResources.getTextFont();
	}
}
