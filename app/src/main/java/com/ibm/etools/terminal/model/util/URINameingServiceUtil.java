package com.ibm.etools.terminal.model.util;

import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;

public class URINameingServiceUtil extends URIToPackageGeneratorHelper
{
	public static final String copyright =
																	"Licensed Materials - Property of IBM "
		+ "AIMCSFM00 5724T07 "
		+ "(C) Copyright IBM Corp. 2005, 2008 "
		+ "All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
		
}
