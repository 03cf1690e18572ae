package com.ibm.etools.terminal.model.utils;

import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;

/**
 *  Namespace URI to Java package name helper for the terminal model.
 */
public class URINameingServiceUtil extends URIToPackageGeneratorHelper {
	public static final String copyright = 
	"Licensed Materials - Property of IBM " //$NON-NLS-1$
	+ "AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. " //$NON-NLS-1$
	+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " //$NON-NLS-1$
	+ "ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

}
