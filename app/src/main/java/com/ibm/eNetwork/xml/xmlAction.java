/*
 * Holds one user action as a Hashtable of strings under the keys below; xmlAppData.sendToHost
 * reads only the first action of a screen's interaction list and sends its COMMAND value with
 * SendKeys.
 */
package com.ibm.eNetwork.xml;

import java.util.Hashtable;

public class xmlAction extends Hashtable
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


    public static final String TYPE = "InputType";
    /**
     * Its value is passed unchanged to the presentation space's SendKeys, so it must be in the
     * form that call accepts.
     */
    public static final String COMMAND = "Command";    
    public static final String CAPTION = "Caption"; 
   
}
