package com.ibm.etools.terminal.parse;

import com.ibm.eNetwork.beans.HOD.MacroScreens;

/**
 * The screen descriptions of one dialog, in order, found by name (the screen's UUID) so that
 * next-screen references between them can be resolved.
 */
public class ScreenDescriptionList extends MacroScreens {
	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2001, 2007 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public ScreenDescriptionList() {
		super();
	}

	/** The names of the screens, in order, for tracing. */
	public String toString() {
		StringBuffer sb = new StringBuffer("ScreenDescriptionList["); //$NON-NLS-1$
		// Screens A and B print as ScreenDescriptionList[A, B]; an empty list prints as
		// ScreenDescriptionList[].
		for (int i = 0; i < size(); i++) {
			if (i > 0) sb.append(", "); //$NON-NLS-1$
			// A null name prints as the text null.
			sb.append(get(i).getName());
		}
		return sb.append(']').toString();
	}
}
