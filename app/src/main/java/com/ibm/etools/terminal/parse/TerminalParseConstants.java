/*
 * Holds the folder names, as string constants, for schema, ESQL, mapping, flow, deployment, WSDL
 * and host artifacts.
 */
package com.ibm.etools.terminal.parse;

public class TerminalParseConstants{
	public static final String copyright = "Licensed Materials - Property of Example Vendor AIMCSFM00 5724T07 (C) Copyright Example Vendor 2005, 2007 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";


	public static final String MXSD_MESSAGESET_FOLDER="Schema"; //$NON-NLS-1$

  	public static final String ESQL_FOLDER             = "esql";

	/**
	 * MFMAP_FOLDER and MAPPING_FOLDER share the value "seqmap", so both resolve to the same folder
	 * name.
	 */
	public static final String MFMAP_FOLDER             = "seqmap";
	public static final String FLOWS_FOLDER             = "flow";
	public static final String DEPLOYMENTS_FOLDER       = "deployment";
	public static final String WSDL_FOLDER       		= "wsdl";
  	public static final String HOSTS_FOLDER = "host";
  	public static final String MAPPING_FOLDER = "seqmap";
  	

}
