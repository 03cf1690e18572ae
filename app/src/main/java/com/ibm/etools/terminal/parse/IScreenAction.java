/*
 * Common contract that lets screen actions of different macro types carry the xmlField screen
 * field they were built from, so callers can read or attach it uniformly.
 */
package com.ibm.etools.terminal.parse;

import com.ibm.eNetwork.xml.xmlField;

public interface IScreenAction {
	public static final String copyright = 
"Licensed Materials - Property of IBM " //$NON-NLS-1$
+ "AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2005, 2007 All Rights Reserved. " //$NON-NLS-1$
+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " //$NON-NLS-1$
+ "ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public xmlField getField();

	public void setField(xmlField field);
}
