/*
 * Macro extract action that also remembers the screen field it was created for, through the
 * IScreenAction accessors. It has no copy method, so ScreenActions.copy duplicates it with the
 * inherited clone().
 */
package com.ibm.etools.terminal.parse;

import com.ibm.eNetwork.beans.HOD.MacroActionExtract;
import com.ibm.eNetwork.xml.xmlField;

public class ScreenActionExtract extends MacroActionExtract implements IScreenAction {
	public static final String copyright = 
"Licensed Materials - Property of IBM " //$NON-NLS-1$
+ "AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2005, 2007 All Rights Reserved. " //$NON-NLS-1$
+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " //$NON-NLS-1$
+ "ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Screen field this extraction reads from; null until setField is called.
	 */
	private xmlField field;

	public void setField(xmlField newField) {
		field = newField;
	}

	public xmlField getField() {
		return field;
	}

	public static void main(String[] args) {
	}
}
