/*
 * Holds two legal notice strings as public constants; the class has no methods or behavior.
 */
package com.ibm.etools.terminal.parse;

public class Copyright {
public final static String COPYRIGHT_WITH_PRIORS_2001 = "Licensed Materials - Property of IBM 5724-B75 " 
											+ "AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2001, 2007 All Rights Reserved. US Government Users Restricted " 
											+ "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 

public final static String COPYRIGHT = "Licensed Materials - Property of IBM " 
									+ "AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2005, 2007 All Rights Reserved. US Government Users Restricted " 
									+ "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 
}
