/*
 * Adds no keys or behaviour of its own, so it holds and stores exactly the same string entries as
 * xmlAction.
 */
package com.ibm.eNetwork.xml;

public class xmlActionToSelect extends xmlAction
{

    public final static String copyright = "Licensed Materials - Property of IBM " +
								   "5724-B75 " +
								   "AIMCSFM00 " +
								   "5724T07 " +
								   "(C) Copyright " +
								   "IBM Corp. " +
								   "2001, 2008 " +
								   "All Rights Reserved. " +
								   "US Government Users Restricted Rights - " +
								   "Use, duplication or disclosure restricted by " +
								   "GSA ADP Schedule Contract with IBM Corp.";
 
}
